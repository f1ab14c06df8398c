package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.statepage.MultiStateContainer;
import com.core.uikit.view.stateview.StateConstraintLayout;

import app.ui.R;

/**
 * Data binding base for state_page; titleView may be null, so callers must check it.
 */
public abstract class StatePageBinding extends ViewDataBinding {
    @NonNull
    public final StateConstraintLayout stateContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MultiStateContainer multiStateContainer;

    @Nullable
    public final TextView titleView;

    public StatePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StateConstraintLayout stateContainer, RecyclerView recyclerView,
        MultiStateContainer multiStateContainer, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateContainer = stateContainer;
        this.recyclerView = recyclerView;
        this.multiStateContainer = multiStateContainer;
        this.titleView = titleView;
    }

    /**
     * Inflates the layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding which binds all views.
     */
    @NonNull
    public static StatePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent to be used with this binding
     * @return The binding which binds all views.
     */
    @Deprecated
    @NonNull
    public static StatePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, so root layout params come only from the layout file.
        return (StatePageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.state_page, null, false, bindingComponent);
    }

}
