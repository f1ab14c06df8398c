/*
 * Holds one fixed integer constant and one dialog style id from R.style.
 */
package app.ids;

// Resource identifier.
public final class MiscIds
{
public static final int miscA = 2132017491;
    public static final int dialogStyle = R.style.dialogStyle;
}
