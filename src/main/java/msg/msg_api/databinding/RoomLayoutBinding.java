/*
 * Declares the abstract data-binding type for the room layout, with one final field per view that
 * has an ID. All fields are set once by the constructor and read directly by callers. The
 * constructor forwards the component, root and local field count to ViewDataBinding, then copies
 * each view argument into its field by position. inflate picks the default binding component and
 * goes through inflateInternal, which asks ViewDataBinding to inflate res.LayoutIds.room_layout.
 * The subclass that resolves views by slot number decides which inflated view each parameter
 * receives.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.quabevex.utils.LayoutHelper;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.common.ui.LiveSmallPreviewView;
import com.quabevex.view.GuideGiftView;

public abstract class RoomLayoutBinding extends ViewDataBinding {
    /**
     * A StateConstraintLayout found by ID inside the layout, distinct from the binding's root
     * view. RoomLayoutBindingImpl fills it from slot 17, while the root comes from slot 0.
     */
    @NonNull
    public final StateConstraintLayout stateRoot;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * The Flow, the two Groups and the Guideline are ConstraintLayout helper views; because they
     * carry IDs, they get fields like any other child.
     */
    @NonNull
    public final Flow tagFlow;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final Group primaryGroup;

    @NonNull
    public final Group secondaryGroup;

    @NonNull
    public final GuideGiftView giftGuide;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final UiKitEmojiconGifEditText inputText;

    /**
     * The seventeen ImageView fields share one type, so the compiler cannot catch two of them
     * being swapped. The view each one refers to is fixed only by the slot RoomLayoutBindingImpl
     * passes for it, e.g. slot 2 for firstIcon and slot 48 for secondIcon.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final ImageView ninthIcon;

    @NonNull
    public final ImageView tenthIcon;

    @NonNull
    public final ImageView eleventhIcon;

    @NonNull
    public final ImageView twelfthIcon;

    @NonNull
    public final ImageView thirteenthIcon;

    @NonNull
    public final ImageView fourteenthIcon;

    @NonNull
    public final ImageView fifteenthIcon;

    @NonNull
    public final ImageView sixteenthIcon;

    @NonNull
    public final ImageView seventeenthIcon;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final FrameLayout effectFrame;

    /**
     * Typed as LayoutHelper, yet filled like the views by a cast from binding slot 54. Whatever
     * the layout holds under that ID must therefore be of this type.
     */
    @NonNull
    public final LayoutHelper layoutHelper;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final LiveSmallPreviewView previewView;

    @NonNull
    public final LinearLayout listRow;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final UiKitSVGAImageView firstSvga;

    @NonNull
    public final UiKitSVGAImageView secondSvga;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    /**
     * stateText and statusText are StateTextView while the other text fields are plain TextView.
     * The casts in RoomLayoutBindingImpl must match these declared types, or construction throws
     * ClassCastException.
     */
    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final StateTextView statusText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView hintText;

    /**
     * Declared only as View, so slot 28 may hold any view type.
     */
    @NonNull
    public final View dividerView;

    /**
     * The parameters after localFieldCount follow the field declaration order exactly, and
     * RoomLayoutBindingImpl passes its views positionally. Inserting, removing or reordering a
     * parameter here means updating that argument list in the same order. Otherwise same-typed
     * views, such as the ImageViews or TextViews, end up in the wrong fields without any error.
     */
    public RoomLayoutBinding(
            Object component,
            View root,
            int localFieldCount,
            StateConstraintLayout stateRoot,
            ConstraintLayout contentLayout,
            ConstraintLayout footerLayout,
            Flow tagFlow,
            FrameLayout topFrame,
            FrameLayout bottomFrame,
            Group primaryGroup,
            Group secondaryGroup,
            GuideGiftView giftGuide,
            Guideline guideline,
            ImageButton closeButton,
            UiKitEmojiconGifEditText inputText,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            ImageView fourthIcon,
            ImageView fifthIcon,
            ImageView sixthIcon,
            ImageView seventhIcon,
            ImageView eighthIcon,
            ImageView ninthIcon,
            ImageView tenthIcon,
            ImageView eleventhIcon,
            ImageView twelfthIcon,
            ImageView thirteenthIcon,
            ImageView fourteenthIcon,
            ImageView fifteenthIcon,
            ImageView sixteenthIcon,
            ImageView seventeenthIcon,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            ConstraintLayout bottomBar,
            FrameLayout overlayFrame,
            FrameLayout effectFrame,
            LayoutHelper layoutHelper,
            ConstraintLayout cardLayout,
            LinearLayout actionRow,
            FrameLayout frameOne,
            FrameLayout frameTwo,
            ConstraintLayout panelLayout,
            LiveSmallPreviewView previewView,
            LinearLayout listRow,
            UiKitLoadingView loadingView,
            ConstraintLayout emptyLayout,
            UiKitAvatarView avatarView,
            RecyclerView primaryList,
            RecyclerView secondaryList,
            UiKitSVGAImageView firstSvga,
            UiKitSVGAImageView secondSvga,
            UiKitRefreshLayout refreshLayout,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            StateTextView stateText,
            TextView countText,
            StateTextView statusText,
            TextView nameText,
            TextView timeText,
            TextView priceText,
            TextView hintText,
            View dividerView
    ) {

        // Java requires the super call first. ViewDataBinding keeps the component, the root view
        // and the number of observable local fields, which RoomLayoutBindingImpl gives as 0.
        super(component, root, localFieldCount);

        this.stateRoot = stateRoot;

        this.contentLayout = contentLayout;

        this.footerLayout = footerLayout;

        this.tagFlow = tagFlow;

        this.topFrame = topFrame;

        this.bottomFrame = bottomFrame;

        this.primaryGroup = primaryGroup;

        this.secondaryGroup = secondaryGroup;

        this.giftGuide = giftGuide;

        this.guideline = guideline;

        this.closeButton = closeButton;

        this.inputText = inputText;

        this.firstIcon = firstIcon;

        this.secondIcon = secondIcon;

        this.thirdIcon = thirdIcon;

        this.fourthIcon = fourthIcon;

        this.fifthIcon = fifthIcon;

        this.sixthIcon = sixthIcon;

        this.seventhIcon = seventhIcon;

        this.eighthIcon = eighthIcon;

        this.ninthIcon = ninthIcon;

        this.tenthIcon = tenthIcon;

        this.eleventhIcon = eleventhIcon;

        this.twelfthIcon = twelfthIcon;

        this.thirteenthIcon = thirteenthIcon;

        this.fourteenthIcon = fourteenthIcon;

        this.fifteenthIcon = fifteenthIcon;

        this.sixteenthIcon = sixteenthIcon;

        this.seventeenthIcon = seventeenthIcon;

        this.leftFrame = leftFrame;

        this.rightFrame = rightFrame;

        this.bottomBar = bottomBar;

        this.overlayFrame = overlayFrame;

        this.effectFrame = effectFrame;

        this.layoutHelper = layoutHelper;

        this.cardLayout = cardLayout;

        this.actionRow = actionRow;

        this.frameOne = frameOne;

        this.frameTwo = frameTwo;

        this.panelLayout = panelLayout;

        this.previewView = previewView;

        this.listRow = listRow;

        this.loadingView = loadingView;

        this.emptyLayout = emptyLayout;

        this.avatarView = avatarView;

        this.primaryList = primaryList;

        this.secondaryList = secondaryList;

        this.firstSvga = firstSvga;

        this.secondSvga = secondSvga;

        this.refreshLayout = refreshLayout;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.captionText = captionText;

        this.stateText = stateText;

        this.countText = countText;

        this.statusText = statusText;

        this.nameText = nameText;

        this.timeText = timeText;

        this.priceText = priceText;

        this.hintText = hintText;

        this.dividerView = dividerView;

    }

    /**
     * Uses the default component from DataBindingUtil, so any component-supplied binding adapters
     * come from whatever component was registered there.
     */
    @NonNull
    public static RoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    public static RoomLayoutBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // The result is whatever binding the data-binding runtime maps to
        // res.LayoutIds.room_layout. The generic return type of ViewDataBinding.inflateInternal
        // narrows it to RoomLayoutBinding.
        return ViewDataBinding.inflateInternal(

                inflater,

                res.LayoutIds.room_layout,

                root,

                attachToRoot,

                component

        );

    }



}
