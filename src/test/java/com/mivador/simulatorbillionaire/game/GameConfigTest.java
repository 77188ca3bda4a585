/*
 * Checks GameConfig's singleton in two areas. The first is travel distances between building
 * pairs, looked up in the static DISTANCES table under a TYPE_TYPE key and scaled for the map. The
 * second is camera size and scale factors, taken from the physical screen. The camera test
 * switches Robolectric qualifiers mid-test and calls GameConfig.init after each switch, and the
 * values it then asserts depend on that re-initialisation.
 */
package com.mivador.simulatorbillionaire.game;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {

    @Test
    public void distancesAreTheSameBothWaysAndScaledToTheMap() {
        GameConfig config = GameConfig.getInstance();
        // 720 Mi x 16 x 1.3f, the fraction dropped
        assertEquals(14975, config.getDistance(BuildingType.POWER_PLANT, BuildingType.COAL_MINE));
        // Reversed arguments give the same value, so the pair is found whichever building comes
        // first.
        assertEquals(14975, config.getDistance(BuildingType.COAL_MINE, BuildingType.POWER_PLANT));
        // Stored only as FARM_MILK_FACTORY: 800 x 20.8
        assertEquals(16640, config.getDistance(BuildingType.MILK_FACTORY, BuildingType.FARM));
        // A building paired with itself is expected to give 100.
        assertEquals(100, config.getDistance(BuildingType.SAWMILL, BuildingType.SAWMILL));
    }

    @Test
    public void aPairMissingFromTheTableThrows() {
        String key = BuildingType.SAWMILL.name() + "_" + BuildingType.FARM.name();
        // DISTANCES is static and shared by every test in the same JVM, so the removed value is
        // kept for restoring.
        Integer distance = GameConfig.DISTANCES.remove(key);
        try {
            // The query names the pair in the reverse order of the removed key, so the throw shows
            // that neither order is found.
            assertThrows(IllegalStateException.class,
                    () -> GameConfig.getInstance().getDistance(BuildingType.FARM, BuildingType.SAWMILL));
        } finally {
            // Restored in finally so that a failed assertion does not leave the table short for
            // later tests.
            GameConfig.DISTANCES.put(key, distance);
        }
    }

    @Test
    @Config(qualifiers = "w447dp-h280dp-mdpi")
    public void cameraScalesWithThePhysicalScreenWithinItsBounds() {
        // 447 px at 160 dpi is 2.79 in of the design's 4.47 in (800 px); 280 px is 1.75 in of 2.81 in (480 px)
        assertCamera(500, 299, 0.625f, 299 / 480f);

        RuntimeEnvironment.setQualifiers("w2000dp-h1200dp-mdpi");
        // Changing the qualifiers alone is not enough: init runs again so the singleton recomputes
        // from the new screen.
        GameConfig.init(RuntimeEnvironment.getApplication());
        // 2000 dp at mdpi is 12.5 in, about 2.8 times the design width, yet 2 is expected on both
        // axes, so 2 is the upper bound. 1600 x 960 is the design 800 x 480 doubled.
        assertCamera(1600, 960, 2f, 2f);

        RuntimeEnvironment.setQualifiers("w200dp-h150dp-xxhdpi");
        GameConfig.init(RuntimeEnvironment.getApplication());
        // 200 x 150 dp is 1.25 x 0.94 in, giving raw ratios near 0.28 and 0.33. The expected 0.4
        // and 0.5 sit above those, so they act as the lower bounds.
        assertCamera(320, 240, 0.4f, 0.5f);
    }

    private static void assertCamera(float width, float height, float scaleX, float scaleY) {
        GameConfig config = GameConfig.getInstance();
        // Sizes must match exactly, while the factors are compared within 1e-6.
        assertEquals(width, config.getCameraWidth(), 0f);
        assertEquals(height, config.getCameraHeight(), 0f);
        assertEquals(scaleX, config.getCameraScaleFactorX(), 1e-6f);
        assertEquals(scaleY, config.getCameraScaleFactorY(), 1e-6f);
    }
}
