/*
 * Collects view ids for gallery items, dialog buttons, stroke-text rows and video players, each
 * one the R.id value of the same name, for looking views up by id.
 */
package res;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class Ids {
    /**
     * An id finds a view only inside a layout that declares it, so a findViewById call with one of
     * these ids on another layout returns null.
     */
    public static final int galleryCheckBox = R.id.galleryCheckBox;
    public static final int galleryClose = R.id.galleryClose;
    public static final int galleryCover = R.id.galleryCover;
    public static final int galleryDivider = R.id.galleryDivider;
    public static final int galleryPlay = R.id.galleryPlay;
    public static final int galleryShadow = R.id.galleryShadow;
    public static final int gallerySubtitle = R.id.gallerySubtitle;
    public static final int galleryTitle = R.id.galleryTitle;
    public static final int negativeButton = R.id.negativeButton;
    public static final int positiveButton = R.id.positiveButton;
    public static final int strokeTextIcon = R.id.strokeTextIcon;
    public static final int strokeTextLabel = R.id.strokeTextLabel;
    public static final int strokeTextRoot = R.id.strokeTextRoot;
    public static final int strokeTextView = R.id.strokeTextView;
    /**
     * videoAvatar and videoViewAvatar are separate ids, as are the cover and loading pairs, so a
     * lookup finds a view only with the id its own layout declares.
     */
    public static final int videoAvatar = R.id.videoAvatar;
    public static final int videoCover = R.id.videoCover;
    public static final int videoLoading = R.id.videoLoading;
    public static final int videoMask = R.id.videoMask;
    public static final int videoPlayer = R.id.videoPlayer;
    public static final int videoViewAvatar = R.id.videoViewAvatar;
    public static final int videoViewCover = R.id.videoViewCover;
    public static final int videoViewLoading = R.id.videoViewLoading;
    public static final int videoViewSurface = R.id.videoViewSurface;
}
