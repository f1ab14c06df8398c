/*
 * Binds the register_sex layout's views to public final fields: the submit and back controls, the
 * error text, the loading view, and the male and female choices with their icons. A static id
 * table assigns slots. mapBindings fills an array from the inflated tree, and the private
 * constructor casts each slot into its field and tags the root. Every entry point (inflate, bind)
 * goes through that constructor.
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
 * Binding for the register_sex layout: each view its screens read, found by id.
 */
public class RegisterSexBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is a slot index read by the constructor. The values 1 to 8 need an array of
        // 9.
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.errorText, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.maleButton, 5);
        sViewsWithIds.put(R.id.maleIcon, 6);
        sViewsWithIds.put(R.id.femaleButton, 7);
        sViewsWithIds.put(R.id.femaleIcon, 8);
    }

    public final android.view.View submitButton;
    public final android.widget.TextView errorText;
    public final com.core.uikit.view.UiKitLoadingView loadingView;
    public final android.view.View backButton;
    public final com.core.uikit.view.stateview.StateLinearLayout maleButton;
    public final android.widget.ImageView maleIcon;
    public final com.core.uikit.view.stateview.StateLinearLayout femaleButton;
    public final android.widget.ImageView femaleIcon;

    public RegisterSexBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 must stay one above the largest slot value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RegisterSexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.submitButton = (android.view.View) bindings[1];
        this.errorText = (android.widget.TextView) bindings[2];
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[3];
        this.backButton = (android.view.View) bindings[4];
        // maleButton and femaleButton must be StateLinearLayout views in the layout, and the icons
        // must be ImageView. Any other class fails the cast when binding, while an absent view
        // leaves the field null.
        this.maleButton = (com.core.uikit.view.stateview.StateLinearLayout) bindings[5];
        this.maleIcon = (android.widget.ImageView) bindings[6];
        this.femaleButton = (com.core.uikit.view.stateview.StateLinearLayout) bindings[7];
        this.femaleIcon = (android.widget.ImageView) bindings[8];
        // After tagging, DataBindingUtil.getBinding on the root returns this binding.
        setRootTag(root);
    }

    public static RegisterSexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegisterSexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.register_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegisterSexBinding bind(View view) {
        return new RegisterSexBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * The binding has no variables or observed fields, so there are never bindings left to run.
     */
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
