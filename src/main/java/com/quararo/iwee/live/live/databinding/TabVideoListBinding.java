/*
 * Exposes the home video tab's views by plain findViewById lookups on the inflated root, not
 * through a mapBindings array. A view that is absent from the layout in use leaves its field null.
 * inflate inflates the layout detached, optionally attaches it, and then builds the binding with a
 * null component. Every ViewDataBinding hook is a no-op, so this binding never schedules or
 * performs a rebind.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.core.common.partylive.EvbeRoGameBannerView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.ixlazo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of the home video tab (home_tab_video_list): the page titles and pager (video list, moments), the reward
 * banner, the free-diamonds task, the moments' publish and notification buttons, and the random-match button with its
 * card count, animations and the avatar that flies out when a match starts. No variables are bound.
 */
public class TabVideoListBinding extends ViewDataBinding {

    /**
     * All eighteen fields are nullable because findViewById returns null for an id that is not
     * found under root, so callers must check before use.
     */
    @Nullable
    public final MagicIndicator indicator;
    @Nullable
    public final ViewPager viewPager;
    @Nullable
    public final EvbeRoGameBannerView bannerView;
    @Nullable
    public final View myTaskGroup;
    @Nullable
    public final TextView inviteText;
    @Nullable
    public final View publishButton;
    @Nullable
    public final View momentNotifyIcon;
    @Nullable
    public final View notificationDot;
    @Nullable
    public final View matchButton;
    @Nullable
    public final View matchBg;
    @Nullable
    public final TextView matchTimeText;
    @Nullable
    public final View matchCountGroup;
    @Nullable
    public final TextView randomMatchCount;
    @Nullable
    public final View svipMatchBadge;
    @Nullable
    public final UiKitSVGAImageView matchSvgView;
    @Nullable
    public final View svipLoadingView;
    @Nullable
    public final UiKitSVGAImageView svgaMatching;
    @Nullable
    public final ImageView avatarView;

    public TabVideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields means no observables are tracked. The root is not tagged with this
        // binding.
        super(bindingComponent, root, 0);
        // findViewById searches root and its descendants and returns the first match. If an id is
        // duplicated, whichever view comes first in the traversal is bound.
        this.indicator = root.findViewById(R.id.indicator);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.bannerView = root.findViewById(R.id.banner_view);
        this.myTaskGroup = root.findViewById(R.id.my_task_group);
        this.inviteText = root.findViewById(R.id.invite_text);
        this.publishButton = root.findViewById(R.id.publish_button);
        this.momentNotifyIcon = root.findViewById(R.id.moment_notify_icon);
        this.notificationDot = root.findViewById(R.id.notification_dot);
        this.matchButton = root.findViewById(R.id.match_button);
        this.matchBg = root.findViewById(R.id.match_bg);
        this.matchTimeText = root.findViewById(R.id.match_time_text);
        this.matchCountGroup = root.findViewById(R.id.match_count_group);
        this.randomMatchCount = root.findViewById(R.id.random_match_count);
        this.svipMatchBadge = root.findViewById(R.id.svip_match_badge);
        this.matchSvgView = root.findViewById(R.id.match_svg_view);
        this.svipLoadingView = root.findViewById(R.id.svip_loading_view);
        this.svgaMatching = root.findViewById(R.id.svga_matching);
        this.avatarView = root.findViewById(R.id.avatar_view);
    }

    @NonNull
    public static TabVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout root itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.home_tab_video_list, parent, false);
        // Attaching is skipped without error when parent is null, even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Passes a null binding component rather than DataBindingUtil's default component.
        return new TabVideoListBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Empty, so nothing is marked dirty and no rebind is requested, which keeps hasPendingBindings
     * false.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No layout variables exist, so every id is rejected with false.
        return false;
    }
}
