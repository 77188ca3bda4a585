package com.mivador.simulatorbillionaire.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.LevelResultModel;
import com.mivador.simulatorbillionaire.ui.GameActivity;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives for the arrival tests: the app's start, a GameActivity launched with the intent the map
 * builds, and a player's hands on the HUD's controls.
 */
public final class Drives {

    public static final String LOADED = "com.mivador.simulatorbillionaire.LOADED";

    /**
     * The trailer's left edge over the hole of a target with one (240 wide, from the terrain's end
     * point, 1700 on a trip of 100): tipped goods fall up to 165 behind it, and driveTo stops
     * within 100 past it.
     */
    public static final float OVER_THE_HOLE = 1850;

    public static LevelResultModel load(GoodsType type, int weight) {
        LevelResultModel load = new LevelResultModel();
        load.setType(type);
        load.setWeight(weight);
        return load;
    }

    public static ActivityController<GameActivity> launch(Intent intent) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        idle(500);
        return controller;
    }

    public static GameScene scene(GameActivity activity) throws Exception {
        Field scene = GameActivity.class.getDeclaredField("mScene");
        scene.setAccessible(true);
        return (GameScene) scene.get(activity);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Engine time in 0.1 s steps until the condition holds, at most the given seconds. */
    public static boolean until(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        return condition.getAsBoolean();
    }

    public static void press(GameActivity activity, int control, boolean down) {
        activity.findViewById(control).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Holds forward, then back as a brake once the trailer would roll past the given left edge,
     * until it has almost stopped there. The first truck stops from v m/s in about 1.25 v² pixels.
     */
    public static void driveTo(GameActivity activity, float trailerLeft) throws Exception {
        GameScene scene = scene(activity);
        press(activity, R.id.iv_forward, true);
        until(() -> {
            float vx = scene.getTrailer().getBodyTrailer().getLinearVelocity().x;
            return scene.getTrailer().getTrailerLeft() + 1.25f * vx * vx > trailerLeft;
        }, 20);
        press(activity, R.id.iv_back, true);
        until(() -> scene.getTrailer().getBodyTrailer().getLinearVelocity().x < 0.3f, 10);
        press(activity, R.id.iv_back, false);
    }

    /** Holds forward until the scene ends the round and the activity finishes. */
    public static void driveOn(GameActivity activity) {
        press(activity, R.id.iv_forward, true);
        until(activity::isFinishing, 20);
    }

    public static String text(GameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The amount under the first icon of the HUD's goods strip, in tenths as the models keep it. */
    public static int firstGoodOnStrip(GameActivity activity) {
        ViewGroup strip = activity.findViewById(R.id.ll_goods);
        String amount = ((TextView) strip.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString();
        return Math.round(Float.parseFloat(amount) * 10);
    }
}
