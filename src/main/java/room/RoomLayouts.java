/*
 * Names layout resource ids from R.layout for inflation. Field names are camel-case, so listItem,
 * profileHeader and svgAnim read list_item, profile_header and svg_anim.
 */
package room;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class RoomLayouts {
    public static final int card = R.layout.card;
    public static final int detail = R.layout.detail;
    public static final int dialog = R.layout.dialog;
    public static final int list = R.layout.list;
    public static final int listItem = R.layout.list_item;
    public static final int profileHeader = R.layout.profile_header;
    public static final int svgAnim = R.layout.svg_anim;
}
