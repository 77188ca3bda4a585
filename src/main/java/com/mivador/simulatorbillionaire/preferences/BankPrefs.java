/*
 * Records when the player last shared; canShare and getTimeForSharing both measure elapsed time
 * from that stored timestamp, so shared() must be called after each share.
 */
package com.mivador.simulatorbillionaire.preferences;

import com.mivador.simulatorbillionaire.game.GameConfig;

public class BankPrefs {

    private static final String SHARING_TIME = Prefs.BASE + "SHARING_TIME";

    public static boolean canShare() {
        // An unset time reads 0, so sharing starts out allowed.
        long millis = System.currentTimeMillis() - Prefs.getLong(SHARING_TIME);
        return millis > GameConfig.SHARING_PERIOD;
    }

    public static void shared() {
        Prefs.setLong(SHARING_TIME, System.currentTimeMillis());
    }

    public static String getTimeForSharing(String singularFormat, String pluralFormat) {
        long millis = System.currentTimeMillis() - Prefs.getLong(SHARING_TIME);
        int minutes = (int) ((GameConfig.SHARING_PERIOD - millis) / 60000L);
        // Integer division truncates, so 30 seconds left gives 0 minutes, which is raised to 1 so
        // the text never shows zero.
        if (minutes == 0) {
            minutes++;
        }
        return (minutes > 1) ? String.format(pluralFormat, minutes) : String.format(singularFormat, minutes);
    }
}
