/*
 * Names the ad providers; getValue matches a name exactly and returns ADMOB for unknown or null
 * names.
 */
package com.mivador.simulatorbillionaire.ui.ads;

public enum  AdsType {
    ADMOB,
    UNITY;

    public static AdsType getValue(String value) {
        for (AdsType adsType: values()) {
            if (adsType.name().equals(value)) {
                return adsType;
            }
        }

        return ADMOB;
    }
}
