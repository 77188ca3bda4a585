package com.mivador.simulatorbillionaire.preferences;

public class BankPrefs {

    private static final String SHARING_TIME = Prefs.BASE + "SHARING_TIME";

    public static boolean canShare() {
        // An unset time reads 0, so sharing starts out allowed. 3600000 ms is one hour.
        long millis = System.currentTimeMillis() - Prefs.getLong(SHARING_TIME);
        return millis > 3600000L;
    }

    public static void shared() {
        Prefs.setLong(SHARING_TIME, System.currentTimeMillis());
    }

    public static String getTimeForSharing(String str, String strs) {
        long millis = System.currentTimeMillis() - Prefs.getLong(SHARING_TIME);
        int minutes = (int) ((3600000L - millis) / 60000L);
        // Minutes round down, so the last partial minute shows as 1 rather than 0.
        if (minutes == 0) {
            minutes++;
        }
        return (minutes > 1) ? String.format(strs, minutes) : String.format(str, minutes);
    }
}
