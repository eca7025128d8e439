package com.elterel.imagekeyboard;

import java.util.Arrays;
import java.util.List;

/**
 * Layout ids of the intro pages, in order
 */
public class IntroLayouts {

    /**
     * Order is the order the intro pages are shown; the list is fixed-size.
     */
    private static List<Integer> ids = Arrays.asList(
            R.layout.intro_layout,
            R.layout.install_layout,
            R.layout.unlock_layout,
            R.layout.home_layout
    );

    public static List<Integer> getIds() {
        return ids;
    }
}
