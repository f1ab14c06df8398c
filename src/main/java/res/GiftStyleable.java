/*
 * Exposes the styleable arrays and attribute indices of two gift widgets, for reading attributes
 * declared in layout XML through obtainStyledAttributes.
 */
package res;

import com.ixlazo.R;

/**
 * Styleable attribute resource ids of the gift widgets, named as the code reads them.
 */
public final class GiftStyleable {
    /**
     * The int[] is the attribute set passed to obtainStyledAttributes; each GiftAvatarView_
     * constant below is a position in the TypedArray it returns, so it is only meaningful with
     * this array.
     */
    public static final int[] GiftAvatarView = R.styleable.GiftAvatarView;
    public static final int GiftAvatarView_avatarSize = R.styleable.GiftAvatarView_avatarSize;
    public static final int GiftAvatarView_roleSize = R.styleable.GiftAvatarView_roleSize;
    public static final int GiftAvatarView_backgroundSize = R.styleable.GiftAvatarView_backgroundSize;
    public static final int GiftAvatarView_adminSize = R.styleable.GiftAvatarView_adminSize;
    public static final int GiftAvatarView_guardSize = R.styleable.GiftAvatarView_guardSize;
    /**
     * GiftSubPanel_isBlackBg indexes the TypedArray obtained from GiftSubPanel, not the one
     * obtained from GiftAvatarView.
     */
    public static final int[] GiftSubPanel = R.styleable.GiftSubPanel;
    public static final int GiftSubPanel_isBlackBg = R.styleable.GiftSubPanel_isBlackBg;
}
