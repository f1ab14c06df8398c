/*
 * Binds the comment list view tree to typed fields using view binding. Unlike the chat item
 * bindings, bind looks up and binds the included view under ViewIds.G0 first. It then finds the
 * header layout under ViewIds.N0, three text views and a RecyclerView, and passes them to the
 * constructor in a different parameter order. The root ConstraintLayout is both rootLayout and
 * contentLayout, and the first missing child stops the search with an exception naming its ID.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CommentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Binding for the included view under ViewIds.G0, built by IconPairBinding.bind.
     */
    @NonNull
    public final IconPairBinding includeBar;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Same object as rootLayout; bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order is root, include, header, content, then the text views and list. It differs
     * from the chat item constructors, so callers must pass the include second.
     */
    public CommentListBinding(@NonNull ConstraintLayout rootLayout, @NonNull IconPairBinding includeBar,
                              @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout contentLayout,
                              @NonNull TextView textView1, @NonNull TextView textView2,
                              @NonNull TextView textView3, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.includeBar = includeBar;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * rootView must be a ConstraintLayout holding views with IDs G0, N0, e1, f1, g1 and E1 from
     * ViewIds; they are checked in that order.
     */
    @NonNull
    public static CommentListBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below with its ID.
        int id;
        missingId: {
            id = ViewIds.G0;
            View includeBar = ViewBindings.findChildViewById(rootView, id);
            if (includeBar == null) {
                break missingId;
            }
            // Bound immediately after its lookup, so an exception from IconPairBinding.bind
            // surfaces before the header and later IDs are checked.
            IconPairBinding binding_includeBar = IconPairBinding.bind(includeBar);

            id = ViewIds.N0;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so this step cannot fail.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.e1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ViewIds.f1;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ViewIds.g1;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = ViewIds.E1;
            // The type is inferred from the variable, so a non-RecyclerView under ViewIds.E1
            // throws ClassCastException rather than taking the missing-ID path.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new CommentListBinding((ConstraintLayout) rootView, binding_includeBar, headerLayout,
                    contentLayout, textView1, textView2, textView3, recyclerView);
        }
        // id keeps the failed lookup's ID; for example, a missing header leaves it at ViewIds.N0.
        // getResourceName converts that ID to a name and throws Resources.NotFoundException for an
        // unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
