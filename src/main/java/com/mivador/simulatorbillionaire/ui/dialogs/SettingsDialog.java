/*
 * Shows a non-cancelable settings popup with music and sound toggles, a rate link and a close
 * button. Toggles flip the stored values in SettingsPrefs and then call updateUI, which rereads
 * both flags to recolor and relabel the two value views. The screen therefore mirrors the stored
 * state rather than keeping its own copy.
 */
package com.mivador.simulatorbillionaire.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.preferences.SettingsPrefs;
import com.mivador.simulatorbillionaire.utils.AppUtils;
import com.mivador.simulatorbillionaire.utils.UiUtils;

public class SettingsDialog extends Dialog implements View.OnClickListener {

    /**
     * Set in onCreate; updateUI must not run before that.
     */
    private TextView mMusic, mSounds;

    public SettingsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_settings);
        mMusic = findViewById(R.id.tv_music_value);
        mSounds = findViewById(R.id.tv_sounds_value);
        findViewById(R.id.btn_dialog_close).setOnClickListener(this);
        findViewById(R.id.ll_music).setOnClickListener(this);
        findViewById(R.id.ll_sounds).setOnClickListener(this);
        findViewById(R.id.ll_rate_us).setOnClickListener(this);
        RelativeLayout root = findViewById(R.id.ll_dialog_root);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getLayoutParams();
        lp.width = (int) (UiUtils.getScreenSize(getContext()).x * 0.5f);
        root.setLayoutParams(lp);
        setCancelable(false);
        // Initial sync with the stored preferences once the views exist.
        updateUI();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_music:
                // Read-then-write toggle: the new value is the negation of what SettingsPrefs
                // reports now.
                SettingsPrefs.setMusicOn(!SettingsPrefs.isMusicOn());
                updateUI();
                break;
            case R.id.ll_sounds:
                SettingsPrefs.setSoundOn(!SettingsPrefs.isSoundOn());
                updateUI();
                break;
            // The close button is the only path to dismiss; toggles and the rate link leave the
            // dialog open.
            case R.id.btn_dialog_close:
                dismiss();
                break;
            case R.id.ll_rate_us:
                // Opens the store URI from AppUtils in whatever app handles ACTION_VIEW; the
                // dialog stays shown.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, AppUtils.getGooglePlay()));
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void updateUI() {
        // On shows green with the on text, and off shows red with the off text.
        mMusic.setTextColor(ContextCompat.getColor(getContext(), SettingsPrefs.isMusicOn() ? R.color.green_text : R.color.red_text));
        mMusic.setText(SettingsPrefs.isMusicOn() ? R.string.text_on : R.string.text_off);
        mSounds.setTextColor(ContextCompat.getColor(getContext(), SettingsPrefs.isSoundOn() ? R.color.green_text : R.color.red_text));
        mSounds.setText(SettingsPrefs.isSoundOn() ? R.string.text_on : R.string.text_off);
    }
}
