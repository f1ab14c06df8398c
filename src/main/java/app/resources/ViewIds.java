/*
 * Exposes three view ids as fixed public int constants.
 */
package app.resources;

public final class ViewIds
{
	public static final int rootId = 2131362271;
	public static final int firstId = 2131363506;
	public static final int secondId = 2131363507;

}
