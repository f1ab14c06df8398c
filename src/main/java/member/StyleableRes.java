/*
 * Copies the ItemInfoView styleable from R. The int array is the attribute set passed to
 * obtainStyledAttributes, and each int constant is an index into the TypedArray that call returns.
 */
package member;

import com.ixlazo.R;

/**
 * Styleable attribute resource ids, named as the code reads them.
 */
public final class StyleableRes {
    public static final int[] ItemInfoView = R.styleable.ItemInfoView;
    /**
     * Indices are read from R as they are, so they stay in step with the array's order.
     */
    public static final int arrow = R.styleable.ItemInfoView_arrow;
    public static final int check = R.styleable.ItemInfoView_check;
    public static final int icon = R.styleable.ItemInfoView_icon;
    public static final int iconEnd = R.styleable.ItemInfoView_iconEnd;
    public static final int itemName = R.styleable.ItemInfoView_itemName;
    public static final int line = R.styleable.ItemInfoView_line;
    public static final int redDot = R.styleable.ItemInfoView_redDot;
    public static final int valueTips = R.styleable.ItemInfoView_valueTips;
}
