/*
 * Checks the static preference helpers against Robolectric's fresh preferences. It covers
 * GamePrefs' ad cadence, MapPrefs' defaults before anything is saved, and BankPrefs' one-hour
 * sharing cooldown, which is read from a millisecond timestamp stored under BASE + "SHARING_TIME".
 */
package com.mivador.simulatorbillionaire.preferences;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    /**
     * The key is rebuilt here so the test can write a backdated share time directly.
     */
    private static final String SHARING_TIME = Prefs.BASE + "SHARING_TIME";

    @Test
    public void everyThirdResultIsAnAdAndNextIsAdsForetellsIt() {
        StringBuilder ads = new StringBuilder();
        StringBuilder next = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Each nextIsAds is read just before the ads call it should predict, so equal strings
            // show that the prediction matches.
            next.append(GamePrefs.nextIsAds() ? 'y' : 'n');
            ads.append(GamePrefs.ads() ? 'y' : 'n');
        }
        // The third and sixth calls are ads.
        assertEquals("nnynny", ads.toString());
        assertEquals(ads.toString(), next.toString());
    }

    @Test
    public void mapStartsOnTheCoalMineUntilABuildingIsSaved() {
        assertEquals(BuildingType.COAL_MINE, MapPrefs.currentBuilding());
        assertEquals(BuildingType.COAL_MINE, MapPrefs.targetBuilding());
        assertEquals(0f, MapPrefs.zoomLevel(), 0f);

        // Ordinal 0 is a saved value, not the unset marker
        MapPrefs.saveTargetBuilding(BuildingType.POWER_PLANT);
        assertEquals(BuildingType.POWER_PLANT, MapPrefs.targetBuilding());
        assertEquals(BuildingType.COAL_MINE, MapPrefs.currentBuilding());
    }

    @Test
    public void sharingPaysOnceAnHour() {
        assertTrue(BankPrefs.canShare());
        BankPrefs.shared();
        assertFalse(BankPrefs.canShare());
        // A few milliseconds after sharing, just under 60 minutes remain and read as 59, so
        // partial minutes are dropped.
        assertEquals("59 minutes", BankPrefs.getTimeForSharing("%d minute", "%d minutes"));

        // As if shared 59.5 minutes ago: under a minute left still reads as one minute
        Prefs.setLong(SHARING_TIME, System.currentTimeMillis() - 3570000L);
        assertFalse(BankPrefs.canShare());
        assertEquals("1 minute", BankPrefs.getTimeForSharing("%d minute", "%d minutes"));

        // 3610000 ms is 60 minutes 10 seconds ago, past the hour, so sharing is allowed again.
        Prefs.setLong(SHARING_TIME, System.currentTimeMillis() - 3610000L);
        assertTrue(BankPrefs.canShare());
    }
}
