/*
 * Binds a profile header layout, whose root is a StateConstraintLayout, to ten child views found
 * by id. bind takes an inflated view and looks each child up in a fixed order. It either builds a
 * binding holding all ten or throws a NullPointerException naming the first id it could not find.
 * The instance only keeps references and never reads or changes the views.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.ColorfulTextView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

/**
 * Holds one final, non-null reference per bound view, and the root is also the value getRoot
 * returns.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final StateConstraintLayout root;

    @NonNull
    public final Group group;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final RecyclerView tabList;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final ColorfulTextView nameText;

    @NonNull
    public final TextView bioText;

    /**
     * Stores the views as given, without checks; bind is the path that has already confirmed each
     * one was found.
     */
    public ProfileHeaderBinding(@NonNull StateConstraintLayout root, @NonNull Group group,
                                @NonNull Guideline guideline, @NonNull ShapeableImageView avatarImage,
                                @NonNull ImageView badgeImage, @NonNull ImageView photoImage,
                                @NonNull ImageView bgImage, @NonNull RecyclerView tabList,
                                @NonNull RecyclerView gridList, @NonNull ColorfulTextView nameText,
                                @NonNull TextView bioText) {
        this.root = root;
        this.group = group;
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.photoImage = photoImage;
        this.bgImage = bgImage;
        this.tabList = tabList;
        this.gridList = gridList;
        this.nameText = nameText;
        this.bioText = bioText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is group, guideline, avatar, badge, photo, background, tabs, grid, name and
     * bio, and it stops at the first child that is absent.
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its ID.
        int id;
        // The labelled block lets every failed lookup share one exit: break skips the return and
        // lands at the error, with id still holding the lookup that failed. For example, if the
        // first three children are found and ViewIds.n0 is not, id equals ViewIds.n0 when the
        // block exits.
        missingId: {
            id = ViewIds.v;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ViewIds.x;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.Z;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.n0;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds.w0;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = ViewIds.x0;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = ViewIds.G1;
            RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
            if (tabList == null) {
                break missingId;
            }

            id = ViewIds.H1;
            RecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
            if (gridList == null) {
                break missingId;
            }

            id = ViewIds.x2;
            ColorfulTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.y2;
            TextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast then throws ClassCastException
            // if rootView is not a StateConstraintLayout, even though every child was found.
            return new ProfileHeaderBinding((StateConstraintLayout) rootView, group, guideline,
                    avatarImage, badgeImage, photoImage, bgImage, tabList, gridList, nameText, bioText);
        }
        // The id is turned into its resource name only on failure, so a successful bind does no
        // Resources lookups; getResourceName throws if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
