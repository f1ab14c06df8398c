/*
 * Exposes R.layout ids as int constants, each equal to the R.layout entry with the same snake-case
 * name.
 */
package app.gift;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class GiftPanelLayouts {
    public static final int checkItem = R.layout.check_item;
    public static final int constraintItem = R.layout.constraint_item;
    public static final int constraintTextLayout = R.layout.constraint_text_layout;
    /**
     * giftItem and giftItemView are separate layout resources, not aliases of each other.
     */
    public static final int giftItem = R.layout.gift_item;
    public static final int giftItemView = R.layout.gift_item_view;
    public static final int giftPagerLayout = R.layout.gift_pager_layout;
    public static final int imageTextLayout = R.layout.image_text_layout;
    public static final int linearItem = R.layout.linear_item;
    public static final int recyclerItemLayout = R.layout.recycler_item_layout;
    public static final int shapeableItem = R.layout.shapeable_item;
}
