/*
 * Loads and releases the map screen's graphics: the same font at two sizes, nine map tiles, an
 * icon per building type, icons per goods type, a construction image, three status signs and a
 * background icon. load() creates each atlas, fills it from an asset under gfx/ and loads it
 * straight away. clear() unloads the atlases and clears their sources. Getters hand out regions by
 * index, BuildingType or GoodsType and return whatever the last load() left, so they belong after
 * load().
 */
package com.mivador.simulatorbillionaire.resources;

import android.content.Context;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class MapResourceManager implements ResourceManager
{

	private static final String TAG = "MapResourceManager";

	/**
	 * This value is also the length of mapTextures and mapAtlases, so valid getMapTexture indices
	 * run from 0 to 8.
	 */
	public static final int PUZZLES_COUNT = 9;
	private VertexBufferObjectManager vertexBufferObjectManager;
	/**
	 * Filled by index in load(), where slot i holds isometric/map_(i+1).jpg.
	 */
	private ITextureRegion[] mapTextures = new ITextureRegion[PUZZLES_COUNT];
	/**
	 * Keyed by BuildingType. put() in load() replaces any existing entry, so a repeated load()
	 * without clear() still leaves one atlas per type.
	 */
	private Map<BuildingType, BitmapTextureAtlas> buildingAtlases = new HashMap<BuildingType, BitmapTextureAtlas>();
	private Map<BuildingType, ITextureRegion> buildingTextures = new HashMap<BuildingType, ITextureRegion>();
	private BitmapTextureAtlas[] mapAtlases;
	private BitmapTextureAtlas constructionAtlas;
	private ITextureRegion constructionTexture;
	private Font fontSmall;
	private Font fontBig;
	private BitmapTextureAtlas truckSignAtlas;
	private ITextureRegion truckSignTexture;
	private BitmapTextureAtlas electricitySignAtlas;
	private ITextureRegion electricitySignTexture;
	private BitmapTextureAtlas constructionSignAtlas;
	private ITextureRegion constructionSignTexture;
	/**
	 * These maps hold no entry for GoodsType.MONEY or ELECTRICITY, so lookups for those types
	 * return null.
	 */
	private Map<GoodsType, BitmapTextureAtlas> goodIconAtlases = new HashMap<GoodsType, BitmapTextureAtlas>();
	private Map<GoodsType, ITextureRegion> goodIconTextures = new HashMap<GoodsType, ITextureRegion>();
	private BitmapTextureAtlas backgroundMapIconAtlas;
	private ITextureRegion backgroundMapIcon;

	public MapResourceManager(VertexBufferObjectManager vbo)
	{
		vertexBufferObjectManager = vbo;
	}

	@Override
	public void load(Context context, TextureManager textureManager, FontManager fontManager)
	{

		// Fonts are created only while null. clear() unloads them and drops the references, so a
		// later load() creates them again.
		if (fontSmall == null)
		{
			// Uses a 512x256 texture for the size-32 font. prepareLetters then renders the listed
			// characters into that texture ahead of first use.
			fontSmall = FontFactory.createFromAsset(fontManager, textureManager, 512, 256, context.getAssets(),
					"fonts/BRLNSDB.TTF", 32, true, Color.WHITE_ARGB_PACKED_INT); //$NON-NLS-1$
			fontSmall.load();
			fontSmall.prepareLetters("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ???".toCharArray());
		}

		if (fontBig == null)
		{
			// The size-84 font gets a 512x512 texture, twice the height of the small font's
			// texture.
			fontBig = FontFactory.createFromAsset(fontManager, textureManager, 512, 512, context.getAssets(),
					"fonts/BRLNSDB.TTF", 84, true, Color.WHITE_ABGR_PACKED_INT); //$NON-NLS-1$
			fontBig.load();
			fontBig.prepareLetters("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ???".toCharArray());
		}

		// Sets a static base path on the region factory, the same value GameResourceManager sets,
		// so the paths below resolve under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// A new array is created on every call. Each map atlas is 1000x900 in RGBA_8888, and i = 0
		// loads isometric/map_1.jpg.
		mapAtlases = new BitmapTextureAtlas[PUZZLES_COUNT];
		for (int i = 0; i < PUZZLES_COUNT; i++)
		{
			mapAtlases[i] = new BitmapTextureAtlas(textureManager, 1000, 900,
					BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
			mapTextures[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mapAtlases[i], context,
					"isometric/map_" + (i + 1) + ".jpg", 0, 0); //$NON-NLS-1$ //$NON-NLS-2$

			// A tile that fails to load is logged, and the loop moves on to the next tile. The
			// other atlases in this method are loaded without such a guard.
			try
			{
				mapAtlases[i].load();
			}
			catch (Exception e)
			{
				Logger.error(TAG, e);
			}
		}

		// Creates one atlas per building type, sized by that type's map icon size, and loads it
		// right after creation.
		for (BuildingType type : BuildingType.values())
		{
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(textureManager, type.getMapIconSize());
			TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
					type.getMapIconTexture(), 0, 0);
			buildingAtlases.put(type, atlas);
			buildingTextures.put(type, region);
			atlas.load();
		}

		constructionAtlas = new BitmapTextureAtlas(textureManager, 359, 300);
		constructionTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(constructionAtlas, context,
				"isometric/construction.png", 0, 0);
		constructionAtlas.load();
		
		truckSignAtlas = new BitmapTextureAtlas(textureManager, 144, 144);
		truckSignTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(truckSignAtlas, context,
				"isometric/truck_icon.png", 0, 0);
		truckSignAtlas.load();
		
		electricitySignAtlas = new BitmapTextureAtlas(textureManager, 144, 144);
		electricitySignTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(electricitySignAtlas, context,
				"isometric/no_power_icon.png", 0, 0);
		electricitySignAtlas.load();
		
		constructionSignAtlas = new BitmapTextureAtlas(textureManager, 144, 144);
		constructionSignTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(constructionSignAtlas, context,
				"isometric/construction_icon.png", 0, 0);
		constructionSignAtlas.load();
		
		// Created here, but its atlas is loaded only after the goods loop.
		backgroundMapIconAtlas = new BitmapTextureAtlas(textureManager, 120, 50);
		backgroundMapIcon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundMapIconAtlas, context, "icons/bg_icons.png", 0, 0);
				
		for (GoodsType goodsType : GoodsType.values())
		{
			// Money and electricity get no map icon, so getMapIconTexture returns null for them.
			if (!goodsType.equals(GoodsType.MONEY) && !goodsType.equals(GoodsType.ELECTRICITY))
			{
				BitmapTextureAtlas atlas = new BitmapTextureAtlas(textureManager, goodsType.getTextureSize());
				TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
						goodsType.getTexture(), 0, 0);
				goodIconAtlases.put(goodsType, atlas);
				goodIconTextures.put(goodsType, region);
				atlas.load();
			}
		}
		backgroundMapIconAtlas.load();
		
	}

	@Override
	public void clear()
	{
		// Every texture is unloaded and then has its sources cleared. The building and goods maps
		// are emptied as well.
		if (fontSmall != null)
		{
			fontSmall.unload();
			fontSmall = null;
		}

		if (fontBig != null)
		{
			fontBig.unload();
			fontBig = null;
		}

		if (mapAtlases != null)
		{
			// Each map atlas is unloaded first and then emptied of its asset sources.
			for (BitmapTextureAtlas atlas : mapAtlases)
			{
				if (atlas != null)
				{
					atlas.unload();
					atlas.clearTextureAtlasSources();
				}
			}
		}
		if(constructionTexture != null)
		{
			// A region's texture is the atlas it was created in, so this call unloads
			// constructionAtlas before its sources are cleared.
			constructionTexture.getTexture().unload();
		}
		if(constructionAtlas != null)
		{
			constructionAtlas.clearTextureAtlasSources();
		}

		if (truckSignTexture != null)
		{
			truckSignTexture.getTexture().unload();
		}
		if (truckSignAtlas != null)
		{
			truckSignAtlas.clearTextureAtlasSources();
		}
		
		if (electricitySignTexture != null)
		{
			electricitySignTexture.getTexture().unload();
		}
		if (electricitySignAtlas != null)
		{
			electricitySignAtlas.clearTextureAtlasSources();
		}
		
		if (constructionSignTexture != null)
		{
			constructionSignTexture.getTexture().unload();
		}
		if (constructionSignAtlas != null)
		{
			constructionSignAtlas.clearTextureAtlasSources();
		}
		
		// Emptying these maps makes getMapBuildingTexture and getMapIconTexture return null until
		// the next load().
		if(buildingTextures != null)
		{
			for(ITextureRegion region : buildingTextures.values())
			{
				region.getTexture().unload();
			}
			buildingTextures.clear();
		}
		if(buildingAtlases != null)
		{
			for(BitmapTextureAtlas atlas : buildingAtlases.values())
			{
				atlas.clearTextureAtlasSources();
			}
			buildingAtlases.clear();
		}
		if (goodIconTextures != null)
		{
			for (ITextureRegion region : goodIconTextures.values())
			{
				region.getTexture().unload();
			}
			goodIconTextures.clear();
		}
		if (goodIconAtlases != null)
		{
			for (BitmapTextureAtlas atlas : goodIconAtlases.values())
			{
				atlas.clearTextureAtlasSources();
			}
			goodIconAtlases.clear();
		}
		// This atlas is unloaded directly, the same way as the map tiles, rather than through its
		// region.
		if(backgroundMapIconAtlas != null)
		{
			backgroundMapIconAtlas.unload();
			backgroundMapIconAtlas.clearTextureAtlasSources();
		}
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return vertexBufferObjectManager;
	}

	public Font getFontSmall()
	{
		return fontSmall;
	}

	public Font getFontBig()
	{
		return fontBig;
	}

	/**
	 * There is no bounds check, so an index outside 0 to PUZZLES_COUNT - 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ITextureRegion getMapTexture(int index)
	{
		return mapTextures[index];
	}
	
	/**
	 * Returns null for any type missing from the map, which is every type after clear() and before
	 * the next load().
	 */
	public ITextureRegion getMapBuildingTexture(BuildingType buildingType)
	{
		return buildingTextures.get(buildingType);
	}

	public ITextureRegion getConstructionTexture()
	{
		return constructionTexture;
	}
	
	public ITextureRegion getTruckSignTexture()
	{
		return truckSignTexture;
	}
	
	public ITextureRegion getElectricitySignTexture()
	{
		return electricitySignTexture;
	}
	
	public ITextureRegion getConstructionSignTexture()
	{
		return constructionSignTexture;
	}
	
	public ITextureRegion getBackgroundMapIcon()
	{
		return backgroundMapIcon;
	}

	public ITextureRegion getMapIconTexture(GoodsType goodsType)
	{
		return goodIconTextures.get(goodsType);
	}

}
