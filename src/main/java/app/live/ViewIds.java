/*
 * Holds R.id view ids to use with findViewById inside an inflated layout, which returns null when
 * that layout has no view with the id; avatarImage, badgeImage, svgaImage and titleText equal the
 * fields of those names in app.login.AppIds.
 */
package app.live;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class ViewIds {
    public static final int avatarImage = R.id.avatarImage;
    public static final int badgeImage = R.id.badgeImage;
    public static final int emptyText = R.id.emptyText;
    public static final int flipper = R.id.flipper;
    public static final int headerLayout = R.id.headerLayout;
    public static final int listView = R.id.listView;
    public static final int marqueeView = R.id.marqueeView;
    public static final int spacer = R.id.spacer;
    public static final int statusText = R.id.statusText;
    public static final int svgaImage = R.id.svgaImage;
    public static final int titleText = R.id.titleText;
}
