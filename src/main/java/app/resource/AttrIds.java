/*
 * Holds two attribute ids set as literals in a static block and two animation ids from R.anim.
 */
package app.resource;

/**
 * 贮存资源的 ids
 */
public final class AttrIds {

    public static final int attrA;
    public static final int attrB;

    static {
        attrA = 2130772015;
        attrB = 2130772016;
    }
    public static final int panelEnter = R.anim.panel_enter;
    public static final int panelExit = R.anim.panel_exit;
}
