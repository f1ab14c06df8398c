/*
 * Holds direct references to three views of the fragment_match_live layout once it is inflated or
 * bound. A static table maps each view id to a slot. The library's mapBindings walks the view tree
 * and fills an array by that table. The private constructor casts slots 1 to 3 into final fields.
 * The binding declares no variables or observed fields, so the data-binding hooks at the end do
 * nothing and report nothing pending.
 */
package com.live.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the fragment_match_live layout: each view its screens read, found by id.
 */
public class FragmentMatchLiveBinding extends ViewDataBinding {

    /**
     * Id-to-slot table shared by every instance and filled once by the static block. No id maps to
     * slot 0, and slot 0 is never read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.svgaMatch, 2);
        sViewsWithIds.put(R.id.tvWaiting, 3);
    }

    public final android.widget.TextView titleBar;
    public final android.view.View svgaMatch;
    public final android.widget.TextView tvWaiting;

    public FragmentMatchLiveBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 4 is one more than the highest slot, 3. Adding a view needs a new slot, a
        // larger size and a new cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentMatchLiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 0 is the count of observed local fields, which matches onFieldChange never
        // handling any.
        super(bindingComponent, root, 0);
        this.titleBar = (android.widget.TextView) bindings[1];
        this.svgaMatch = (android.view.View) bindings[2];
        this.tvWaiting = (android.widget.TextView) bindings[3];
        // Tags the root with this binding so the library can find it again from the view.
        setRootTag(root);
    }

    public static FragmentMatchLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMatchLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_match_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMatchLiveBinding bind(View view) {
        return new FragmentMatchLiveBinding(DataBindingUtil.getDefaultComponent(), view);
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
