/*
 * Binds the main screen layout, whose root is a ConstraintLayout, to thirty child views of many
 * types: images, buttons, three Groups, three RecyclerViews, LinearLayout sections, TextViews and
 * two UiKit views. inflate builds the view from the main_screen layout, optionally adds it to a
 * parent and passes it to bind. bind looks up each id in turn inside a nested chain, so every view
 * must be present. The first missing one stops the chain and becomes a NullPointerException naming
 * its id, and a successful bind keeps every reference in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitHrefTextView;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateButton;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

/**
 * Instances are immutable holders: nothing changes after construction, and getRoot is the only
 * ViewBinding method implemented.
 */
public final class MainScreenBinding implements ViewBinding
{
    /**
     * The view passed to bind, cast to ConstraintLayout; distinct from container, which is a child
     * found by id.
     */
    public final ConstraintLayout root;

    /**
     * The child fields follow the order of the lookups in bind and of the constructor parameters.
     * Keep the three lists in step when a view is added or removed.
     */
    public final ImageView iconImage;
    public final Button actionButton;
    public final StateButton primaryButton;
    public final LinearLayout contentLayout;
    public final StateTextView statusText;
    /**
     * Each Group is a ConstraintLayout helper; setting its visibility also sets the visibility of
     * every view it references, so one call can show or hide a set of views.
     */
    public final Group contentGroup;
    public final Group emptyGroup;
    public final Group errorGroup;
    public final ImageView topImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    /**
     * One of three RecyclerViews, together with gridView and secondListView, each found under its
     * own id.
     */
    public final RecyclerView listView;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    /**
     * UiKitLoadingView and UiKitHrefTextView come from the kit package; bind only requires that
     * the views with these ids have those types.
     */
    public final UiKitLoadingView loadingView;
    public final UiKitHrefTextView hrefText;
    public final RecyclerView gridView;
    public final RecyclerView secondListView;
    public final ShapeableImageView avatarImage;
    /**
     * A ConstraintLayout nested inside root, found by the container id; it is never the root
     * itself.
     */
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView detailText;
    public final TextView footerText;
    public final TextView badgeText;
    public final TextView extraText;

    /**
     * Stores all thirty-one references exactly as given, without null checks; only bind guarantees
     * they are all non-null.
     */
    public MainScreenBinding(
            ConstraintLayout root,
            ImageView iconImage,
            Button actionButton,
            StateButton primaryButton,
            LinearLayout contentLayout,
            StateTextView statusText,
            Group contentGroup,
            Group emptyGroup,
            Group errorGroup,
            ImageView topImage,
            ImageView secondImage,
            ImageView thirdImage,
            ImageView fourthImage,
            ImageView fifthImage,
            RecyclerView listView,
            LinearLayout sectionOne,
            LinearLayout sectionTwo,
            LinearLayout sectionThree,
            UiKitLoadingView loadingView,
            UiKitHrefTextView hrefText,
            RecyclerView gridView,
            RecyclerView secondListView,
            ShapeableImageView avatarImage,
            ConstraintLayout container,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            TextView detailText,
            TextView footerText,
            TextView badgeText,
            TextView extraText
    ) {
        // Plain assignments with no copying or validation, so the fields reference the caller's
        // views directly.
        this.root = root;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.contentGroup = contentGroup;
        this.emptyGroup = emptyGroup;
        this.errorGroup = errorGroup;
        this.topImage = topImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.listView = listView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.loadingView = loadingView;
        this.hrefText = hrefText;
        this.gridView = gridView;
        this.secondListView = secondListView;
        this.avatarImage = avatarImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.extraText = extraText;
    }

    /**
     * Runs thirty lookups in the same order as the constructor parameters. Each nested if guards
     * the next lookup, so a missing view skips every later one and control falls through to the
     * error code after the nesting.
     */
    public static MainScreenBinding bind(View view)
    {
        // id is updated before every lookup and never after a failure, so when control reaches the
        // error code it holds the id that was not found.
        int id = ViewIds.icon_image;
        // The lookup's return type is inferred from this variable. If the view with that id has
        // another type, the assignment throws ClassCastException instead of the missing-view
        // error.
        ImageView iconImage = ViewBindings.findChildViewById(view, id);

        if (iconImage != null) {
            id = ViewIds.action_button;
            Button actionButton = ViewBindings.findChildViewById(view, id);

            if (actionButton != null) {
                id = ViewIds.primary_button;
                StateButton primaryButton = ViewBindings.findChildViewById(view, id);

                if (primaryButton != null) {
                    id = ViewIds.content_layout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);

                    if (contentLayout != null) {
                        // In this layout status_text is a StateTextView; other bindings here read
                        // their own layouts' status_text as TextView or UiKitMarqueeView.
                        id = ViewIds.status_text;
                        StateTextView statusText = ViewBindings.findChildViewById(view, id);

                        if (statusText != null) {
                            // Three Group lookups in a row: content_group, empty_group and
                            // error_group must all exist before any image is looked up.
                            id = ViewIds.content_group;
                            Group contentGroup = ViewBindings.findChildViewById(view, id);

                            if (contentGroup != null) {
                                id = ViewIds.empty_group;
                                Group emptyGroup = ViewBindings.findChildViewById(view, id);

                                if (emptyGroup != null) {
                                    id = ViewIds.error_group;
                                    Group errorGroup = ViewBindings.findChildViewById(view, id);

                                    if (errorGroup != null) {
                                        // Five ImageView lookups follow. Because they share one
                                        // type, mixing up their ids still compiles and only shows
                                        // as the wrong image at run time.
                                        id = ViewIds.top_image;
                                        ImageView topImage = ViewBindings.findChildViewById(view, id);

                                        if (topImage != null) {
                                            id = ViewIds.second_image;
                                            ImageView secondImage = ViewBindings.findChildViewById(view, id);

                                            if (secondImage != null) {
                                                id = ViewIds.third_image;
                                                ImageView thirdImage = ViewBindings.findChildViewById(view, id);

                                                if (thirdImage != null) {
                                                    id = ViewIds.fourth_image;
                                                    ImageView fourthImage = ViewBindings.findChildViewById(view, id);

                                                    if (fourthImage != null) {
                                                        id = ViewIds.fifth_image;
                                                        ImageView fifthImage = ViewBindings.findChildViewById(view, id);

                                                        if (fifthImage != null) {
                                                            // list_view, grid_view and second_list_view are all
                                                            // RecyclerViews but are resolved far apart in the
                                                            // chain, with the sections and kit views between
                                                            // them.
                                                            id = ViewIds.list_view;
                                                            RecyclerView listView = ViewBindings.findChildViewById(view, id);

                                                            if (listView != null) {
                                                                // The three sections must be LinearLayouts, like
                                                                // contentLayout.
                                                                id = ViewIds.section_one;
                                                                LinearLayout sectionOne = ViewBindings.findChildViewById(view, id);

                                                                if (sectionOne != null) {
                                                                    id = ViewIds.section_two;
                                                                    LinearLayout sectionTwo = ViewBindings.findChildViewById(view, id);

                                                                    if (sectionTwo != null) {
                                                                        id = ViewIds.section_three;
                                                                        LinearLayout sectionThree = ViewBindings.findChildViewById(view, id);

                                                                        if (sectionThree != null) {
                                                                            // From here the kit views are checked; a plain view
                                                                            // under loading_view or href_text fails the cast
                                                                            // rather than the null check.
                                                                            id = ViewIds.loading_view;
                                                                            UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);

                                                                            if (loadingView != null) {
                                                                                id = ViewIds.href_text;
                                                                                UiKitHrefTextView hrefText = ViewBindings.findChildViewById(view, id);

                                                                                if (hrefText != null) {
                                                                                    id = ViewIds.grid_view;
                                                                                    RecyclerView gridView = ViewBindings.findChildViewById(view, id);

                                                                                    if (gridView != null) {
                                                                                        id = ViewIds.second_list_view;
                                                                                        RecyclerView secondListView = ViewBindings.findChildViewById(view, id);

                                                                                        if (secondListView != null) {
                                                                                            // avatar_image is read as ShapeableImageView, the
                                                                                            // same type AvatarCardBinding uses for its own
                                                                                            // avatar_image.
                                                                                            id = ViewIds.avatar_image;
                                                                                            ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);

                                                                                            if (avatarImage != null) {
                                                                                                id = ViewIds.container;
                                                                                                ConstraintLayout container = ViewBindings.findChildViewById(view, id);

                                                                                                if (container != null) {
                                                                                                    // Seven TextView lookups close the chain, from
                                                                                                    // title_text to extra_text.
                                                                                                    id = ViewIds.title_text;
                                                                                                    TextView titleText = ViewBindings.findChildViewById(view, id);

                                                                                                    if (titleText != null) {
                                                                                                        id = ViewIds.subtitle_text;
                                                                                                        TextView subtitleText = ViewBindings.findChildViewById(view, id);

                                                                                                        if (subtitleText != null) {
                                                                                                            // caption_text is also used by AvatarCardBinding;
                                                                                                            // each bind searches only the view it is given.
                                                                                                            id = ViewIds.caption_text;
                                                                                                            TextView captionText = ViewBindings.findChildViewById(view, id);

                                                                                                            if (captionText != null) {
                                                                                                                id = ViewIds.detail_text;
                                                                                                                TextView detailText = ViewBindings.findChildViewById(view, id);

                                                                                                                if (detailText != null) {
                                                                                                                    id = ViewIds.footer_text;
                                                                                                                    TextView footerText = ViewBindings.findChildViewById(view, id);

                                                                                                                    if (footerText != null) {
                                                                                                                        id = ViewIds.badge_text;
                                                                                                                        TextView badgeText = ViewBindings.findChildViewById(view, id);

                                                                                                                        if (badgeText != null) {
                                                                                                                            id = ViewIds.extra_text;
                                                                                                                            TextView extraText = ViewBindings.findChildViewById(view, id);

                                                                                                                            // The only successful exit, reached when all thirty
                                                                                                                            // lookups returned views. The constructor call must
                                                                                                                            // list them in parameter order. The root is cast
                                                                                                                            // only here, so a root of another type throws
                                                                                                                            // ClassCastException at this point.
                                                                                                                            if (extraText != null)
                                                                                                                                return new MainScreenBinding((ConstraintLayout) view, iconImage, actionButton, primaryButton, contentLayout, statusText, contentGroup, emptyGroup, errorGroup, topImage, secondImage, thirdImage, fourthImage, fifthImage, listView, sectionOne, sectionTwo, sectionThree, loadingView, hrefText, gridView, secondListView, avatarImage, container, titleText, subtitleText, captionText, detailText, footerText, badgeText, extraText);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null. For example, if everything up to content_group
        // exists but empty_group does not, id equals empty_group and the message ends with its
        // name in package:id/entry form.
        String resourceName = view.getResources().getResourceName(id);

        // A layout that lacks a required view produces an unchecked NullPointerException rather
        // than a null result, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * root is used for LayoutParams and, when attachToRoot is true, as the view's new parent; in
     * that case it must be non-null.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        // Passing false keeps the inflater from attaching, so the returned view is the layout's
        // own root rather than the parent, which bind needs for its cast.
        View view = inflater.inflate(LayoutIds.main_screen, root, false);

        // Attaching happens before bind, so if a child is missing the view is already in root when
        // the exception is thrown.
        if (attachToRoot) {
            root.addView(view);
        }

        // bind is the only check on the inflated layout; inflate returns nothing unless every view
        // was found.
        return bind(view);
    }

    /**
     * Narrows ViewBinding's return type to ConstraintLayout and returns the same object bind
     * received.
     */
    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}
