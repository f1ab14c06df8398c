/*
 * Wraps the room detail layout in a view binding that holds its root ConstraintLayout and 25 child
 * views. These include nested layouts, a Group, three icons, a loading view, a RecyclerView, an
 * avatar, a RightDrawableCenterTextView, twelve plain text views and a divider. bind resolves
 * every child by id in one fixed order through nested null checks and builds the binding only when
 * all are found; otherwise it throws a NullPointerException naming the first id that resolved to
 * null. inflate creates the layout without attaching it, adds it to the parent if asked, and
 * passes the new root to bind.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldanor.evbero.party.view.textview.RightDrawableCenterTextView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class RoomDetailBinding implements ViewBinding {
    /**
     * The root of the inflated layout, taken from rootView in bind rather than found by id.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Comes from ViewIds.contentLayout. It is the first lookup in bind, so a layout lacking it
     * reports that id before any other.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Comes from ViewIds.bottomLayout, the second lookup.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * Comes from ViewIds.detailGroup; as a ConstraintLayout Group, it applies visibility changes
     * to the views it references.
     */
    @NonNull
    public final Group group;
    /**
     * imageOne, imageTwo and imageThree come from ViewIds.firstIcon, secondIcon and actionIcon, in
     * that lookup order.
     */
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    /**
     * Comes from ViewIds.labelText, unlike textTwo and the later text fields, which come from the
     * name and info ids.
     */
    @NonNull
    public final TextView textOne;
    /**
     * Comes from ViewIds.stateLayout and is cast to StateLinearLayout in bind.
     */
    @NonNull
    public final StateLinearLayout stateLayout;
    /**
     * loadingView, recyclerView and avatarImage come from the ids of the same names, looked up in
     * that order.
     */
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeableImageView avatarImage;
    /**
     * Comes from ViewIds.nameText.
     */
    @NonNull
    public final TextView textTwo;
    /**
     * Comes from ViewIds.drawableCenterText and is typed as RightDrawableCenterTextView, so the
     * cast in bind fails if that id holds another view class.
     */
    @NonNull
    public final RightDrawableCenterTextView drawableText;
    /**
     * textThree through textTwelve map in order to firstInfoText through tenthInfoText, so each
     * field's info number is its own number minus two; for example, textSeven is fifthInfoText.
     */
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final TextView textTwelve;
    /**
     * Comes from ViewIds.overlayLayout, the second-to-last lookup.
     */
    @NonNull
    public final ConstraintLayout overlayLayout;
    /**
     * Comes from ViewIds.dividerView. It is kept as a plain View, so bind applies no cast and
     * accepts any view class.
     */
    @NonNull
    public final View divider;

    /**
     * Stores the arguments in order. Many share the TextView type, so swapping two still compiles
     * but binds the wrong views; bind must pass them in exactly this sequence.
     */
    public RoomDetailBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout
            , @NonNull ConstraintLayout bottomLayout
            , @NonNull Group group
            , @NonNull ImageView imageOne
            , @NonNull ImageView imageTwo
            , @NonNull ImageView imageThree
            , @NonNull TextView textOne
            , @NonNull StateLinearLayout stateLayout
            , @NonNull UiKitLoadingView loadingView
            , @NonNull RecyclerView recyclerView
            , @NonNull ShapeableImageView avatarImage
            , @NonNull TextView textTwo
            , @NonNull RightDrawableCenterTextView drawableText
            , @NonNull TextView textThree
            , @NonNull TextView textFour
            , @NonNull TextView textFive
            , @NonNull TextView textSix
            , @NonNull TextView textSeven
            , @NonNull TextView textEight
            , @NonNull TextView textNine
            , @NonNull TextView textTen
            , @NonNull TextView textEleven
            , @NonNull TextView textTwelve
            , @NonNull ConstraintLayout overlayLayout
            , @NonNull View divider) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.group = group;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.textOne = textOne;
        this.stateLayout = stateLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.textTwo = textTwo;
        this.drawableText = drawableText;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.overlayLayout = overlayLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, which is the same object bind received as
        // rootView.
        return root;
    }

    @NonNull
    public static RoomDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup; when the chain stops, it is the id whose view
        // came back null.
        int id;
        missingId:
        {
            // Each step sets id, looks the view up, and nests the next step inside its null check,
            // so success returns only from the innermost level.
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.bottomLayout;
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = ViewIds.detailGroup;
                    Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (group != null) {
                        // Icons are looked up as firstIcon, secondIcon, then actionIcon. If
                        // firstIcon is missing, the error names it even when the other two are
                        // also missing.
                        id = ViewIds.firstIcon;
                        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageOne != null) {
                            id = ViewIds.secondIcon;
                            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageTwo != null) {
                                id = ViewIds.actionIcon;
                                ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageThree != null) {
                                    id = ViewIds.labelText;
                                    TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textOne != null) {
                                        id = ViewIds.stateLayout;
                                        StateLinearLayout stateLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (stateLayout != null) {
                                            id = ViewIds.loadingView;
                                            UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                                            if (loadingView != null) {
                                                id = ViewIds.recyclerView;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = ViewIds.avatarImage;
                                                    ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (avatarImage != null) {
                                                        id = ViewIds.nameText;
                                                        TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textTwo != null) {
                                                            // If a view with this id exists but has another
                                                            // class, the cast throws ClassCastException instead
                                                            // of taking the missing-id path.
                                                            id = ViewIds.drawableCenterText;
                                                            RightDrawableCenterTextView drawableText = (RightDrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (drawableText != null) {
                                                                // The ten info texts are looked up first to tenth. A
                                                                // layout that lacks only sixthInfoText fails at that
                                                                // step with id set to ViewIds.sixthInfoText.
                                                                id = ViewIds.firstInfoText;
                                                                TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textThree != null) {
                                                                    id = ViewIds.secondInfoText;
                                                                    TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textFour != null) {
                                                                        id = ViewIds.thirdInfoText;
                                                                        TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textFive != null) {
                                                                            id = ViewIds.fourthInfoText;
                                                                            TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textSix != null) {
                                                                                id = ViewIds.fifthInfoText;
                                                                                TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textSeven != null) {
                                                                                    id = ViewIds.sixthInfoText;
                                                                                    TextView textEight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textEight != null) {
                                                                                        id = ViewIds.seventhInfoText;
                                                                                        TextView textNine = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textNine != null) {
                                                                                            id = ViewIds.eighthInfoText;
                                                                                            TextView textTen = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textTen != null) {
                                                                                                id = ViewIds.ninthInfoText;
                                                                                                TextView textEleven = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textEleven != null) {
                                                                                                    id = ViewIds.tenthInfoText;
                                                                                                    TextView textTwelve = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textTwelve != null) {
                                                                                                        id = ViewIds.overlayLayout;
                                                                                                        ConstraintLayout overlayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (overlayLayout != null) {
                                                                                                            id = ViewIds.dividerView;
                                                                                                            // The divider needs no cast, so only its absence can
                                                                                                            // fail this step.
                                                                                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (divider != null) {
                                                                                                                // rootView is cast to ConstraintLayout only here,
                                                                                                                // after all 25 lookups succeed, so a wrong root type
                                                                                                                // shows up as ClassCastException rather than as the
                                                                                                                // missing-view message.
                                                                                                                return new RoomDetailBinding((ConstraintLayout) rootView, contentLayout, bottomLayout, group, imageOne, imageTwo, imageThree, textOne, stateLayout, loadingView, recyclerView, avatarImage, textTwo, drawableText, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve, overlayLayout, divider);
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
            // Reached only when some lookup returned null; the break leaves the block with id
            // still holding that lookup's id.
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message identifies the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomDetailBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the new layout itself rather
        // than parent; bind needs that view as its root.
        View root = inflater.inflate(LayoutIds.roomDetailLayout, parent, false);
        // attachToParent being true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether attached or not, the new root goes through the same 25 lookups, so a layout
        // missing any of them throws here.
        return bind(root);
    }
}
