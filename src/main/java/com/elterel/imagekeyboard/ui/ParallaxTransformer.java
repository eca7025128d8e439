package com.elterel.imagekeyboard.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a page's content at half the rate of the page while it scrolls; at position 0 (a page at
 * rest) the offset is 0.
 */
public class ParallaxTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (!(page instanceof ViewGroup)) return;

        ViewGroup group = (ViewGroup) page;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setTranslationX(position * page.getWidth() / 2);
        }
    }
}
