/*
 * Base for texture resource managers. Subclasses register atlases and texture regions, and load()
 * loads each registered atlas. clear() unloads the regions' textures from the hardware, drops the
 * atlas sources, and empties both lists, so everything must be registered again before the next
 * load.
 */
package com.mivador.simulatorbillionaire.resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class BaseResourceManager {

    protected List<BitmapTextureAtlas> mAtlases;
    protected List<ITextureRegion> mTextures;


    public BaseResourceManager() {
        mAtlases = new ArrayList<>();
        mTextures = new ArrayList<>();
    }

    public void addedAtlases(BitmapTextureAtlas... atlases) {
        mAtlases.addAll(Arrays.asList(atlases));
    }

    public void addedTextures(ITextureRegion... textures) {
        mTextures.addAll(Arrays.asList(textures));
    }

    public void load() {
        for (BitmapTextureAtlas bitmapTextureAtlas : mAtlases) {
            if (bitmapTextureAtlas != null)
                bitmapTextureAtlas.load();
        }
    }

    public void clear() {
        for (ITextureRegion texture : mTextures) {
            // The isLoadedToHardware check skips textures already unloaded, such as several
            // regions that share one atlas texture.
            if (texture != null && texture.getTexture().isLoadedToHardware()) {
                texture.getTexture().unload();
            }
        }

        for (BitmapTextureAtlas atlas : mAtlases) {
            if (atlas != null)
                atlas.clearTextureAtlasSources();
        }
        mTextures.clear();
        mAtlases.clear();
    }
}
