/*
 * Collects the swipe package's layout ids under their resource names, each copied from the
 * imported R.layout class. DataBinderMapperImpl keys its lookups on three of these, and
 * ShapeImageBinding inflates layout_swipe_shape_image.
 */
package com.quararo.swipe;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class SwipeLayouts {
    public static final int layout_swipe_cards = R.layout.layout_swipe_cards;
    public static final int layout_swipe_edit = R.layout.layout_swipe_edit;
    public static final int layout_swipe_main = R.layout.layout_swipe_main;
    public static final int layout_swipe_shape_image = R.layout.layout_swipe_shape_image;
    public static final int layout_swipe_single = R.layout.layout_swipe_single;
    public static final int layout_swipe_text = R.layout.layout_swipe_text;
    public static final int layout_swipe_video = R.layout.layout_swipe_video;
}
