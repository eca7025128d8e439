/*
 * A single pager page built from a layout resource. It inflates the layout when the pager asks for
 * it, puts the shared click listener on the root view, and drops both when destroyed. Its title
 * and image ids are always 0.
 */
package com.elterel.imagekeyboard.ui;

import android.view.View;
import android.view.ViewGroup;

import com.elterel.imagekeyboard.ViewUtil;

public class TabPagerItem implements TabPagerAdapter.Item {

    int layoutId;
    View view;
    View.OnClickListener onClickListener;

    public TabPagerItem(int layoutId, View.OnClickListener onClickListener) {
        this.layoutId = layoutId;
        this.onClickListener = onClickListener;
    }

    public int getTitleId() {
        return 0;
    }

    public int getImageId() {
        return 0;
    }

    public View instantiatePagerView(final ViewGroup container) {
        // Inflated without attaching, because TabPagerAdapter.instantiateItem adds the view to the
        // container itself.
        view = ViewUtil.inflate(layoutId, container, false);
        view.setOnClickListener(onClickListener);
        return view;
    }

    public void onSelected() {}

    public void onDestroy() {
        // Clears the listener and the reference; if the page is created again,
        // instantiatePagerView inflates a fresh view.
        view.setOnClickListener(null);
        view = null;
    }
}
