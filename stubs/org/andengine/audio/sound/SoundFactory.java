// Stand-in for AndEngine's org.andengine.audio.sound.SoundFactory: loads a sound asset into the SoundPool. The asset
// is copied once to the app's cache directory (same relative path) and the SoundPool loads that file.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SoundFactory {
    private SoundFactory() {
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath)
            throws IOException {
        final File file = new File(pContext.getCacheDir(), pAssetPath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = pContext.getAssets().open(pAssetPath); OutputStream out = new FileOutputStream(file)) {
                final byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        final int soundID = pSoundManager.getSoundPool().load(file.getAbsolutePath(), 1);
        return new Sound(pSoundManager, soundID);
    }
}
