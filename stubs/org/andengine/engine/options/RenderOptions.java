// Stand-in for AndEngine's org.andengine.engine.options.RenderOptions: render wishes (kept only, no GL here).
package org.andengine.engine.options;

public class RenderOptions {
    private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();
    private boolean mDithering;

    public ConfigChooserOptions getConfigChooserOptions() {
        return mConfigChooserOptions;
    }

    public RenderOptions setDithering(final boolean pDithering) {
        mDithering = pDithering;
        return this;
    }
}
