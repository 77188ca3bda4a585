/*
 * Robolectric tests of the settings dialog opened from the garage screen, built on the garage
 * test's launch, click, text and latestDialog helpers. One test flips music and sound off, checks
 * both the dialog text and SettingsPrefs, closes the dialog, and reopens it to show the choice is
 * still there. The other checks that Rate us starts a view intent for the app's store page.
 */
package com.mivador.simulatorbillionaire.ui.dialogs;

import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.click;
import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.latestDialog;
import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.launch;
import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.preferences.SettingsPrefs;
import com.mivador.simulatorbillionaire.ui.garage.GarageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    @Test
    public void settingsFlipAndKeepMusicAndSound() throws Exception {
        View root = launch().getWindow().getDecorView();
        // Each latestDialog() call reads the newest shown dialog, so a lookup made after a click
        // sees the dialog that click opened.
        click(root, R.id.b_settings);
        assertEquals("On", text(latestDialog(), R.id.tv_music_value));

        click(latestDialog(), R.id.ll_music);
        click(latestDialog(), R.id.ll_sounds);
        assertEquals("Off", text(latestDialog(), R.id.tv_music_value));
        assertFalse(SettingsPrefs.isMusicOn());
        assertFalse(SettingsPrefs.isSoundOn());
        click(latestDialog(), R.id.btn_dialog_close);

        // After closing, the values shown on reopening have to match what SettingsPrefs holds, not
        // what the earlier dialog displayed.
        click(root, R.id.b_settings);
        assertEquals("Off", text(latestDialog(), R.id.tv_music_value));
        assertEquals("Off", text(latestDialog(), R.id.tv_sounds_value));
    }

    @Test
    public void rateUsOpensStorePage() throws Exception {
        GarageActivity activity = launch();
        click(activity.getWindow().getDecorView(), R.id.b_settings);
        click(latestDialog(), R.id.ll_rate_us);

        // The shadow records activities the click asked to start instead of running them, and
        // getNextStartedActivity hands back that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mivador.simulatorbillionaire",
            intent.getDataString());
    }
}
