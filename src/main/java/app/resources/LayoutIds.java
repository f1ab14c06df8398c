/*
 * Exposes two layout resource ids as public int constants.
 */
package app.resources;

public final class LayoutIds
{
	public static final int contentLayoutId = 2131558996;

    public static final int videoPlayer = R.layout.video_player;
}
