/*
 * Modal dialog describing one building, in one of two layouts chosen by whether the building is
 * built. A built building shows what it consumes and what it produces, plus capacity and
 * productivity upgrade buttons for every type except the power plant. An unbuilt one shows the
 * goods it needs, the building itself as the result, and its producing type. Each button click
 * goes to the OnDialogClickListener with the building or its type, and the dialog then dismisses.
 * onCreate expects the chosen layout to hold every id it looks up, since findViewById returns null
 * for a missing one.
 */
package com.mivador.simulatorbillionaire.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.utils.UiUtils;

import java.util.List;

public class BuildingInfoDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener mListener;
    private BuildingModel mBuildingModel;

    public BuildingInfoDialog(@NonNull Context context, BuildingModel buildingModel, OnDialogClickListener listener) {
        super(context);

        mBuildingModel = buildingModel;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout choice must match the branches below: the built branch needs the upgrade
        // buttons and the unbuilt branch needs ll_building.
        setContentView(mBuildingModel.isBuilt() ? R.layout.dialog_building_info : R.layout.dialog_construction_info);

        ((TextView)findViewById(R.id.tv_dialog_title)).setText(mBuildingModel.getType().getTitleRes());
        findViewById(R.id.btn_dialog_drive).setOnClickListener(this);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);

        // The dialog root takes half the screen width, for example 960 pixels on a 1920-pixel-wide
        // screen.
        RelativeLayout buildingLayout = findViewById(R.id.ll_dialog_root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buildingLayout.getLayoutParams();
        params.width = (int) (UiUtils.getScreenSize(getContext()).x * 0.5f);
        buildingLayout.setLayoutParams(params);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        LinearLayout usesLayout = findViewById(R.id.ll_uses);
        LinearLayout producesLayout = findViewById(R.id.ll_produces);
        LinearLayout improvementsLayout = findViewById(R.id.ll_improvements);

        if (mBuildingModel.isBuilt()) {
            List<GoodModel> goodModels = mBuildingModel.getGoods();

            // The type needs an entry in PRODUCING_MAP; without one this is null and the
            // getIconRes call below throws NullPointerException.
            GoodsType producingType = GameConfig.PRODUCING_MAP.get(mBuildingModel.getType());

            // With no goods, the uses row shows the building's own icon on a clear background
            // instead of staying empty.
            if (goodModels.isEmpty()) {
                ImageView ivIcon = (ImageView) inflater.inflate(R.layout.goods_item_icon, usesLayout, false);
                ivIcon.setBackgroundColor(Color.TRANSPARENT);
                ivIcon.setImageResource(mBuildingModel.getType().getIconRes());
                usesLayout.addView(ivIcon);

            } else {
                // Each consumed good gets a red-circled icon, while the produced good below gets
                // green, which keeps inputs and outputs apart.
                for (GoodModel goodModel: goodModels) {
                    ImageView ivIcon = (ImageView) inflater.inflate(R.layout.goods_item_icon, usesLayout, false);
                    ivIcon.setBackgroundResource(R.drawable.bg_red_circle);
                    ivIcon.setImageResource(goodModel.getGoodsType().getIconRes());
                    usesLayout.addView(ivIcon);
                }
            }

            ImageView ivIcon = (ImageView) inflater.inflate(R.layout.goods_item_icon, producesLayout, false);
            ivIcon.setBackgroundResource(R.drawable.bg_green_circle);
            ivIcon.setImageResource(producingType.getIconRes());
            producesLayout.addView(ivIcon);

            // The upgrade section is hidden for POWER_PLANT and shown for every other type.
            if (!mBuildingModel.getType().equals(BuildingType.POWER_PLANT)) {
                improvementsLayout.setVisibility(View.VISIBLE);
                // Ten is the cap: at upgradeAmount 9 the capacity button is enabled and clickable,
                // and at 10 or more it is disabled and INVISIBLE, which keeps its space in the
                // layout.
                if (mBuildingModel.getUpgradeAmount() < 10) {
                    improvementsLayout.findViewById(R.id.btn_dialog_capacity).setEnabled(true);
                    improvementsLayout.findViewById(R.id.btn_dialog_capacity).setVisibility(View.VISIBLE);
                    improvementsLayout.findViewById(R.id.btn_dialog_capacity).setOnClickListener(this);
                } else {
                    improvementsLayout.findViewById(R.id.btn_dialog_capacity).setEnabled(false);
                    improvementsLayout.findViewById(R.id.btn_dialog_capacity).setVisibility(View.INVISIBLE);
                }

                // The same cap of 10 applies to upgradePeriod for the productivity button.
                if (mBuildingModel.getUpgradePeriod() < 10) {
                    improvementsLayout.findViewById(R.id.btn_dialog_productivity).setEnabled(true);
                    improvementsLayout.findViewById(R.id.btn_dialog_productivity).setVisibility(View.VISIBLE);
                    improvementsLayout.findViewById(R.id.btn_dialog_productivity).setOnClickListener(this);
                } else {
                    improvementsLayout.findViewById(R.id.btn_dialog_productivity).setEnabled(false);
                    improvementsLayout.findViewById(R.id.btn_dialog_productivity).setVisibility(View.INVISIBLE);
                }
            } else {
                improvementsLayout.setVisibility(View.GONE);
            }

        } else {
            // Only goods with a negative amount are listed, each with its amount text; goods at
            // zero or above are left out.
            for (GoodModel goodModel: mBuildingModel.getGoods()) {
                if (goodModel.getAmount() < 0) {
                    View goodsItemView = inflater.inflate(R.layout.goods_item_text_vertical, usesLayout, false);
                    ImageView ivIcon = goodsItemView.findViewById(R.id.iv_icon);
                    TextView tvAmount = goodsItemView.findViewById(R.id.tv_amount);
                    ivIcon.setBackgroundResource(R.drawable.bg_red_circle);
                    ivIcon.setImageResource(goodModel.getGoodsType().getIconRes());
                    tvAmount.setText(goodModel.getAmountString());
                    usesLayout.addView(goodsItemView);
                }
            }
            // For an unbuilt building, the produces row shows the building itself.
            ImageView ivIcon = (ImageView) inflater.inflate(R.layout.goods_item_icon, producesLayout, false);
            ivIcon.setBackgroundColor(Color.TRANSPARENT);
            ivIcon.setImageResource(mBuildingModel.getType().getIconRes());
            producesLayout.addView(ivIcon);

            LinearLayout llBuilding = findViewById(R.id.ll_building);
            llBuilding.setVisibility(View.VISIBLE);

            // usesLayout only supplies layout params for inflation; the view goes into llBuilding,
            // made visible just above.
            ImageView ivBuilding = (ImageView) inflater.inflate(R.layout.goods_item_icon, usesLayout, false);
            ivBuilding.setBackgroundResource(R.drawable.bg_green_circle);
            ivBuilding.setImageResource(mBuildingModel.getProducingType().getIconRes());
            llBuilding.addView(ivBuilding);
        }

        // Back presses and outside touches are ignored, so only the buttons close the dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Each recognised button notifies the listener when one is set; any other id goes straight
        // to dismiss.
        switch (view.getId()) {
            case R.id.btn_dialog_drive: {
                if (mListener != null) {
                    mListener.onDriveClicked(mBuildingModel.getType());
                }
                break;
            }

            case R.id.btn_dialog_capacity: {
                if (mListener != null) {
                    mListener.onCapacityClicked(mBuildingModel);
                }
                break;
            }

            case R.id.btn_dialog_productivity: {
                if (mListener != null) {
                    mListener.onProductivityClicked(mBuildingModel);
                }
                break;
            }

            case R.id.btn_dialog_cancel:
                if (mListener != null) {
                    mListener.onCancelClicked();
                }
                break;
        }

        // Every click dismisses, upgrades included, so upgrade levels shown here are not refreshed
        // in place.
        dismiss();
    }

    @Override
    public void show() {
        super.show();

        // Clears the window's default background so only the custom layout's shapes show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Callbacks run before the dialog dismisses: drive gets only the type, the upgrade callbacks
     * get the model, and cancel gets nothing.
     */
    public interface OnDialogClickListener {
        void onDriveClicked(BuildingType type);
        void onCapacityClicked(BuildingModel buildingModel);
        void onProductivityClicked(BuildingModel buildingModel);
        void onCancelClicked();
    }
}
