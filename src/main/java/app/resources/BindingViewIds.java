/*
 * Re-exports ten view ids from R.id under the same snake_case names, so each field's spelling
 * matches its XML android:id. Renaming an id in XML must be mirrored here, or the R reference
 * fails to compile.
 */
package app.resources;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class BindingViewIds {
    public static final int action_overlay = R.id.action_overlay;
    public static final int avatar_overlay = R.id.avatar_overlay;
    public static final int avatar_view = R.id.avatar_view;
    public static final int badge_overlay = R.id.badge_overlay;
    public static final int content_group = R.id.content_group;
    public static final int header_layout = R.id.header_layout;
    public static final int item_icon = R.id.item_icon;
    public static final int item_title = R.id.item_title;
    public static final int marquee_text = R.id.marquee_text;
    public static final int view_flipper = R.id.view_flipper;
}
