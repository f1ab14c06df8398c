package app.res;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int F = R.layout.f;
    public static final int e0 = R.layout.e0;
    public static final int f0 = R.layout.f0;
    public static final int k = R.layout.k;
    public static final int l = R.layout.l;
}
