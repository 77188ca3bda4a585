/*
 * Shows a reusable non-cancelable two-button popup whose title, description and both button labels
 * are passed in as strings at construction. onCreate sizes the description and the root relative
 * to screen width and fills in the texts. onClick maps the two buttons to the listener's
 * onOkClicked and onCancelClicked before dismissing.
 */
package com.mivador.simulatorbillionaire.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.utils.UiUtils;

public class UniversalDialog extends Dialog implements View.OnClickListener {

    private String mTitle, mDescription, mCancelText, mOkText;
    private OnDialogClickListener mListener;

    /**
     * Each string goes straight to setText in onCreate, so the layout shows exactly what the
     * caller supplies.
     */
    public UniversalDialog(@NonNull Context context, String title, String description, String cancel, String ok, OnDialogClickListener listener) {
        super(context);
        mListener = listener;
        mTitle = title;
        mDescription = description;
        mCancelText = cancel;
        mOkText = ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_universal);
        // The description is capped at 45% of screen width and the root at 50%, so on a 1920 px
        // screen the text wraps at 864 px inside a 960 px dialog.
        int width = (int) (UiUtils.getScreenSize(getContext()).x * 0.45f);
        View view = findViewById(R.id.tv_dialog_description);
        // The cast relies on the description's parent in dialog_universal being a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
        ((TextView)findViewById(R.id.tv_dialog_title)).setText(mTitle);
        ((TextView)findViewById(R.id.tv_dialog_description)).setText(mDescription);
        ((TextView)findViewById(R.id.tv_dialog_cancel)).setText(mCancelText);
        ((TextView)findViewById(R.id.tv_dialog_ok)).setText(mOkText);
        findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        RelativeLayout root = findViewById(R.id.ll_dialog_root);
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) root.getLayoutParams();
        lp2.width = (int) (UiUtils.getScreenSize(getContext()).x * 0.5f);
        root.setLayoutParams(lp2);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss after notifying; with a null listener they simply close.
        switch (v.getId()) {
            case R.id.btn_dialog_ok:
                if (mListener != null)
                    mListener.onOkClicked();
                break;
            case R.id.btn_dialog_cancel:
                if (mListener != null)
                    mListener.onCancelClicked();
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnDialogClickListener {

        void onCancelClicked();
        void onOkClicked();
    }
}
