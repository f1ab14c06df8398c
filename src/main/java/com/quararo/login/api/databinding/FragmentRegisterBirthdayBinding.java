/*
 * Maps the views of the inflated fragment_register_birthday layout into public final fields by id.
 * A static id-to-slot table drives mapBindings, which fills an array with each view it finds. The
 * private constructor then casts each slot to the field's type and tags the root. There are no
 * variables or observables, so the override methods report no pending or accepted work.
 */
package com.quararo.login.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the fragment_register_birthday layout: each view its screens read, found by id.
 */
public class FragmentRegisterBirthdayBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers 1 to 8 are the indexes the constructor reads. Adding a view means
        // adding an entry here, raising the array size, and reading the new slot.
        sViewsWithIds.put(R.id.birthdayHintText, 1);
        sViewsWithIds.put(R.id.nextButton, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.birthdayLayout, 5);
        sViewsWithIds.put(R.id.birthdayText, 6);
        sViewsWithIds.put(R.id.errorText, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
    }

    public final android.widget.TextView birthdayHintText;
    public final android.view.View nextButton;
    public final android.widget.ProgressBar progressBar;
    public final android.view.View backButton;
    public final android.view.View birthdayLayout;
    public final android.widget.TextView birthdayText;
    public final android.widget.TextView errorText;
    public final com.core.uikit.view.UiKitLoadingView loadingView;

    public FragmentRegisterBirthdayBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is the highest slot plus one (8 + 1 = 9). A size at or below a mapped
        // slot leaves no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentRegisterBirthdayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts must match the layout's view classes; for example, progressBar has to be a
        // ProgressBar. A view with a mapped id that is not in the layout leaves its field null.
        this.birthdayHintText = (android.widget.TextView) bindings[1];
        this.nextButton = (android.view.View) bindings[2];
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.backButton = (android.view.View) bindings[4];
        this.birthdayLayout = (android.view.View) bindings[5];
        this.birthdayText = (android.widget.TextView) bindings[6];
        this.errorText = (android.widget.TextView) bindings[7];
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[8];
        setRootTag(root);
    }

    public static FragmentRegisterBirthdayBinding inflate(LayoutInflater inflater) {
        // This passes a null parent with false. Calling the three-argument form with true and a
        // null parent would throw at addView.
        return inflate(inflater, null, false);
    }

    public static FragmentRegisterBirthdayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_register_birthday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRegisterBirthdayBinding bind(View view) {
        return new FragmentRegisterBirthdayBinding(DataBindingUtil.getDefaultComponent(), view);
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
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
