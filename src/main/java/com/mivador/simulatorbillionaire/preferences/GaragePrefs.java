/*
 * Persists the selected truck and trailer as enum ordinals and turns them back through each type's
 * valueOf(int).
 */
package com.mivador.simulatorbillionaire.preferences;

import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.database.models.TruckType;

public class GaragePrefs {
    private static final String TRUCK = Prefs.BASE + "TRUCK";
    private static final String TRAILER = Prefs.BASE + "TRAILER";

    public static TruckType currentTruck() {
        // An unset key reads 0, so index 0 is looked up before any truck is saved; reordering the
        // enum changes what stored values mean.
        return TruckType.valueOf(Prefs.getInt(TRUCK));
    }

    public static void setCurrentTruck(TruckType truck) {
        Prefs.setInt(TRUCK, truck.ordinal());
    }

    public static TrailerType currentTrailer() {
        return TrailerType.valueOf(Prefs.getInt(TRAILER));
    }

    public static void setCurrentTrailer(TrailerType trailer) {
        Prefs.setInt(TRAILER, trailer.ordinal());
    }
}
