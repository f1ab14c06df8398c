/*
 * Data binding class that exposes eight views of a guide layout as typed final fields: a title,
 * two buttons, a tips text, an icon, a RecyclerView list and two plain views. inflate builds the
 * root unattached, and bind runs mapBindings with sViewsWithIds, which fills an array whose index
 * n holds the view registered under n. The private constructor casts each slot into its field.
 * There are no variables or observable fields, so the binding methods all report that there is no
 * work.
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
 * Binding for the party_game_guide layout: each view its screens read, found by id.
 */
public class PartyGameGuideBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index is the array slot the constructor reads. Renumbering one here requires
        // changing the matching cast, or the field receives the wrong view or the cast throws
        // ClassCastException.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.showRulesButton, 2);
        sViewsWithIds.put(R.id.gotItButton, 3);
        sViewsWithIds.put(R.id.goodTips, 4);
        sViewsWithIds.put(R.id.iconView, 5);
        sViewsWithIds.put(R.id.bodyList, 6);
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.arrowIcon, 8);
    }

    public final android.widget.TextView titleText;
    public final android.widget.TextView showRulesButton;
    public final android.widget.TextView gotItButton;
    public final android.widget.TextView goodTips;
    public final android.widget.ImageView iconView;
    public final androidx.recyclerview.widget.RecyclerView bodyList;
    public final android.view.View background;
    public final android.view.View arrowIcon;

    public PartyGameGuideBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PartyGameGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If an id is absent from the inflated layout, its slot stays null, so the matching final
        // field is null.
        this.titleText = (android.widget.TextView) bindings[1];
        this.showRulesButton = (android.widget.TextView) bindings[2];
        this.gotItButton = (android.widget.TextView) bindings[3];
        this.goodTips = (android.widget.TextView) bindings[4];
        this.iconView = (android.widget.ImageView) bindings[5];
        this.bodyList = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.background = (android.view.View) bindings[7];
        this.arrowIcon = (android.view.View) bindings[8];
        setRootTag(root);
    }

    /**
     * Convenience overload with no parent; the root is returned unattached.
     */
    public static PartyGameGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PartyGameGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.party_game_guide, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that is already inflated, using DataBindingUtil's default component.
     */
    public static PartyGameGuideBinding bind(View view) {
        return new PartyGameGuideBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Returns false because there are no expressions to evaluate, so executeBindings is empty.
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

    /**
     * Returns false for every id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
