/*
 * Contract for screen resource holders: load() builds textures and fonts through the engine's
 * managers, and clear() releases them.
 */
package com.mivador.simulatorbillionaire.resources;

import android.content.Context;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

public interface ResourceManager
{
	public void load(Context context, TextureManager textureManager, FontManager fontManager);
	public void clear();
}
