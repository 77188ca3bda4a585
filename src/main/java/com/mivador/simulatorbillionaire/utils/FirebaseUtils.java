/*
 * Abstract holder of two public string key constants; it declares no methods.
 */
package com.mivador.simulatorbillionaire.utils;

public abstract class FirebaseUtils {

    public static final String PROVIDER_ANALYTICS = "provider_analytics";
    public static final String PROVIDER_ADS = "provider_ads";

}
