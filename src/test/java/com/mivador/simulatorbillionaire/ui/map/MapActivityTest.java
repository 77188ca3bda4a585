/*
 * Robolectric tests of the map activity, its AndEngine scene and its dialogs, with time advanced
 * by idling the main looper. start() prepares the app through TestApp and reports multitouch
 * support. open() builds the activity, idles a second, then reads the camera, the render view and
 * the scene's building list, using reflection for the private fields. touch() and tap() turn pixel
 * or scene positions into MotionEvents on the render view, and every input is followed by idle
 * time so the engine handles it. Tests must call start() before open().
 */
package com.mivador.simulatorbillionaire.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.TestApp;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.GoodDTO;
import com.mivador.simulatorbillionaire.database.models.MoneyModel;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.buildings.MapBuilding;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.resources.MapResourceManager;
import com.mivador.simulatorbillionaire.ui.BaseActivity;
import com.mivador.simulatorbillionaire.ui.GameActivity;
import com.mivador.simulatorbillionaire.ui.garage.GarageActivity;
import com.mivador.simulatorbillionaire.ui.scenes.map.MapScene;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.EnumSet;
import java.util.List;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The map screen as the garage's Select opens it, with the engine run by Robolectric's main looper
 * clock. MapScene's package is instrumented so that its System.currentTimeMillis() production clock
 * follows that clock too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = "com.mivador.simulatorbillionaire.ui.scenes.map")
public class MapActivityTest {

    /**
     * Filled by start() and open(). JUnit makes a new instance for each test, so nothing here
     * carries from one test to the next.
     */
    private Application mApp;
    private ActivityController<MapActivity> mController;
    private MapActivity mActivity;
    private SmoothCamera mCamera;
    private View mSurface;
    private List<MapBuilding> mBuildings;

    /**
     * The cast is unchecked, so a wrong T only fails as a ClassCastException where the caller uses
     * the value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object object, Class<?> type, String name) throws Exception {
        // getDeclaredField searches only the class given, not its superclasses. That is why
        // callers name the declaring class, such as BaseActivity for mCamera.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due in that
        // span, which is how engine time passes in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app's start on this test's files: Robolectric keeps statics, so DbManager goes and AppApplication seeds again. */
    private void start() throws Exception {
        TestApp.start();
        mApp = RuntimeEnvironment.getApplication();
        // Makes the shadow package manager report multitouch, which the pinch gestures in the drag
        // test need.
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
    }

    /** Starts the map with the garage's intent and lets the engine load the scene and settle the camera. */
    private void open(Intent intent) throws Exception {
        mController = Robolectric.buildActivity(MapActivity.class, intent).setup();
        mActivity = mController.get();
        idle(1000);
        mCamera = field(mActivity, BaseActivity.class, "mCamera");
        // The render view is the first child of the activity's content frame. Touches are
        // dispatched to it and its size scales tap coordinates.
        mSurface = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        // mBuildings is a field of MapScene, so the scene is read from the activity's mScene
        // first.
        mBuildings = field(field(mActivity, MapActivity.class, "mScene"), MapScene.class, "mBuildings");
    }

    private void open() throws Exception {
        open(new Intent(mApp, MapActivity.class));
    }

    private MapBuilding building(BuildingType type) {
        for (MapBuilding building : mBuildings) {
            if (building.getType() == type) {
                return building;
            }
        }
        // The failure names the type when no building of it is on the map.
        throw new AssertionError(type);
    }

    /** A touch on the render view in pixels, pairs of x, y for each finger, then 0.1 s of engine time. */
    private void touch(int action, float... xy) {
        // Integer division drops an unpaired trailing value. For example, 4 values give 2 pointers
        // and 5 values give 2 as well.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer's id equals its index, so the pointer index packed into
            // ACTION_POINTER_DOWN/UP refers to the same finger.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates are meta state 0, button state 0, x and y precision
        // 1, device id 0, edge flags 0, source 0 and flags 0.
        mSurface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle(100);
    }

    /** Taps the building's icon where the camera shows it, and returns the dialog that opens. */
    private View tap(BuildingType type) {
        MapBuilding building = building(type);
        // Centre of the icon in scene coordinates, converted from the icon's local half width and
        // half height.
        float[] scene = building.getMapIcon().convertLocalCoordinatesToSceneCoordinates(
                building.getMapIcon().getWidth() / 2, building.getMapIcon().getHeight() / 2);
        // Scene x becomes a pixel: offset from the camera's left edge, as a fraction of camera
        // width, times view width. For example, a camera 2000 wide starting at 0 on an 800 px view
        // puts scene x 500 at 200 px.
        float x = (scene[0] - mCamera.getXMin()) / mCamera.getWidth() * mSurface.getWidth();
        // Measured down from the camera's top (YMax), because the code takes scene y to grow
        // upward while screen y grows downward.
        float y = (mCamera.getYMax() - scene[1]) / mCamera.getHeight() * mSurface.getHeight();
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The title check below confirms the dialog that opened belongs to the tapped building.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(mActivity.getString(type.getTitleRes()), text(dialog, R.id.tv_dialog_title));
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(100);
    }

    /**
     * Reads the balance stored through DbManager rather than the one displayed.
     */
    private static long savedCoins() {
        return DbManager.getInstance().getMoneyModel(MoneyType.COINS).getAmount();
    }

    @Test
    public void selectInGarageOpensMapWithBuildingsStockAndTruckSign() throws Exception {
        start();
        // The garage is reached through the launcher intent, as the app starts.
        GarageActivity garage = Robolectric.buildActivity(GarageActivity.class,
                mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())).setup().get();
        idle(100);
        click(garage.getWindow().getDecorView(), R.id.btn_select);
        // The first Select picks the truck and the second the trailer. The intent recorded for the
        // map then opens it here.
        click(garage.getWindow().getDecorView(), R.id.btn_select);
        open(shadowOf(garage).getNextStartedActivity());

        assertTrue(mActivity.isGameLoaded());
        assertEquals("$5000", text(mActivity.getWindow().getDecorView(), R.id.tv_money));
        // Gathering each building's type checks that every BuildingType has exactly one place to
        // appear on the map.
        EnumSet<BuildingType> types = EnumSet.noneOf(BuildingType.class);
        for (MapBuilding building : mBuildings) {
            types.add(building.getType());
            // Only the current building, where the truck stands, shows the truck sign.
            assertEquals(building.getType() == MapPrefs.currentBuilding(), building.getTruckIcon().isVisible());
        }
        assertEquals(EnumSet.allOf(BuildingType.class), types);
        // The coal mine is the current building on this start, and its truck sign sits at the
        // icon's position.
        MapBuilding current = building(BuildingType.COAL_MINE);
        assertEquals(current.getMapIcon().getX(), current.getTruckIcon().getX(), 0);
        assertEquals(current.getMapIcon().getY(), current.getTruckIcon().getY(), 0);

        // Stock in tenths: a built building's own stock and inputs; an unbuilt one's missing goods.
        assertEquals("25.0", building(BuildingType.SAWMILL).getProducingText().second.getText());
        assertEquals("25.0", building(BuildingType.SAWMILL).getUsingTexts().get(GoodsType.TIMBER).getText());
        assertEquals("-100.0", building(BuildingType.QUARRY).getUsingTexts().get(GoodsType.BOARD).getText());
        // The missing-goods text for the unbuilt quarry is drawn with a green component of 0.
        assertEquals(0f, building(BuildingType.QUARRY).getUsingTexts().get(GoodsType.BOARD).getGreen(), 0);

        // Leaving the map unloads its textures, the map pieces and the goods' background among them
        TextureManager textures = mActivity.getTextureManager();
        MapResourceManager resources = field(mActivity, BaseActivity.class, "mResourceManager");
        ITexture piece = resources.getMapTexture(0).getTexture();
        ITexture background = resources.getBackgroundMapIcon().getTexture();
        assertTrue(textures.isTextureLoaded(piece) && textures.isTextureLoaded(background));
        // Tearing the activity down must unload both textures checked above.
        mController.pause().stop().destroy();
        assertFalse(textures.isTextureLoaded(piece) || textures.isTextureLoaded(background));
    }

    @Test
    public void productionChangesStockAndSupermarketIncomeRaisesSavedBalance() throws Exception {
        start();
        // A supermarket built earlier, stocked with fish and milk and with no income yet.
        BuildingDTO supermarket = new BuildingDTO(BuildingType.SUPERMARKET.ordinal(), true, 2, 0, 0, 0, 500);
        supermarket.getGoods().add(new GoodDTO("SUPERMARKET_FISH", GoodsType.FISH.ordinal(), 250));
        supermarket.getGoods().add(new GoodDTO("SUPERMARKET_MILK_PACKED", GoodsType.MILK_PACKED.ordinal(), 250));
        // Saved before open(), so the scene is built with this supermarket in place.
        DbManager.getInstance().saveModel(supermarket);
        open();

        // The sawmill turns one unit of timber into a board every 2 s.
        idle(1500);
        MapBuilding sawmill = building(BuildingType.SAWMILL);
        assertEquals(251, sawmill.getModel().getAmount());
        assertEquals("25.1", sawmill.getProducingText().second.getText());
        assertEquals("24.9", sawmill.getUsingTexts().get(GoodsType.TIMBER).getText());

        // Each 2 s period sells one fish and one milk for 3 + 3: 48 after 8 periods, and at 54 the
        // supermarket pays out 50.
        idle(15000);
        // Still 5000 after this wait: nothing is credited until income reaches the payout point.
        // The next second crosses it.
        assertEquals(5000, savedCoins());
        idle(1000);
        assertEquals(5050, savedCoins());
        assertEquals("$5050", text(mActivity.getWindow().getDecorView(), R.id.tv_money));
        // After paying out 50, the supermarket keeps the rest: 54 - 50 = 4.
        assertEquals(4, building(BuildingType.SUPERMARKET).getModel().getAmount());
        // with the money sound
        SoundPool sounds = mActivity.getEngine().getSoundManager().getSoundPool();
        // Robolectric's SoundPool shadow records the paths it played. The money sound is played
        // from the sfx folder in the cache directory.
        assertTrue(shadowOf(sounds).wasPathPlayed(new File(mApp.getCacheDir(), "sfx/money.ogg").getAbsolutePath()));

        // The "+$50" fades by 1 a second, on a production frame too
        MapBuilding market = building(BuildingType.SUPERMARKET);
        market.getMoneyText().setAlpha(0.5f);
        // Calling tact directly with 0.25 s gives alpha 0.5 - 1 × 0.25 = 0.25.
        market.tact(true, 0.25f, true);
        assertEquals(0.25f, market.getMoneyText().getAlpha(), 0.001f);
    }

    @Test
    public void dragMovesCameraAndPinchZoomsWithinLimitsSavedOnPause() throws Exception {
        start();
        open();
        // The camera opens at zoom 0.3.
        assertEquals(0.3f, mCamera.getZoomFactor(), 0.001f);

        // The map follows the finger: 50 px to the right shows what lies to the left.
        float centerX = mCamera.getCenterX();
        float centerY = mCamera.getCenterY();
        // Converts 50 px to scene units through the camera width to view width ratio. The asserts
        // then allow 1 unit of slack.
        float units = 50 * mCamera.getWidth() / mSurface.getWidth();
        touch(MotionEvent.ACTION_DOWN, 600, 440);
        touch(MotionEvent.ACTION_MOVE, 650, 440);
        touch(MotionEvent.ACTION_UP, 650, 440);
        assertEquals(centerX - units, mCamera.getCenterX(), 1);
        assertEquals(centerY, mCamera.getCenterY(), 1);

        // Two fingers 200 px apart spread to 300 px: zoom 0.3 x 1.5.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, 300, 440);
        touch(secondDown, 300, 440, 500, 440);
        touch(MotionEvent.ACTION_MOVE, 250, 440, 550, 440);
        touch(secondUp, 250, 440, 550, 440);
        touch(MotionEvent.ACTION_UP, 250, 440);
        // The fingers go from 300 - 500 = 200 px apart to 550 - 250 = 300 px, a factor of 1.5: 0.3
        // × 1.5 = 0.45.
        assertEquals(0.45f, mCamera.getZoomFactor(), 0.001f);

        // A pinch beyond 1.0 (0.45 x 4) is not taken.
        touch(MotionEvent.ACTION_DOWN, 350, 440);
        touch(secondDown, 350, 440, 400, 440);
        touch(MotionEvent.ACTION_MOVE, 300, 440, 500, 440);
        touch(secondUp, 300, 440, 500, 440);
        touch(MotionEvent.ACTION_UP, 300, 440);
        // The fingers go from 50 px to 200 px apart, a factor of 4: 0.45 × 4 = 1.8, above 1.0, so
        // the zoom stays 0.45.
        assertEquals(0.45f, mCamera.getZoomFactor(), 0.001f);
        // None of these gestures counted as a tap that opens a building dialog.
        assertNull(ShadowDialog.getLatestDialog());

        mController.pause();
        // Pausing writes the current zoom into MapPrefs.
        assertEquals(0.45f, MapPrefs.zoomLevel(), 0.001f);
    }

    @Test
    public void tapOnBuildingOpensItsDialog() throws Exception {
        start();
        open();

        // Built: what it uses (timber), what it produces (boards), and the upgrades.
        View dialog = tap(BuildingType.SAWMILL);
        // The built sawmill has one row for what it uses, one for what it produces, and shows the
        // upgrades section.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ll_uses)).getChildCount());
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ll_produces)).getChildCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_improvements).getVisibility());
        click(dialog, R.id.btn_dialog_cancel);

        // Unbuilt: the goods it still needs (boards, steel, sand) and what it will produce.
        dialog = tap(BuildingType.QUARRY);
        // The unbuilt quarry lists three needed goods as negative amounts in tenths, so -100.0
        // stands for 1000 tenths.
        ViewGroup uses = dialog.findViewById(R.id.ll_uses);
        assertEquals(3, uses.getChildCount());
        assertEquals("-100.0", text(uses.getChildAt(0), R.id.tv_amount));
        assertEquals("-50.0", text(uses.getChildAt(1), R.id.tv_amount));
        assertEquals("-75.0", text(uses.getChildAt(2), R.id.tv_amount));
        // The building section shows a single child for an unbuilt building.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_building).getVisibility());
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ll_building)).getChildCount());
    }

    @Test
    public void upgradesCostLevelTimesTenThousandOrShowNotEnoughMoney() throws Exception {
        start();
        // Saving 30000 coins before open() covers two capacity upgrades: level 1 costs 10000 and
        // level 2 costs 20000.
        DbManager.getInstance().saveModel(new MoneyModel(MoneyType.COINS.ordinal(), 30000));
        open();
        MapBuilding sawmill = building(BuildingType.SAWMILL);

        click(tap(BuildingType.SAWMILL), R.id.btn_dialog_capacity);
        // The capacity button opens a confirmation, and the upgrade is charged only after OK.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_dialog_ok);
        assertEquals(20000, savedCoins());
        assertEquals(1, sawmill.getModel().getUpgradeAmount());

        click(tap(BuildingType.SAWMILL), R.id.btn_dialog_capacity);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second upgrade is priced 2 × 10000 = $20000, leaving 20000 - 20000 = 0.
        assertTrue(text(confirm, R.id.tv_dialog_description).contains("$20000"));
        click(confirm, R.id.btn_dialog_ok);
        assertEquals(0, savedCoins());
        assertEquals(2, sawmill.getModel().getUpgradeAmount());
        assertEquals("$0", text(mActivity.getWindow().getDecorView(), R.id.tv_money));

        click(tap(BuildingType.SAWMILL), R.id.btn_dialog_productivity);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_dialog_ok);
        // With 0 coins, the productivity upgrade shows a toast and changes neither the balance nor
        // the upgrade period.
        assertEquals(mActivity.getString(R.string.text_not_enough_money), ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedCoins());
        assertEquals(0, sawmill.getModel().getUpgradePeriod());
    }

    @Test
    public void driveSavesTargetAndStartsGame() throws Exception {
        start();
        open();

        // Drive saves the target in MapPrefs and starts GameActivity for a result rather than with
        // a plain start.
        click(tap(BuildingType.IRON_MINE), R.id.btn_dialog_drive);
        assertEquals(BuildingType.IRON_MINE, MapPrefs.targetBuilding());
        Intent started = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
    }
}
