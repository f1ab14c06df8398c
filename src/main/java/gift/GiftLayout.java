package gift;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class GiftLayout {
    public static final int EFFECT_FRAGMENT = R.layout.effect_fragment;
}
