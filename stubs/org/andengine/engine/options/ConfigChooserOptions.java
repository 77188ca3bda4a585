// Stand-in for AndEngine's org.andengine.engine.options.ConfigChooserOptions: GL surface config wishes (kept only, no GL here).
package org.andengine.engine.options;

public class ConfigChooserOptions {
    private boolean mRequestedMultiSampling;

    public ConfigChooserOptions setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
        mRequestedMultiSampling = pRequestedMultiSampling;
        return this;
    }
}
