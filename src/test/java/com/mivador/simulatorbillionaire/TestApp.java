package com.mivador.simulatorbillionaire;

import com.mivador.simulatorbillionaire.database.DbManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * A start of the process for each test: Robolectric keeps statics between tests, so the
 * DbManager of an earlier test's files goes and AppApplication seeds this test's files again.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void start() throws Exception {
        forgetDbManager();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Leaves no DbManager on this test's files to the tests after it. */
    public static void forgetDbManager() throws Exception {
        Field instance = DbManager.class.getDeclaredField("sDbManager");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
