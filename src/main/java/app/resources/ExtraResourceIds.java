/*
 * Constant integer resource identifiers; three are fixed literals and one copies a generated
 * layout id.
 */
package app.resources;

import com.ixlazo.R;

public final class ExtraResourceIds {
    public static final int resId7f0d0042 = 2131558466;
    public static final int resId7f0d01d5 = 2131558869;
    public static final int resId7f0d01d6 = 2131558870;
    public static final int resIdFirst = R.layout.res_id_first;
}
