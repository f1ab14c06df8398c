/*
 * Binds the vp_fu_beauty_control layout to eleven typed view fields. The public constructor walks
 * the root's view tree once with mapBindings, using the static id-to-slot table. The private
 * constructor then casts each slot into its field and tags the root with this binding. The inflate
 * methods and bind all end in that constructor, and with no variables or observed fields the
 * binding hooks do nothing or return false.
 */
package com.live.makeup.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the vp_fu_beauty_control layout: each view its screens read, found by id.
 */
public class FuBeautyControlBinding extends ViewDataBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. The slot numbers
     * must match the indices read in the private constructor: for example, R.id.seekBar at slot 6
     * lands in bindings[6] and becomes seekBar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.filterRecycler, 1);
        sViewsWithIds.put(R.id.makeupRecycler, 2);
        sViewsWithIds.put(R.id.tabView, 3);
        sViewsWithIds.put(R.id.skinBeautyScroll, 4);
        sViewsWithIds.put(R.id.beautyBoxGroup, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.resetLayout, 7);
        sViewsWithIds.put(R.id.skinBeautyLayout, 8);
        sViewsWithIds.put(R.id.faceShapeLayout, 9);
        sViewsWithIds.put(R.id.faceShapeSecondaryLayout, 10);
        sViewsWithIds.put(R.id.touchStateImage, 11);
    }

    public final androidx.recyclerview.widget.RecyclerView filterRecycler;
    public final androidx.recyclerview.widget.RecyclerView makeupRecycler;
    public final android.view.View tabView;
    public final android.view.View skinBeautyScroll;
    public final android.widget.CheckBox beautyBoxGroup;
    public final android.widget.ProgressBar seekBar;
    public final android.view.View resetLayout;
    public final android.view.View skinBeautyLayout;
    public final android.view.View faceShapeLayout;
    public final android.view.View faceShapeSecondaryLayout;
    public final android.view.View touchStateImage;

    public FuBeautyControlBinding(DataBindingComponent bindingComponent, View root) {
        // The array is sized 12 so that slots 1 to 11 fit, and slot 0 is not read here. If the
        // layout lacks one of the ids, its slot stays null and that field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FuBeautyControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, tells the base class there are no observed local fields, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.filterRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.makeupRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.tabView = (android.view.View) bindings[3];
        this.skinBeautyScroll = (android.view.View) bindings[4];
        // Each cast expects the layout's view at that id to be of this type, for example
        // beautyBoxGroup a CheckBox; any other type throws ClassCastException during bind.
        this.beautyBoxGroup = (android.widget.CheckBox) bindings[5];
        this.seekBar = (android.widget.ProgressBar) bindings[6];
        this.resetLayout = (android.view.View) bindings[7];
        this.skinBeautyLayout = (android.view.View) bindings[8];
        this.faceShapeLayout = (android.view.View) bindings[9];
        this.faceShapeSecondaryLayout = (android.view.View) bindings[10];
        this.touchStateImage = (android.view.View) bindings[11];
        // Tags the root view so the data binding library can later return this binding for that
        // view.
        setRootTag(root);
    }

    public static FuBeautyControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because addView is called on it; the
     * one-argument inflate passes null together with false.
     */
    public static FuBeautyControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.vp_fu_beauty_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FuBeautyControlBinding bind(View view) {
        return new FuBeautyControlBinding(DataBindingUtil.getDefaultComponent(), view);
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
