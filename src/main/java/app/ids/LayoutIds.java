package app.ids;

// Resource identifiers.
public final class LayoutIds
{
/**
 * Compile-time constant. It is inlined into callers, so editing it here has no effect on classes
 * that are not recompiled.
 */
public static final int layoutA = 2130903043;
/**
 * This value must stay distinct from layoutA, so a lookup or switch on the id picks one layout
 * only.
 */
public static final int layoutB = 2130903044;
}
