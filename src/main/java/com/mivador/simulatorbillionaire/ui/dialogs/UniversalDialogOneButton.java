/*
 * Shows a non-cancelable single-button notice using the dialog_tank_empty layout, with a
 * caller-supplied title, description and button label. Sizing matches the two-button dialog, and
 * the one button calls the listener's onOkClicked, if a listener is set, then dismisses.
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

public class UniversalDialogOneButton extends Dialog implements View.OnClickListener {

    private String mTitle, mDescription, mOkText;
    private OnDialogClickListener mListener;


    public UniversalDialogOneButton(@NonNull Context context, String title, String description, String ok, OnDialogClickListener listener) {
        super(context);
        mListener = listener;
        mTitle = title;
        mDescription = description;
        mOkText = ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tank_empty);
        // The description width is 45% of screen width and the root 50%: 864 px and 960 px on a
        // 1920 px wide screen.
        int width = (int) (UiUtils.getScreenSize(getContext()).x * 0.45f);
        View view = findViewById(R.id.tv_dialog_description);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
        ((TextView)findViewById(R.id.tv_dialog_title)).setText(mTitle);
        ((TextView)findViewById(R.id.tv_dialog_description)).setText(mDescription);
        ((TextView)findViewById(R.id.tv_dialog_ok)).setText(mOkText);
        findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
        RelativeLayout root = findViewById(R.id.ll_dialog_root);
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) root.getLayoutParams();
        lp2.width = (int) (UiUtils.getScreenSize(getContext()).x * 0.5f);
        root.setLayoutParams(lp2);
        // With cancel disabled, the OK button is the only way to close the dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // OK is the only view given this listener; the null check lets the dialog still close when
        // no listener was supplied.
        if (v.getId() == R.id.btn_dialog_ok && mListener != null) {
            mListener.onOkClicked();
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() so the transparent background replaces the window's default one.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnDialogClickListener {

        void onOkClicked();
    }
}
