/*
 * Intent extra keys, each made of the package-style base prefix followed by a name, e.g. the
 * prefix plus MAKE.
 */
package com.mivador.simulatorbillionaire.utils;

public abstract class IntentExtras {

    private static final String EXTRA_BASE = "com.mivador.simulatorbillionaire.";

    public static final String EXTRA_MAKE = EXTRA_BASE + "MAKE";
    public static final String EXTRA_LOADED = EXTRA_BASE + "LOADED";

}
