/*
 * Wraps the inflated fragment_home_main root and finds five child views by id, once, at
 * construction. inflate creates the root and the binding together. The layout has no variables or
 * observable fields, so the binding overrides do nothing and never report pending work.
 */
package mainbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.navigationbar.UiKitBottomNavigationBar;
import com.core.uikit.view.UikitTopFloatView;
import com.ixlazo.R;
import com.quararo.moment.view.MomentGuideView;

/**
 * Binding of the home screen layout (fragment_home_main): the tab container, the bottom tab bar,
 * the moment guide, the discount box and the top float view. No variables are bound.
 */
public class FragmentMainBinding extends ViewDataBinding {

    @NonNull
    public final View rootView;
    /**
     * Each view field is null when the layout has no view with that id, because findViewById
     * returns null in that case.
     */
    @Nullable
    public final FrameLayout mainContainer;
    @Nullable
    public final UiKitBottomNavigationBar bottomNavigationBar;
    @Nullable
    public final MomentGuideView momentGuideView;
    @Nullable
    public final TextView discountBox;
    @Nullable
    public final UikitTopFloatView topFloatView;

    public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field ids means nothing observable is tracked.
        super(bindingComponent, root, 0);
        this.rootView = root;
        this.mainContainer = root.findViewById(R.id.main_container);
        this.bottomNavigationBar = root.findViewById(R.id.bottom_navigation_bar);
        this.momentGuideView = root.findViewById(R.id.moment_guide_view);
        this.discountBox = root.findViewById(R.id.discount_box);
        this.topFloatView = root.findViewById(R.id.top_float_view);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent so it gets layout params, but it is not attached,
        // so the root returned is the layout's own root view.
        View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
        // With a null parent the root stays detached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // No binding component is passed to this binding.
        return new FragmentMainBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
