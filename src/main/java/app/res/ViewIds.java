/*
 * Re-exports view ids from R.id under identical short field names, so each field equals the R.id
 * entry of the same spelling. Renaming an id in layout XML breaks compilation at the matching
 * field.
 */
package app.res;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class ViewIds {
    public static final int B0 = R.id.B0;
    public static final int C0 = R.id.C0;
    /**
     * Java names are case-sensitive, so E1 and e1, G1 and g1, H1 and h1, N0 and n0, R0 and r0, F2
     * and f2, and Y1 and y1 are separate fields mapped to separate ids. Mixing up the case picks a
     * different view.
     */
    public static final int E1 = R.id.E1;
    public static final int F2 = R.id.F2;
    public static final int G0 = R.id.G0;
    public static final int G1 = R.id.G1;
    public static final int H1 = R.id.H1;
    public static final int I1 = R.id.I1;
    public static final int L = R.id.L;
    public static final int N0 = R.id.N0;
    public static final int P1 = R.id.P1;
    public static final int P2 = R.id.P2;
    public static final int Q1 = R.id.Q1;
    public static final int R0 = R.id.R0;
    public static final int S = R.id.S;
    public static final int S2 = R.id.S2;
    public static final int Y1 = R.id.Y1;
    public static final int Z = R.id.Z;
    public static final int a0 = R.id.a0;
    public static final int b = R.id.b;
    public static final int d1 = R.id.d1;
    public static final int e1 = R.id.e1;
    public static final int f1 = R.id.f1;
    public static final int f2 = R.id.f2;
    public static final int g = R.id.g;
    public static final int g1 = R.id.g1;
    public static final int h1 = R.id.h1;
    public static final int m1 = R.id.m1;
    public static final int n0 = R.id.n0;
    public static final int q2 = R.id.q2;
    public static final int r0 = R.id.r0;
    public static final int v = R.id.v;
    public static final int w0 = R.id.w0;
    public static final int x = R.id.x;
    public static final int x0 = R.id.x0;
    public static final int x2 = R.id.x2;
    public static final int y1 = R.id.y1;
    public static final int y2 = R.id.y2;
    public static final int z2 = R.id.z2;
}
