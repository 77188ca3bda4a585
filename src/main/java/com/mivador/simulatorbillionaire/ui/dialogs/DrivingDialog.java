/*
 * Shows a non-cancelable popup listing the buildings a transported good can be driven to. The
 * constructor keeps the good type, its weight, the buildings and a listener, and onCreate inflates
 * one row per building. Each drive button is tagged with its building type's ordinal, so the
 * single onClick can turn any drive press back into a BuildingType for the listener; cancel and
 * drive presses both dismiss.
 */
package com.mivador.simulatorbillionaire.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.game.models.LevelResultModel;
import com.mivador.simulatorbillionaire.utils.UiUtils;

import java.util.List;

public class DrivingDialog extends Dialog implements View.OnClickListener {

    private List<BuildingModel> mBuildings;
    private GoodsType mGood;
    /**
     * Weight in tenths: the amount label prints the whole part, a dot and the last digit, so 37
     * shows as 3.7.
     */
    private int mAmount;
    private OnDialogClickListener mListener;

    public DrivingDialog(@NonNull Context context, LevelResultModel result, List<BuildingModel> buildings, OnDialogClickListener listener) {
        super(context);
        mGood = result.getType();
        mAmount = result.getWeight();
        mBuildings = buildings;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_driving);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        // Only the dividers between rows use this 55% width; the root itself is sized to 60%
        // below.
        int width = (int) (UiUtils.getScreenSize(getContext()).x * 0.55f);
        RelativeLayout root = findViewById(R.id.ll_dialog_root);
        // The cast relies on the root's parent being a FrameLayout; on a 1920 px wide screen the
        // width becomes 1152 px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getLayoutParams();
        lp.width = (int) (UiUtils.getScreenSize(getContext()).x * 0.6f);
        root.setLayoutParams(lp);
        ((ImageView)findViewById(R.id.iv_icon)).setImageResource(mGood.getIconRes());
        ((TextView)findViewById(R.id.tv_dialog_amount)).setText((mAmount / 10) + "." + (mAmount % 10));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout ll = findViewById(R.id.ll_drive);
        for (int i = 0; i < mBuildings.size(); i++) {
            BuildingModel building = mBuildings.get(i);
            // Not attached yet; the row is added only after its goods and drive button are filled
            // in.
            LinearLayout driveItem = (LinearLayout) inflater.inflate(R.layout.drive_item_view, ll, false);
            LinearLayout llUses = driveItem.findViewById(R.id.ll_uses);
            for (GoodModel good : building.getGoods()) {
                LinearLayout goodItem = (LinearLayout) inflater.inflate(R.layout.goods_item_text, llUses, false);
                ((ImageView)goodItem.findViewById(R.id.iv_icon)).setImageResource(good.getGoodsType().getIconRes());
                TextView amountTV = goodItem.findViewById(R.id.tv_amount);
                // Positive amounts show in white; zero or negative amounts show in red.
                amountTV.setTextColor(ContextCompat.getColor(getContext(), good.getAmount() > 0 ? R.color.white : R.color.color_text_red));
                amountTV.setText(good.getAmountString());
                llUses.addView(goodItem);
            }
            // Built buildings show what they produce; unbuilt ones keep their own icon but show a
            // construction image and hide the amount.
            if (building.isBuilt()) {
                ((ImageView)driveItem.findViewById(R.id.iv_building)).setImageResource(building.getType().getIconRes());
                ((ImageView)driveItem.findViewById(R.id.iv_produce_icon)).setImageResource(building.getProducingType().getIconRes());
                // Without a maximum, the amount label keeps whatever text the item layout gives
                // it.
                if (building.hasMaxAmount()) {
                    ((TextView) driveItem.findViewById(R.id.tv_produce_amount)).setText(building.getAmountString());
                }
            } else {
                ((ImageView)driveItem.findViewById(R.id.iv_building)).setImageResource(building.getType().getIconRes());
                driveItem.findViewById(R.id.tv_produce_amount).setVisibility(View.INVISIBLE);
                ((ImageView)driveItem.findViewById(R.id.iv_produce_icon)).setImageResource(R.mipmap.construction_building);
            }
            View btnDrive = driveItem.findViewById(R.id.btn_drive);
            // The ordinal stored here is turned back into a BuildingType in onClick.
            btnDrive.setTag(building.getType().ordinal());
            btnDrive.setOnClickListener(this);
            ll.addView(driveItem);
            // Dividers go only between rows: three buildings get two one-pixel lines, and an empty
            // list adds nothing.
            if (i < mBuildings.size() - 1) {
                View dividerView = new View(getContext());
                dividerView.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
                dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_text));
                ll.addView(dividerView);
            }
        }
        // Back presses and outside touches won't close the dialog, so cancel or a drive button is
        // the only way out.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                if (mListener != null)
                    mListener.onCloseClicked();
                break;
            // Only drive buttons reach here; the cast relies on the ordinal tag set in onCreate.
            default:
                if (mListener != null)
                    mListener.onDriveClicked(BuildingType.valueOf((Integer)v.getTag()));
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Replaces the window's default background so only the inflated layout's own drawing
        // shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnDialogClickListener {

        void onCloseClicked();
        void onDriveClicked(BuildingType type);
    }
}
