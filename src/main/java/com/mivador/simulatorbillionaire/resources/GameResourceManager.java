/*
 * Process-wide holder of the driving scene's graphics. loadGameResources builds one texture atlas
 * per image from the gfx/ assets, picking the target building image by BuildingType and a flag,
 * and hands each atlas and region to the inherited addedAtlases and addedTextures. Truck, trailer,
 * background, font and physics data come from sub-managers that are created and loaded in the same
 * call. Callers must run init() once, then getInstance().loadGameResources(...), before any
 * getter, since the getters only read fields filled there. clear() runs the inherited clear and
 * then each sub-manager's clear.
 */
package com.mivador.simulatorbillionaire.resources;

import android.content.Context;
import android.graphics.Point;
import android.util.Pair;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.physicsEditor.PhysicsShapeEditor;
import com.mivador.simulatorbillionaire.resources.background.BackgroundResourceManager;
import com.mivador.simulatorbillionaire.resources.font.FontManager;
import com.mivador.simulatorbillionaire.resources.physics.PhysicsManager;
import com.mivador.simulatorbillionaire.resources.trailer.TrailerResourceManager;
import com.mivador.simulatorbillionaire.resources.trailer.TrailerResourceManagerImpl;
import com.mivador.simulatorbillionaire.resources.truck.ResourceManagerFactory;
import com.mivador.simulatorbillionaire.resources.truck.TruckResourceManager;
import com.mivador.simulatorbillionaire.resources.truck.TruckResourceManagerImpl;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameResourceManager extends BaseResourceManager
{
	/**
	 * Stored at the very end of loadGameResources, so getVertexBufferObjectManager returns null
	 * until that call completes.
	 */
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private ITextureRegion mPetrolStation;
	private ITextureRegion mTargetBuilding;
	private ITextureRegion mTargetBuilding1;
	private ITextureRegion mLoadingSign;
	private ITextureRegion mLoadingRight;
	private ITextureRegion mLoadingRightBottom;
	private ITextureRegion mLoadingTurn;
	private ITextureRegion mRoll;
	private ITextureRegion mTargetHole;
	private ITextureRegion mLoader;
	private ITextureRegion mGoodTexture;
	private ITextureRegion mLoadedGoodTexture;
	/**
	 * The sub-manager fields stay null until loadGameResources runs, and the delegating getters
	 * below use them without a check.
	 */
	private TruckResourceManager mTruckResourceManager;
	private TrailerResourceManager mTrailerResourceManager;
	private BackgroundResourceManager mBackgroundResourceManager;
	private FontManager mFontManager;
	private PhysicsManager mPhysicsManager;

	// ======================================================
	// CONSTRUCTORS
	// ======================================================

	private static GameResourceManager sInstance;

	/**
	 * Creates the single instance only when none exists. Later calls leave the existing one, and
	 * any textures it has loaded, in place.
	 */
	public static void init()
	{
		if (sInstance == null)
		{
			synchronized (GameResourceManager.class)
			{
				sInstance = new GameResourceManager();
			}
		}
	}

	/**
	 * Throws rather than creating an instance lazily, so a missing init() fails at the first
	 * access instead of surfacing later as a null.
	 */
	public static GameResourceManager getInstance()
	{
		if (sInstance == null)
		{
			throw new IllegalStateException("Resource Manager instance is not initialized. Initialize it using 'init()' method.");
		}
		return sInstance;
	}

	/**
	 * Private, so init() is the only way to create an instance.
	 */
	private GameResourceManager()
	{
	}

	// ======================================================
	// METHODS
	// ======================================================

	public void loadGameResources(Context context, Engine engine, BuildingType type, boolean isGameTexture,
			VertexBufferObjectManager vertexBufferObjectManager)
	{
		// This is a static setting of the AndEngine region factory, so every asset path below,
		// such as "game/petrol_station.png", is resolved under gfx/. MapResourceManager sets the
		// same base path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		TextureManager textureManager = engine.getTextureManager();
		// ================ BACKGROUND ==========================================
		BitmapTextureAtlas backgroundTextureAtlas = new BitmapTextureAtlas(textureManager, 1043, 401,
				BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		// The region is placed at the atlas's top-left corner, so the image must fit within the
		// 1043x401 atlas.
		mPetrolStation = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas,
				context, "game/petrol_station.png", 0, 0); //$NON-NLS-1$
		addedAtlases(backgroundTextureAtlas);
		addedTextures(mPetrolStation);
		BitmapTextureAtlas targetTextureAtlas;
		// With isGameTexture, the target building uses the building type's own texture and atlas
		// size. Otherwise every type shares the construction image in a 972x624 atlas.
		if (isGameTexture)
		{
			targetTextureAtlas = new BitmapTextureAtlas(textureManager, type.getGameSize(),
					BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
			mTargetBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(targetTextureAtlas,
					context, type.getGameTexture(), 0, 0);
		}
		else
		{
			targetTextureAtlas = new BitmapTextureAtlas(textureManager, new Point(972, 624),
					BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
			mTargetBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(targetTextureAtlas,
					context, "game/construction.png", 0, 0); //$NON-NLS-1$
		}
		addedAtlases(targetTextureAtlas);
		addedTextures(mTargetBuilding);

		// The factory may return null. In that case mTargetBuilding1 keeps its prior value, which
		// is null unless an earlier call set it. targetTextureAtlas is reused here only as a local
		// holder for each returned atlas.
		Pair<BitmapTextureAtlas, ITextureRegion> targetGraphics1 = ResourceManagerFactory
				.getTargetGraphics1(context, textureManager);
		if (targetGraphics1 != null)
		{
			targetTextureAtlas = targetGraphics1.first;
			mTargetBuilding1 = targetGraphics1.second;
			addedAtlases(targetTextureAtlas);
			addedTextures(mTargetBuilding1);
		}

		// The hole graphic depends on both the building type and the isGameTexture choice, and it
		// is skipped in the same way when the factory returns null.
		Pair<BitmapTextureAtlas, ITextureRegion> targetHole = ResourceManagerFactory.getTargetHole(context,
				textureManager, type, isGameTexture);
		if (targetHole != null)
		{
			targetTextureAtlas = targetHole.first;
			mTargetHole = targetHole.second;
			addedAtlases(targetTextureAtlas);
			addedTextures(mTargetHole);
		}

		BitmapTextureAtlas rollAtlas = new BitmapTextureAtlas(textureManager, 24, 24,
				BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		mRoll = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rollAtlas, context, "roller.png", 0,
				0); //$NON-NLS-1$
		addedAtlases(rollAtlas);
		addedTextures(mRoll);

		BitmapTextureAtlas loaderAtlas = new BitmapTextureAtlas(textureManager, 16, 16,
				BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		mLoader = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loaderAtlas, context, "unloader.png",
				0, 0); //$NON-NLS-1$
		addedAtlases(loaderAtlas);
		addedTextures(mLoader);

		// This overload takes no goods type. The image for a specific goods type is loaded
		// separately by loadLoadedSources.
		Pair<BitmapTextureAtlas, ITextureRegion> pair = ResourceManagerFactory.getGoodGraphics(context,
				textureManager);
		mGoodTexture = pair.second;
		addedAtlases(pair.first);
		addedTextures(mGoodTexture);
		// ================ LOADING SIGNS ================================================
		loadLoadingSigns(context, textureManager);

		// ================== TRUCK ===================================
		mTruckResourceManager = new TruckResourceManagerImpl(context, textureManager);
		// Each sub-manager is created anew on every call and loads its own textures. clear() later
		// calls its clear.
		mTruckResourceManager.load();

		// ================== TRAILER ===================================
		mTrailerResourceManager = new TrailerResourceManagerImpl(context, textureManager);
		mTrailerResourceManager.load();

		// ==================== BACKGROUND TEXTURE ==========================
		mBackgroundResourceManager = ResourceManagerFactory
				.getBackgroundResourceManager(context, textureManager);
		mBackgroundResourceManager.load();
		// ================ FONT ==================================
		mFontManager = new FontManager(engine.getFontManager(), textureManager);
		mFontManager.load();

		// ============== PHYSICS =============================
		mPhysicsManager = new PhysicsManager();
		// The three PhysicsShapeEditor getters below read from this manager, which loads its data
		// through the context.
		mPhysicsManager.load(context);

		// The inherited load() runs only after every atlas and region above, including the loading
		// signs, has been passed to addedAtlases and addedTextures.
		load();
		mVertexBufferObjectManager = vertexBufferObjectManager;
	}

	/**
	 * Builds one atlas per LoadingType, sized to the type's Point. For example, SIGN gets a
	 * 300x364 atlas filled from loaders/loading_sign.png under gfx/. Four types are kept in
	 * fields. TOP matches no case and falls through to default, but its atlas and region are still
	 * registered.
	 */
	private void loadLoadingSigns(Context context, TextureManager textureManager)
	{
		for (LoadingType type : LoadingType.values())
		{
			BitmapTextureAtlas loadingTextureAtlas = new BitmapTextureAtlas(textureManager, type.getSize(),
					BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
			TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					loadingTextureAtlas, context, type.getPath(), 0, 0);
			switch (type)
			{
				case SIGN:
					mLoadingSign = textureRegion;
					break;
				case RIGHT:
					mLoadingRight = textureRegion;
					break;
				case BOTTOM:
					// The BOTTOM constant is stored as the right-bottom piece.
					mLoadingRightBottom = textureRegion;
					break;
				case TURN:
					mLoadingTurn = textureRegion;
					break;
				default:
					break;
			}
			addedTextures(textureRegion);
			addedAtlases(loadingTextureAtlas);
		}
	}

	/**
	 * Loads the image for one goods type on demand, separately from loadGameResources, and
	 * overwrites mLoadedGoodTexture on each call. Unlike loadGameResources, this method loads the
	 * atlas itself, and only when the factory returned one.
	 */
	public void loadLoadedSources(Context context, TextureManager textureManager, GoodsType goodsType)
	{
		Pair<BitmapTextureAtlas, ITextureRegion> pair = ResourceManagerFactory.getGoodGraphics(context,
				textureManager, goodsType);
		mLoadedGoodTexture = pair.second;
		addedAtlases(pair.first);
		addedTextures(pair.second);
		if (pair.first != null)
		{
			pair.first.load();
		}
	}

	public BackgroundResourceManager getBackgroundResourceManager()
	{
		return mBackgroundResourceManager;
	}

	/**
	 * Getters like this one delegate to a sub-manager created in loadGameResources, so they must
	 * not be called before that method.
	 */
	public ITextureRegion getDirt()
	{
		return mBackgroundResourceManager.getDirt();
	}

	public ITextureRegion getAsphalt()
	{
		return mBackgroundResourceManager.getAsphalt();
	}

	public ITextureRegion getTruckTop()
	{
		return mTruckResourceManager.getTruckTop();
	}

	public ITextureRegion getTruckBottom()
	{
		return mTruckResourceManager.getTruckBottom();
	}

	public ITextureRegion getTruckWheel()
	{
		return mTruckResourceManager.getWheel();
	}

	public ITextureRegion getTrailerWheel()
	{
		return mTrailerResourceManager.getWheel();
	}

	public ITextureRegion getTrailerTop()
	{
		return mTrailerResourceManager.getTrailerTop();
	}

	public ITextureRegion getTrailerBottom()
	{
		return mTrailerResourceManager.getTrailerBottom();
	}

	public ITextureRegion getTrailerBack()
	{
		return mTrailerResourceManager.getTrailerBack();
	}

	public ITextureRegion getPetrolStation()
	{
		return mPetrolStation;
	}

	public ITextureRegion getTargetBuilding()
	{
		return mTargetBuilding;
	}

	public ITextureRegion getTargetBuilding1()
	{
		return mTargetBuilding1;
	}

	public ITextureRegion getTargetHole()
	{
		return mTargetHole;
	}

	public ITextureRegion getRoll()
	{
		return mRoll;
	}

	public ITextureRegion getLoader()
	{
		return mLoader;
	}

	public ITextureRegion getGoodTexture()
	{
		return mGoodTexture;
	}

	public ITextureRegion getLoadedGoodTexture()
	{
		return mLoadedGoodTexture;
	}

	public ITextureRegion getLoadingSign()
	{
		return mLoadingSign;
	}

	public ITextureRegion getLoadingRight()
	{
		return mLoadingRight;
	}

	public ITextureRegion getLoadingRightBottom()
	{
		return mLoadingRightBottom;
	}

	public ITextureRegion getLoadingTurn()
	{
		return mLoadingTurn;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mVertexBufferObjectManager;
	}

	/**
	 * The three editors come from the PhysicsManager that loadGameResources loads with the
	 * context.
	 */
	public PhysicsShapeEditor getPhysicsShapeEditor()
	{
		return mPhysicsManager.getPhysicsShapeEditor();
	}

	public PhysicsShapeEditor getPhysicsShapeEditorTrailers()
	{
		return mPhysicsManager.getPhysicsShapeEditorTrailers();
	}

	public PhysicsShapeEditor getPhysicsShapeEditorCommon()
	{
		return mPhysicsManager.getPhysicsShapeEditorCommon();
	}

	/**
	 * super.clear() runs first. Each sub-manager is cleared only when it has been set, so calling
	 * clear() before any load does not fail.
	 */
	@Override
	public void clear()
	{
		super.clear();
		if (mTruckResourceManager != null)
		{
			mTruckResourceManager.clear();
		}

		if (mTrailerResourceManager != null)
		{
			mTrailerResourceManager.clear();
		}

		if (mBackgroundResourceManager != null)
		{
			mBackgroundResourceManager.clear();
		}

		if (mFontManager != null)
		{
			mFontManager.clear();
		}
	}

}
