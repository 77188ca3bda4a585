// Stand-in for AndEngine's org.andengine.opengl.texture.region.TiledTextureRegion: an image cut into columns x rows
// equal tiles; its width and height are those of one tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    public TiledTextureRegion(final ITexture pTexture, final float pWidth, final float pHeight,
                              final int pTileColumns, final int pTileRows) {
        super(pTexture, pWidth / pTileColumns, pHeight / pTileRows);
    }
}
