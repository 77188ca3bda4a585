// Stand-in for AndEngine's org.andengine.opengl.texture.bitmap.BitmapTextureFormat: pixel formats of a bitmap texture.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
    RGBA_8888,
    RGBA_4444
}
