/*
 * Persists map view state: a zoom level and two building selections stored as BuildingType
 * ordinals.
 */
package com.mivador.simulatorbillionaire.preferences;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;

public class MapPrefs {
    private static final String ZOOM_LEVEL = Prefs.BASE + "ZOOM_LEVEL";
    private static final String COORDINATES_X = Prefs.BASE + "COORDINATES_X";
    private static final String COORDINATES_Y = Prefs.BASE + "COORDINATES_Y";
    private static final String CURRENT_BUILDING = Prefs.BASE + "CURRENT_BUILDING";
    private static final String TARGET_BUILDING = Prefs.BASE + "TARGET_BUILDING";

    public static float zoomLevel() {
        // An unset zoom reads 0f, so callers see zero before the first save.
        return Prefs.getFloat(ZOOM_LEVEL);
    }

    public static void saveZoomLevel(float zoomLevel) {
        Prefs.setFloat(ZOOM_LEVEL, zoomLevel);
    }

    public static BuildingType currentBuilding() {
        // -1 marks an unset key, which lets ordinal 0 be stored and read back while still falling
        // back to COAL_MINE when nothing was saved.
        int id = Prefs.getInt(CURRENT_BUILDING, -1);
        return id != -1 ? BuildingType.valueOf(id) : BuildingType.COAL_MINE;
    }

    public static void saveCurrentBuilding(BuildingType type) {
        Prefs.setInt(CURRENT_BUILDING, type.ordinal());
    }

    public static BuildingType targetBuilding() {
        // Same -1 sentinel and COAL_MINE fallback as currentBuilding.
        int id = Prefs.getInt(TARGET_BUILDING, -1);
        return id != -1 ? BuildingType.valueOf(id) : BuildingType.COAL_MINE;
    }


    public static void saveTargetBuilding(BuildingType type) {
        Prefs.setInt(TARGET_BUILDING, type.ordinal());
    }
}
