/*
 * Data binding for the fragment_photo_browse layout, exposing a ViewPager and a back control, with
 * no variables. inflate builds the tree and passes it to bind with the default component. The
 * constructor has mapBindings fill a three-slot array and copies slots 1 and 2 into the fields.
 * Nothing is bound or observed, so the binding-cycle methods are empty or return false.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the fragment_photo_browse layout: each view its screens read, found by id.
 */
public class FragmentPhotoBrowseBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 feeds viewPager and slot 2 feeds btnBack; these numbers must match the indexes
        // read in the constructor.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
    }

    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * btnBack is cast to TextView, so the layout view with that id must be a TextView or a
     * subclass of it, or construction throws a ClassCastException.
     */
    public final android.widget.TextView btnBack;

    public FragmentPhotoBrowseBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is slot 0 for the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentPhotoBrowseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[1];
        this.btnBack = (android.widget.TextView) bindings[2];
        // Tagging the root with this binding lets DataBindingUtil.getBinding on that view return
        // it.
        setRootTag(root);
    }

    public static FragmentPhotoBrowseBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentPhotoBrowseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_photo_browse, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which needs a non-null parent or addView
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPhotoBrowseBinding bind(View view) {
        return new FragmentPhotoBrowseBinding(DataBindingUtil.getDefaultComponent(), view);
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
