/*
 * Wraps an already inflated list-state view tree so callers reach its RecyclerView and three
 * TextViews through fields instead of repeated lookups. bind looks up each child by ID in a fixed
 * order and builds the binding only once all four are found. Otherwise it throws, naming the first
 * ID that was absent. getRoot returns the StateConstraintLayout that bind takes by casting the
 * passed view itself. No inflate method is offered, so the caller must already hold the view tree.
 */
package msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.stateview.StateConstraintLayout;

public final class ListStateBinding implements androidx.viewbinding.ViewBinding {

    @NonNull

    public final StateConstraintLayout root;



    @NonNull

    public final RecyclerView recyclerView;



    @NonNull

    public final TextView firstText;



    @NonNull

    public final TextView secondText;



    @NonNull

    public final TextView thirdText;



    public ListStateBinding(

            @NonNull StateConstraintLayout root,

            @NonNull RecyclerView recyclerView,

            @NonNull TextView firstText,

            @NonNull TextView secondText,

            @NonNull TextView thirdText

    ) {

        this.root = root;

        this.recyclerView = recyclerView;

        this.firstText = firstText;

        this.secondText = secondText;

        this.thirdText = thirdText;

    }



    @NonNull

    @Override

    public StateConstraintLayout getRoot() {

        return root;

    }



    @NonNull

    public static ListStateBinding bind(@NonNull View view) {

        int id;

        // The labeled block sends every failed lookup to one shared error path below. Because id
        // is reassigned just before each lookup, it always holds the last ID tried, which is the
        // first child that was not found.
        missing_id:

        {

            id = res.ViewIds.recycler_view;

            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (recyclerView != null) {

                id = res.ViewIds.caption_text;

                TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (firstText != null) {

                    id = res.ViewIds.second_text;

                    TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                    if (secondText != null) {

                        id = res.ViewIds.hint_text;

                        TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                        if (thirdText != null) {

                            // The root is never looked up by ID; the passed view itself is cast. A
                            // root of any other type therefore fails here with ClassCastException,
                            // not with the missing-view error.
                            return new ListStateBinding((StateConstraintLayout) view, recyclerView, firstText, secondText, thirdText);

                        }

                    }

                }

            }

        }

        // getResourceName gives the ID in its full "package:type/entry" form, so the message
        // identifies the missing view by name rather than by number.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
