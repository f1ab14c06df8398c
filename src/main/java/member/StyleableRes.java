package member;

import com.ixlazo.R;

/**
 * Styleable attribute resource ids, named as the code reads them.
 */
public final class StyleableRes {
    public static final int[] ItemInfoView = R.styleable.ItemInfoView;
    public static final int[] arrow = R.styleable.arrow;
    public static final int[] check = R.styleable.check;
    public static final int[] icon = R.styleable.icon;
    public static final int[] iconEnd = R.styleable.iconEnd;
    public static final int[] itemName = R.styleable.itemName;
    public static final int[] line = R.styleable.line;
    public static final int[] redDot = R.styleable.redDot;
    public static final int[] valueTips = R.styleable.valueTips;
}
