/*
 * Holds R.id view ids for the member code's layouts, looked up with findViewById on an inflated
 * view whose layout declares them; the names keep the case of their R.id entries, mostly upper
 * camel case.
 */
package app.member;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class Id {
    public static final int Animation = R.id.Animation;
    public static final int Avatar = R.id.Avatar;
    public static final int Badge = R.id.Badge;
    public static final int BottomLayout = R.id.BottomLayout;
    public static final int Caption = R.id.Caption;
    public static final int Close = R.id.Close;
    public static final int ContentLayout = R.id.ContentLayout;
    public static final int Count = R.id.Count;
    public static final int Cover = R.id.Cover;
    public static final int Divider = R.id.Divider;
    public static final int EndGuideline = R.id.EndGuideline;
    public static final int Frame = R.id.Frame;
    public static final int Group = R.id.Group;
    public static final int Icon = R.id.Icon;
    public static final int Image = R.id.Image;
    public static final int Label = R.id.Label;
    /**
     * LeftButton, MiddleButton and RightButton, and LeftImage, RightImage and TopImage each read
     * their own R.id entry, as do the lower-case positive, negative, topButton and bottomButton.
     */
    public static final int LeftButton = R.id.LeftButton;
    public static final int LeftImage = R.id.LeftImage;
    public static final int List = R.id.List;
    public static final int Loading = R.id.Loading;
    public static final int LoadingLayout = R.id.LoadingLayout;
    public static final int Logo = R.id.Logo;
    public static final int Marker = R.id.Marker;
    public static final int MiddleButton = R.id.MiddleButton;
    public static final int Pager = R.id.Pager;
    public static final int Preview = R.id.Preview;
    public static final int RightButton = R.id.RightButton;
    public static final int RightImage = R.id.RightImage;
    public static final int Separator = R.id.Separator;
    public static final int Spacer = R.id.Spacer;
    public static final int StartGuideline = R.id.StartGuideline;
    public static final int StateText = R.id.StateText;
    public static final int StateView = R.id.StateView;
    public static final int Status = R.id.Status;
    public static final int Svga = R.id.Svga;
    public static final int Tag = R.id.Tag;
    public static final int Time = R.id.Time;
    /**
     * Title and title are separate fields of R.id and so separate ids; a view declared with one
     * isn't found by looking up the other.
     */
    public static final int Title = R.id.Title;
    public static final int TopImage = R.id.TopImage;
    public static final int bottomButton = R.id.bottomButton;
    /**
     * This is the app's own R.id.content from the imported R class, a different id from
     * android.R.id.content, the platform's root content view.
     */
    public static final int content = R.id.content;
    public static final int full_id = R.id.full_id;
    public static final int negative = R.id.negative;
    public static final int positive = R.id.positive;
    public static final int progress = R.id.progress;
    public static final int small_id = R.id.small_id;
    public static final int thumb = R.id.thumb;
    public static final int title = R.id.title;
    public static final int topButton = R.id.topButton;
}
