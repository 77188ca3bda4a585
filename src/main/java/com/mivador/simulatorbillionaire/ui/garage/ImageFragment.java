/*
 * Shows one drawable inside the fragment, positioned toward the left of the screen. getInstance
 * stores the drawable's resource id in the arguments bundle, and onCreateView reads it back and
 * sets it on the image. The image's side margins are then sized from the screen width.
 */
package com.mivador.simulatorbillionaire.ui.garage;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.utils.UiUtils;

public class ImageFragment extends Fragment {

    private static final String INTENT_EXTRA_IMAGE_RES_ID = "INTENT_EXTRA_IMAGE_RES_ID";

    /**
     * Create instances through this factory rather than the bare constructor, because onCreateView
     * throws when no arguments bundle is set.
     */
    public static ImageFragment getInstance(@DrawableRes final int imageResId) {
        final Bundle args = new Bundle();
        args.putInt(INTENT_EXTRA_IMAGE_RES_ID, imageResId);
        final ImageFragment imageFragment = new ImageFragment();
        imageFragment.setArguments(args);
        return imageFragment;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_image, container, false);
        final Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Image Res Id should be set before using");
        }
        final ImageView ivImage = root.findViewById(R.id.iv_image);
        ivImage.setImageResource(args.getInt(INTENT_EXTRA_IMAGE_RES_ID));
        // Without a context the screen size can't be read, so the image keeps the margins from the
        // layout.
        if (getContext() == null) {
            return root;
        }
        Point screenSize = UiUtils.getScreenSize(getContext());
        // The cast throws ClassCastException unless the image's layout params are
        // RelativeLayout.LayoutParams.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // On a 1000 px wide screen this gives a 340 px right margin and a 90 px left margin, so
        // the image sits in the 570 px between them, left of center.
        lp.rightMargin = (int) (screenSize.x * 0.34);
        lp.leftMargin = (int) (screenSize.x * 0.09);
        ivImage.setLayoutParams(lp);
        return root;
    }
}
