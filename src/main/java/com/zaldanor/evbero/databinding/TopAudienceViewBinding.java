/*
 * Gives typed access to three views of an inflated layout: the count text, the avatar list and the
 * exit button. Either inflate overload inflates the layout and passes its root to bind, which
 * builds the holder with the default binding component. mapBindings then fills a four-slot array
 * from the id map, and the private constructor reads slots 1 to 3. There are no variables, so the
 * binding hooks do nothing and hasPendingBindings always reports false.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the top_audience_view layout: each view its screens read, found by id.
 */
public class TopAudienceViewBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.countText, 1);
        sViewsWithIds.put(R.id.avatarList, 2);
        sViewsWithIds.put(R.id.exitButton, 3);
    }

    public final android.widget.TextView countText;
    public final androidx.recyclerview.widget.RecyclerView avatarList;
    public final android.view.View exitButton;

    public TopAudienceViewBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 is not read here, and slots 1 to 3 follow the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TopAudienceViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countText = (android.widget.TextView) bindings[1];
        this.avatarList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.exitButton = (android.view.View) bindings[3];
        // Only the tag is set; with no variables, this class never calls requestRebind.
        setRootTag(root);
    }

    public static TopAudienceViewBinding inflate(LayoutInflater inflater) {
        // A null parent is allowed here only because attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static TopAudienceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.top_audience_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopAudienceViewBinding bind(View view) {
        return new TopAudienceViewBinding(DataBindingUtil.getDefaultComponent(), view);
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
