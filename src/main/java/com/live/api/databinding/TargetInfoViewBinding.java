/*
 * Wraps the target_info_view layout and exposes five views as final fields: thumbsUpText,
 * nationText and nicknameText as TextViews, and avatar and levelIcon as plain Views. bind runs the
 * public constructor, where mapBindings walks the tree and drops each view at the slot its id maps
 * to. The private constructor then copies slots 1 to 5 into the fields and tags the root. No
 * variables or observed fields exist, so the update overrides do nothing.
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
 * Binding for the target_info_view layout: each view its screens read, found by id.
 */
public class TargetInfoViewBinding extends ViewDataBinding {

    /**
     * Lookup from view id to array slot; entries run from 1 to 5, with slot 0 unused by these ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbsUpText, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nationText, 3);
        sViewsWithIds.put(R.id.nicknameText, 4);
        sViewsWithIds.put(R.id.levelIcon, 5);
    }

    public final android.widget.TextView thumbsUpText;
    public final android.view.View avatar;
    public final android.widget.TextView nationText;
    public final android.widget.TextView nicknameText;
    public final android.view.View levelIcon;

    public TargetInfoViewBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 6 fits the highest slot, 5, held by levelIcon. Raising the highest slot
        // without raising this count would overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TargetInfoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast reads the slot its id was given in the static block; for example, nationText
        // maps to 3, so it is read from bindings[3].
        this.thumbsUpText = (android.widget.TextView) bindings[1];
        // avatar and levelIcon are cast only to View, so the layout may use any view class for
        // them.
        this.avatar = (android.view.View) bindings[2];
        this.nationText = (android.widget.TextView) bindings[3];
        this.nicknameText = (android.widget.TextView) bindings[4];
        this.levelIcon = (android.view.View) bindings[5];
        setRootTag(root);
    }

    public static TargetInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TargetInfoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.target_info_view, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TargetInfoViewBinding bind(View view) {
        return new TargetInfoViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false; executePendingBindings has nothing to apply.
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
