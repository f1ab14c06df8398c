package res;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class Layouts {
    public static final int buttonBar = R.layout.button_bar;
    public static final int dragPhotoView = R.layout.drag_photo_view;
    public static final int strokeTextItem = R.layout.member_new_user_item;
    public static final int videoPlayerItem = R.layout.member_video_play_fragment;
}
