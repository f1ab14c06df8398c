/*
 * Gives fifteen views of the app_binding6_fu_beauty_control layout as final fields: a tab view, a
 * filter list, a box group, a discrete seek bar, a reset button, a text, six BeautyBox views and
 * two images. inflate builds the tree and passes its root to bind. The public constructor collects
 * the views into an array by id, and the private constructor casts each slot into its field.
 * Unlike the other bindings here, the root is left untagged. The layout binds no data, so the
 * update overrides do nothing.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the app_binding6_fu_beauty_control layout: each view its screens read, found by id.
 */
public class FuBeautyControlBinding extends ViewDataBinding {

    /**
     * Filled once at class load and shared by all instances; the ids run from tabView at slot 1 to
     * iconImage at slot 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabView, 1);
        sViewsWithIds.put(R.id.beautyBoxLayout, 2);
        sViewsWithIds.put(R.id.filterRecycler, 3);
        sViewsWithIds.put(R.id.beautyBoxGroup, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.resetButton, 6);
        sViewsWithIds.put(R.id.accentText, 7);
        sViewsWithIds.put(R.id.eye, 8);
        sViewsWithIds.put(R.id.blush, 9);
        sViewsWithIds.put(R.id.whiten, 10);
        sViewsWithIds.put(R.id.eyebrow, 11);
        sViewsWithIds.put(R.id.lip, 12);
        sViewsWithIds.put(R.id.smooth, 13);
        sViewsWithIds.put(R.id.touchStateImage, 14);
        sViewsWithIds.put(R.id.iconImage, 15);
    }

    public final com.core.uikit.view.makeup.view.FuTabView tabView;
    public final android.view.View beautyBoxLayout;
    public final androidx.recyclerview.widget.RecyclerView filterRecycler;
    public final com.core.uikit.view.makeup.view.BeautyBoxGroup beautyBoxGroup;
    public final com.core.uikit.view.makeup.view.seekbar.DiscreteSeekBar seekBar;
    public final android.view.View resetButton;
    public final android.widget.TextView accentText;
    public final com.core.uikit.view.makeup.view.BeautyBox skinBeautyBox;
    public final com.core.uikit.view.makeup.view.BeautyBox secondBeautyBox;
    public final com.core.uikit.view.makeup.view.BeautyBox fourthBeautyBox;
    public final com.core.uikit.view.makeup.view.BeautyBox thirdBeautyBox;
    public final com.core.uikit.view.makeup.view.BeautyBox faceShapeBox;
    public final com.core.uikit.view.makeup.view.BeautyBox secondFaceShapeBox;
    public final com.core.uikit.view.makeup.beautypanel.FuTouchStateImageView touchStateImage;
    public final android.widget.ImageView iconImage;

    public FuBeautyControlBinding(DataBindingComponent bindingComponent, View root) {
        // 16 entries hold slots 1 to 15; slot 0 is never read, and any id missing from the tree
        // leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FuBeautyControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts to FuTabView, BeautyBoxGroup, DiscreteSeekBar and the other custom classes
        // need the layout to use those classes under these ids, or the constructor throws.
        this.tabView = (com.core.uikit.view.makeup.view.FuTabView) bindings[1];
        this.beautyBoxLayout = (android.view.View) bindings[2];
        this.filterRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.beautyBoxGroup = (com.core.uikit.view.makeup.view.BeautyBoxGroup) bindings[4];
        this.seekBar = (com.core.uikit.view.makeup.view.seekbar.DiscreteSeekBar) bindings[5];
        this.resetButton = (android.view.View) bindings[6];
        this.accentText = (android.widget.TextView) bindings[7];
        // Slots 8 to 13 follow the table, not the field names: skinBeautyBox holds the view with
        // id eye, secondBeautyBox blush, fourthBeautyBox whiten, thirdBeautyBox eyebrow,
        // faceShapeBox lip and secondFaceShapeBox smooth.
        this.skinBeautyBox = (com.core.uikit.view.makeup.view.BeautyBox) bindings[8];
        this.secondBeautyBox = (com.core.uikit.view.makeup.view.BeautyBox) bindings[9];
        this.fourthBeautyBox = (com.core.uikit.view.makeup.view.BeautyBox) bindings[10];
        this.thirdBeautyBox = (com.core.uikit.view.makeup.view.BeautyBox) bindings[11];
        this.faceShapeBox = (com.core.uikit.view.makeup.view.BeautyBox) bindings[12];
        this.secondFaceShapeBox = (com.core.uikit.view.makeup.view.BeautyBox) bindings[13];
        // touchStateImage must be a FuTouchStateImageView; iconImage, at slot 15, needs only to be
        // an ImageView.
        this.touchStateImage = (com.core.uikit.view.makeup.beautypanel.FuTouchStateImageView) bindings[14];
        this.iconImage = (android.widget.ImageView) bindings[15];
        // root untagged: FuBeautyControlView binds itself, and the layouts that hold it bind it as one of their views
    }

    public static FuBeautyControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FuBeautyControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.app_binding6_fu_beauty_control, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FuBeautyControlBinding bind(View view) {
        // Builds a new binding each call and finds the views again on every call.
        return new FuBeautyControlBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No expressions exist, so executePendingBindings never has work here.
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }
}
