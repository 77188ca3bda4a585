/*
 * Checks that game starts reach android.util.Log, first through the default Flurry manager, then
 * through Firebase after switching to GOOGLE.
 */
package com.mivador.simulatorbillionaire.utils.analytics;

import com.mivador.simulatorbillionaire.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Returns the messages Robolectric's ShadowLog recorded under the tag, in logging order.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsReachTheLogThroughFlurryThenThroughFirebase() {
        AnalyticsManager flurry = AppApplication.getAnalyticsManager();
        assertTrue(flurry instanceof FlurryManager);
        // Every fifth run is an event
        for (int i = 0; i < 5; i++) {
            flurry.startGame();
        }
        // Starts one to four must log nothing here, so the list holds just run_5.
        assertEquals(List.of("logEvent: run_5"), log("FlurryAgent"));

        AppApplication.initAnalytics(AnalyticsType.GOOGLE);
        AnalyticsManager google = AppApplication.getAnalyticsManager();
        assertTrue(google instanceof GoogleManager);
        for (int i = 0; i < 5; i++) {
            google.startGame();
        }
        List<String> firebase = log("FirebaseAnalytics");
        assertEquals(1, firebase.size());
        // The test expects run_count 10: the start count carries on from the five Flurry starts.
        assertTrue(firebase.get(0), firebase.get(0).matches("logEvent: run .*run_count=10.*"));
    }
}
