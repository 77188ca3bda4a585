/*
 * Both methods have empty bodies, so every debug and error call returns without logging anything.
 */
package com.mivador.simulatorbillionaire.utils;

public class Logger {

    private static final String TAG = "~~~~~ Logger ~ ";

    public static void debug(String tag, String msg) {
    }

    public static void error(String tag, Exception e) {
    }

}
