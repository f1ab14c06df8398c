/*
 * Wraps an inflated female_item view tree and exposes eleven of its child views as typed fields.
 * The static id table gives each view id a slot number. mapBindings walks the tree once and fills
 * an array by those slots, and the private constructor casts each slot into its field. inflate and
 * bind are the entry points, and both end in the public constructor. The class declares no
 * variables or observed fields, so the binding lifecycle methods do nothing and never report
 * pending work.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the female_item layout: each view its screens read, found by id.
 */
public class FemaleItemBinding extends ViewDataBinding {

    /**
     * Keys are view ids and values are slot numbers 1 to 11 in the bindings array. The table is
     * static, so it is filled once per class load and shared by every instance.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp2Player, 1);
        sViewsWithIds.put(R.id.rvBar, 2);
        sViewsWithIds.put(R.id.prevView, 3);
        sViewsWithIds.put(R.id.nextView, 4);
        sViewsWithIds.put(R.id.detailView, 5);
        sViewsWithIds.put(R.id.tvNickname, 6);
        sViewsWithIds.put(R.id.onlineView, 7);
        sViewsWithIds.put(R.id.tvNation, 8);
        sViewsWithIds.put(R.id.extraView, 9);
        sViewsWithIds.put(R.id.extraLayout, 10);
        sViewsWithIds.put(R.id.player, 11);
    }

    public final androidx.viewpager2.widget.ViewPager2 vp2Player;
    public final androidx.recyclerview.widget.RecyclerView rvBar;
    public final android.view.View prevView;
    public final android.view.View nextView;
    public final android.view.View detailView;
    public final android.widget.TextView tvNickname;
    public final android.view.View onlineView;
    public final android.widget.TextView tvNation;
    public final android.view.View extraView;
    public final android.view.View extraLayout;
    public final android.view.View player;

    public FemaleItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 12 is one more than the highest slot, 11, so every slot in the table is
        // in range. Adding a view needs a new slot here, in the table and in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FemaleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the layout's view under that id is of another
        // class. A null slot becomes a null field rather than an error.
        this.vp2Player = (androidx.viewpager2.widget.ViewPager2) bindings[1];
        this.rvBar = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.prevView = (android.view.View) bindings[3];
        this.nextView = (android.view.View) bindings[4];
        this.detailView = (android.view.View) bindings[5];
        this.tvNickname = (android.widget.TextView) bindings[6];
        this.onlineView = (android.view.View) bindings[7];
        this.tvNation = (android.widget.TextView) bindings[8];
        this.extraView = (android.view.View) bindings[9];
        this.extraLayout = (android.view.View) bindings[10];
        this.player = (android.view.View) bindings[11];
        // Stores this binding on the root view's tag so the data binding library can find it again
        // from the view.
        setRootTag(root);
    }

    public static FemaleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FemaleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.female_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FemaleItemBinding bind(View view) {
        return new FemaleItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
