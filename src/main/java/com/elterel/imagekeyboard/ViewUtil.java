/*
 * View helpers for layout inflation, a scale pulse animation, theme attribute lookup and GIF
 * decoding. The borderless selectable background id is resolved from the theme once and cached in
 * a static field for all later callers.
 */
package com.elterel.imagekeyboard;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Collection of utils for views
 */
public class ViewUtil {
    /**
     * Holds -1 until the first lookup; after that the first context's theme decides the value for
     * every caller.
     */
    static int selectableItemBackgroundId = -1;

    public static <T> T inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        // The cast is unchecked, so T must match what inflate returns. That is the inflated root,
        // or the parent itself when attachToRoot is true.
        return (T) LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, attachToRoot);
    }

    public static ObjectAnimator getPulseAnimator(View target, float decreaseRatio, float increaseRatio) {
        // The scale goes from 1 to decreaseRatio at 27.5% of the run, then to increaseRatio at
        // 69%, then back to 1. With the 544 ms duration that places the low point near 150 ms and
        // the peak near 375 ms.
        Keyframe k0 = Keyframe.ofFloat(0, 1f);
        Keyframe k1 = Keyframe.ofFloat(0.275f, decreaseRatio);
        Keyframe k2 = Keyframe.ofFloat(0.69f, increaseRatio);
        Keyframe k3 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX", k0, k1, k2, k3);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY", k0, k1, k2, k3);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        scaleAnimator.setDuration(544L);

        return scaleAnimator;
    }

    public static int resIdFrom(Context context, int attr) {
        TypedValue outValue = new TypedValue();
        // resolveRefs is true, so resourceId holds the final resource. It stays 0 when the
        // attribute is missing or is not a reference.
        context.getTheme().resolveAttribute(attr, outValue, true);
        return outValue.resourceId;
    }

    public static int getSelectableItemBackgroundId(Context context) {
        if (selectableItemBackgroundId == -1) {
            selectableItemBackgroundId =
                    ViewUtil.resIdFrom(
                            context,
                            // borderless for ripple on imageview
                            android.R.attr.selectableItemBackgroundBorderless
                    );
        }

        return selectableItemBackgroundId;
    }

    // Returns null if the stream cannot be decoded
    public static GifDrawable createGifDrawable(InputStream inputStream) {
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(inputStream);
        } catch (IOException e) {
        }
        return gifDrawable;
    }
}
