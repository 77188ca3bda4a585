/*
 * Shows a non-cancelable end-of-run summary with the distance driven and money earned, formatted
 * into string resources, plus an optional watch-video row. The constructor only stores the values,
 * onCreate applies them, and onClick reports OK or the video choice to the listener before
 * dismissing.
 */
package com.mivador.simulatorbillionaire.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.utils.UiUtils;

public class ResultsDialog extends Dialog implements View.OnClickListener {

    private int mDistance;
    private int mMoney;
    private boolean mVideoLoaded;
    private OnDialogClickListener mListener;

    public ResultsDialog(@NonNull Context context, int money, int distance, boolean videoLoaded, OnDialogClickListener listener) {
        super(context);
        mDistance = distance;
        mMoney = money;
        mVideoLoaded = videoLoaded;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_result);
        ((TextView)findViewById(R.id.tv_driven)).setText(getContext().getString(R.string.text_driven, mDistance));
        ((TextView)findViewById(R.id.tv_earned)).setText(getContext().getString(R.string.text_earned, mMoney));
        // GONE when no video is loaded, which removes the row from layout and also keeps its click
        // listener from firing.
        findViewById(R.id.ll_watch_video).setVisibility(mVideoLoaded ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
        findViewById(R.id.ll_watch_video).setOnClickListener(this);
        RelativeLayout root = findViewById(R.id.ll_dialog_root);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getLayoutParams();
        // 60% of the screen width, so 1152 px on a 1920 px wide screen.
        lp.width = (int) (UiUtils.getScreenSize(getContext()).x * 0.6f);
        root.setLayoutParams(lp);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button and the video row are registered, so the switch covers every click
        // source; either way the dialog closes afterwards.
        switch (v.getId()) {
            case R.id.btn_dialog_ok:
                if (mListener != null)
                    mListener.onOkClicked();
                break;
            case R.id.ll_watch_video:
                if (mListener != null)
                    mListener.onRewardedVideoClicked();
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Done after super.show() so the window's default frame is replaced by transparency and
        // only the layout's drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnDialogClickListener {

        void onOkClicked();
        void onRewardedVideoClicked();
    }
}
