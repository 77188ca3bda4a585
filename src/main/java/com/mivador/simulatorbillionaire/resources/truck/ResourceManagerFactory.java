/*
 * Builds atlas and texture region pairs for the game scene: the background manager, the target
 * building, its unload hole and the goods being carried. Choices come from the target building
 * stored in the map preferences or from the arguments. None of these methods calls load on the
 * atlases it creates; each pair hands the atlas back so the caller can load and later release it
 * together with the region. Some methods return null for building types they do not cover, so
 * callers must check the result.
 */
package com.mivador.simulatorbillionaire.resources.truck;

import android.content.Context;
import android.util.Pair;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.resources.background.BackgroundResourceManager;
import com.mivador.simulatorbillionaire.resources.background.BackgroundResourceManager1;

import java.util.Random;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class ResourceManagerFactory {
	
	public static BackgroundResourceManager getBackgroundResourceManager(Context context, TextureManager textureManager) {
		// nextInt(3) yields 0, 1 or 2; each case and the fallback after the switch build a
		// BackgroundResourceManager1 from the same two arguments.
		int rnd = new Random().nextInt(3);
		switch (rnd) {
			case 0: 
				return new BackgroundResourceManager1(context, textureManager);
			case 1: 
				return new BackgroundResourceManager1(context, textureManager);
			case 2:
				return new BackgroundResourceManager1(context, textureManager);
		}
		return new BackgroundResourceManager1(context, textureManager);
	}
	
	// 1. bitmap  2. region
	// PAIR<bitmap, region>
	public static Pair<BitmapTextureAtlas, ITextureRegion> getTargetGraphics1(Context context, TextureManager textureManager) {
		
		BitmapTextureAtlas atlas;
		TextureRegion textureRegion;
		
		// The target building is read from the map preferences on every call, so the result
		// follows whatever building is stored at that moment.
		switch (MapPrefs.targetBuilding()) {
			case TIMBER:
			case SAWMILL:
			case STEEL_WORKS:
			case GLASS_FACTORY:
			case LIMESTONE_FACTORY:
				// The five processing buildings share one loader image; RGBA_4444 uses 16 bits per
				// pixel, half of RGBA_8888, at the cost of colour depth.
				atlas = new BitmapTextureAtlas(textureManager, 349, 266, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/loader.png", 0, 0);
				break;
			case COAL_MINE:
				// Each mine-like building gets its own image and atlas dimensions, with the image
				// placed at the atlas origin.
				atlas = new BitmapTextureAtlas(textureManager, 257, 442, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/coal_mine_2.png", 0, 0);
				break;
			case QUARRY:
				atlas = new BitmapTextureAtlas(textureManager, 257, 450, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/stone_mine_2.png", 0, 0);
				break;
			case SAND_QUARRY:
				atlas = new BitmapTextureAtlas(textureManager, 257, 459, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/sand_box_2.png", 0, 0);
				break;
			case IRON_MINE:
				atlas = new BitmapTextureAtlas(textureManager, 257, 450, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
				textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/iron_mine_2.png", 0, 0);
				break;
			// Building types without a case get null instead of a pair.
			default:
				return null;
		}
		
		// Pair.first is the atlas and Pair.second the region.
		return new Pair<BitmapTextureAtlas, ITextureRegion>(atlas, textureRegion);
	}
	
	// 1. bitmap  2. region
	// PAIR<bitmap, region>
	public static Pair<BitmapTextureAtlas, ITextureRegion> getTargetHole(Context context, TextureManager textureManager, BuildingType type, boolean targetBuilt) {
		
		// The result is null only when targetBuilt is true and the type is not one of the eight
		// listed cases; otherwise it is a 240 by 300 unload hole pair.
		BitmapTextureAtlas atlas;
		TextureRegion textureRegion;
		
		// An unbuilt target gets the unload hole for any building type; a built one gets it only
		// for the types listed below.
		if (targetBuilt) {
			// Only these building types get an unload hole
			switch (type) {
				case TIMBER:
				case SAWMILL:
				case STEEL_WORKS:
				case GLASS_FACTORY:
				case LIMESTONE_FACTORY:
					atlas = new BitmapTextureAtlas(textureManager, 240, 300, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/unload_hole.png", 0, 0);
					break;
				case POWER_PLANT:
				case CONCRETE_FACTORY:
				case CEMENT_FACTORY:
					atlas = new BitmapTextureAtlas(textureManager, 240, 300, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/unload_hole.png", 0, 0);
					break;
				default:
					// Built targets of types not listed get no hole.
					return null;
			}
		} else {
			// The same 240 by 300 unload hole image as the built cases.
			atlas = new BitmapTextureAtlas(textureManager, 240, 300, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
			textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "game/unload_hole.png", 0, 0);
		}
		
		return new Pair<BitmapTextureAtlas, ITextureRegion>(atlas, textureRegion);
	}
	
	// 1. bitmap  2. region
	// PAIR<bitmap, region>
	public static Pair<BitmapTextureAtlas, ITextureRegion> getGoodGraphics(Context context, TextureManager textureManager) {
		
		// Maps the stored target building to the goods it deals in and delegates to the
		// three-argument overload; COAL_MINE and any building not listed fall through to coal.
		switch (MapPrefs.targetBuilding()) {
			case TIMBER:
				return getGoodGraphics(context, textureManager, GoodsType.TIMBER);
			case SAWMILL:
				return getGoodGraphics(context, textureManager, GoodsType.BOARD);
			case STEEL_WORKS:
				return getGoodGraphics(context, textureManager, GoodsType.STEEL);
			case GLASS_FACTORY:
				return getGoodGraphics(context, textureManager, GoodsType.GLASS);
			case LIMESTONE_FACTORY:
				return getGoodGraphics(context, textureManager, GoodsType.BRICKS);
			case QUARRY:
				return getGoodGraphics(context, textureManager, GoodsType.STONE);
			case SAND_QUARRY:
				return getGoodGraphics(context, textureManager, GoodsType.SAND);
			case IRON_MINE:
				return getGoodGraphics(context, textureManager, GoodsType.IRON);
			case CONCRETE_FACTORY:
				return getGoodGraphics(context, textureManager, GoodsType.CONCRETE);
			case CEMENT_FACTORY:
				return getGoodGraphics(context, textureManager, GoodsType.CEMENT);
			case FISH_MARKET:
				return getGoodGraphics(context, textureManager, GoodsType.FISH);
			case SUPERMARKET:
				return getGoodGraphics(context, textureManager, GoodsType.FISH);
			case FARM:
				return getGoodGraphics(context, textureManager, GoodsType.MILK);
			case MILK_FACTORY:
				return getGoodGraphics(context, textureManager, GoodsType.MILK_PACKED);
			case COAL_MINE:
			default:
				return getGoodGraphics(context, textureManager, GoodsType.COAL);
		}
	}
	
	/**
	 * Builds the pair from the goods type's own game texture path and atlas size, in RGBA_8888
	 * with bilinear filtering, with the region starting at the atlas origin.
	 */
	public static Pair<BitmapTextureAtlas, ITextureRegion> getGoodGraphics(Context context, TextureManager textureManager, GoodsType type) {
		
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(textureManager, type.getTextureSizeGame(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, type.getTextureGame(), 0, 0);
		return new Pair<BitmapTextureAtlas, ITextureRegion>(atlas, textureRegion);
	}

}
