/*
 * Analytics backend kinds; getValue matches the exact, case-sensitive name and returns GOOGLE for
 * null, lowercase or unknown strings.
 */
package com.mivador.simulatorbillionaire.utils.analytics;

public enum AnalyticsType {

    FABRIC,
    GOOGLE,
    FLURRY;

    public static AnalyticsType getValue(String s) {
        for (AnalyticsType type : AnalyticsType.values()) {
            if (type.name().equals(s)) return type;
        }
        return GOOGLE;
    }

}
