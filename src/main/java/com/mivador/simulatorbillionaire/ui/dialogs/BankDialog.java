/*
 * Modal dialog that lists every BankItems entry as a row with a buy button and reports the chosen
 * entry to an OnDialogClickListener. onCreate builds the rows in enum order and tags each button
 * with its ordinal. onClick turns that tag back into the entry, notifies the listener and
 * dismisses. The first entry is drawn as a share offer with its own icon and button text; the rest
 * are drawn as purchases with a price.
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
import com.mivador.simulatorbillionaire.preferences.Prefs;
import com.mivador.simulatorbillionaire.ui.bank.BankItems;
import com.mivador.simulatorbillionaire.utils.UiUtils;

public class BankDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener mListener;

    public BankDialog(@NonNull Context context, OnDialogClickListener listener) {
        super(context);

        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bank);
        findViewById(R.id.btn_dialog_close).setOnClickListener(this);

        // Dividers are 55% of the screen width and the dialog is 60%; on a 1920-pixel-wide screen
        // that gives 1056 and 1152 pixels.
        int dividerWidth = (int)(UiUtils.getScreenSize(getContext()).x*0.55f);

        RelativeLayout dialogLayout = findViewById(R.id.ll_dialog_root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogLayout.getLayoutParams();
        params.width = (int) (UiUtils.getScreenSize(getContext()).x * 0.6f);
        dialogLayout.setLayoutParams(params);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        LinearLayout itemsLayout = findViewById(R.id.ll_items);
        for (int i = 0; i < BankItems.values().length; i++) {
            BankItems item = BankItems.values()[i];
            LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.bank_item_view, itemsLayout, false);

            TextView tvInfo = itemLayout.findViewById(R.id.tv_info);
            if (i == 0) {
                tvInfo.setText(getContext().getString(R.string.text_share_get, item.getAmount()));
            } else {
                // The price comes from the preference stored under the item id and falls back to
                // the enum cost, so TWO shows "$2.0" until a price is saved.
                tvInfo.setText(
                        getContext().getString(R.string.text_get_for, item.getAmount(), Prefs.getString(item.getId(), "$"+item.getCost())));
            }

            View buyBtn = itemLayout.findViewById(R.id.btn_buy);

            if (i == 0) {
                ((ImageView)itemLayout.findViewById(R.id.iv_money)).setImageResource(R.mipmap.fb_icon);
                ((TextView)itemLayout.findViewById(R.id.tv_buy)).setText(R.string.text_share);
            }

            // The ordinal tag lets onClick recover the entry through BankItems.valueOf.
            buyBtn.setTag(item.ordinal());
            buyBtn.setOnClickListener(this);

            itemsLayout.addView(itemLayout);

            // Dividers go only between rows, so six entries give five dividers.
            if (i < BankItems.values().length-1) {
                View dividerView = new View(getContext());
                dividerView.setLayoutParams(new LinearLayout.LayoutParams(dividerWidth, 1));
                dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_text));
                itemsLayout.addView(dividerView);
            }
        }

        // Back presses and outside touches do not close the dialog; only a button click does.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the close button is a buy button, and every click, close included,
        // dismisses.
        if (view.getId() != R.id.btn_dialog_close) {
            if (mListener != null) {
                mListener.onBuyClicked(BankItems.valueOf((Integer)view.getTag()));
            }
        }

        dismiss();
    }

    @Override
    public void show() {
        super.show();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnDialogClickListener {
        void onBuyClicked(BankItems item);
    }
}
