/*
 * Binds the loading-list layout. inflate creates the view tree detached, attaches it only if
 * asked, and hands it to bind. bind resolves a ViewStub, a loading view, a refresh layout and a
 * RecyclerView by ID and stores them with the root ConstraintLayout. The lookups run in a fixed
 * order and stop at the first absent child, which is reported by its resource name in a
 * NullPointerException. Callers that already hold an inflated view can call bind directly.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;

public final class LoadingListBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull

    public final ConstraintLayout root;



    @NonNull

    public final ViewStub loadingStub;



    @NonNull

    public final UiKitLoadingView loadingView;



    @NonNull

    public final UiKitRefreshLayout refreshLayout;



    @NonNull

    public final RecyclerView listView;



    public LoadingListBinding2(

            @NonNull ConstraintLayout root,

            @NonNull ViewStub loadingStub,

            @NonNull UiKitLoadingView loadingView,

            @NonNull UiKitRefreshLayout refreshLayout,

            @NonNull RecyclerView listView

    ) {

        this.root = root;

        this.loadingStub = loadingStub;

        this.loadingView = loadingView;

        this.refreshLayout = refreshLayout;

        this.listView = listView;

    }



    @NonNull

    @Override

    public ConstraintLayout getRoot() {

        return root;

    }



    @NonNull

    public static LoadingListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflating with attachToRoot false still lets parent supply layout params. Because the
        // attach is done explicitly below, bind always receives the inflated layout root rather
        // than the parent.
        View root = inflater.inflate(res.LayoutIds.loading_list, parent, false);

        if (attachToParent) {

            // When attachToParent is true, parent must be non-null; otherwise this addView call
            // throws a NullPointerException.
            parent.addView(root);

        }

        return bind(root);

    }



    @NonNull

    public static LoadingListBinding2 bind(@NonNull View view) {

        int id;

        // Each nested check either descends to the next lookup or drops out of this block to the
        // error path. id is overwritten before every lookup, so after a failure it names the child
        // that was not found. For example, if the loading view exists but the refresh layout does
        // not, it names list_refresh_layout.
        missing_id:

        {

            id = res.ViewIds.loading_stub;

            ViewStub loadingStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

            if (loadingStub != null) {

                id = res.ViewIds.list_loading_view;

                UiKitLoadingView loadingView = (UiKitLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                if (loadingView != null) {

                    id = res.ViewIds.list_refresh_layout;

                    UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                    if (refreshLayout != null) {

                        id = res.ViewIds.primary_list;

                        RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);

                        if (listView != null) {

                            // The root is cast rather than looked up, so a root that is not a
                            // ConstraintLayout throws ClassCastException only after all four
                            // children were found.
                            return new LoadingListBinding2((ConstraintLayout) view, loadingStub, loadingView, refreshLayout, listView);

                        }

                    }

                }

            }

        }

        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
