/*
 * Holds R.color ids in normal and selected pairs for name and count, plus a description
 * background; each is a resource id, so it must go through Context.getColor before it is used as a
 * color.
 */
package app.gift.resources;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class GiftColorRes {
    public static final int defaultDescBgColor = R.color.defaultDescBgColor;
    public static final int normalCountColor = R.color.normalCountColor;
    public static final int normalNameColor = R.color.normalNameColor;
    public static final int selectedCountColor = R.color.selectedCountColor;
    public static final int selectedNameColor = R.color.selectedNameColor;
}
