/*
 * Holds typed references to the views of the LayoutIds.fragmentProfile layout and offers static
 * inflation helpers. The final fields are set once, by the constructor, from views a subclass such
 * as ActivityUserInfoBinding has already mapped. The waiting-page fields are not final and stay
 * null unless a subclass assigns them after this constructor returns. inflate fetches the default
 * binding component and passes it to inflateWithComponent, which inflates the layout and casts the
 * resulting binding to this type.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import res.LayoutIds;

public abstract class FragmentProfileBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final UiKitAvatarView avatarView;

    public final ImageView avatarBadge;

    public final FrameLayout frameContainer;

    public final UiKitSVGAImageView svgaView;

    public final ImageView bgImage;

    public final Space spacer;

    public final RelativeLayout bottomBar;

    public final ImageView iconSecond;

    public final ImageView iconFirst;

    public final ImageView iconThird;

    public final ImageView iconFourth;

    public final ImageView iconFifth;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView nameText;

    public final TextView descText;

    public final TextView genderText;

    public final TextView ageText;

    public final TextView countText;

    public final TextView hintText;

    public final View divider;

    public final TextView statusText;

    /**
     * The layout's root as passed in by the subclass; ActivityUserInfoBinding supplies slot 0 of
     * its bindings array here.
     */
    public final ConstraintLayout rootLayout;

    public final LinearLayout infoLayout;

    public final UiKitLoadingView loadingView;

    public final Guideline guideline;

    // The call buttons, price and message views of the waiting page; set by the concrete binding.
    public ImageView rejectButton;
    public ImageView cancelButton;
    public UiKitSVGAImageView acceptSvga;
    public TextView originalCostText;
    public TextView priceText;
    public TextView messageText;
    public TextView svipTip;
    public ImageView freeIcon;
    public ImageView svipIcon;

    /**
     * Twenty-seven views follow localFieldCount. Their order differs from the field order:
     * backButton, bgImage and rootLayout come first, divider comes last, and iconSecond comes
     * before iconFirst. Many of these share a type such as TextView or ImageView, so a mix-up
     * compiles and silently swaps views.
     */
    public FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, ImageView bgImage, ConstraintLayout rootLayout, FrameLayout frameContainer, Guideline guideline, ImageView avatarBadge, ImageView iconSecond, ImageView iconFirst, ImageView iconThird, ImageView iconFourth, ImageView iconFifth, LinearLayout infoLayout, UiKitLoadingView loadingView, RelativeLayout bottomBar, UiKitAvatarView avatarView, Space spacer, UiKitSVGAImageView svgaView, TextView titleText, TextView subtitleText, TextView nameText, TextView descText, TextView genderText, TextView ageText, TextView countText, TextView hintText, TextView statusText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.bgImage = bgImage;
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.guideline = guideline;
        this.avatarBadge = avatarBadge;
        // Each field is assigned from its own named parameter, so the reversed iconFirst and
        // iconSecond order in the parameter list does not swap them.
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconFifth = iconFifth;
        this.iconFourth = iconFourth;
        this.iconThird = iconThird;
        this.infoLayout = infoLayout;
        this.loadingView = loadingView;
        this.bottomBar = bottomBar;
        this.avatarView = avatarView;
        this.spacer = spacer;
        this.svgaView = svgaView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.descText = descText;
        this.genderText = genderText;
        this.ageText = ageText;
        this.countText = countText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.divider = divider;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the other helper is deprecated.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException when the binding made for this layout is not a
        // FragmentProfileBinding.
        return (FragmentProfileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentProfile, root, attachToRoot, bindingComponent);
    }
}
