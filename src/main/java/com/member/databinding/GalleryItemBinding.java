/*
 * Data binding for the gallery_item layout, exposing two ImageViews and no variables. The inflate
 * overloads create the tree and pass it to bind, which uses the default component. The constructor
 * asks mapBindings for a three-slot array, copies slots 1 and 2 into actionIcon and pictureImage,
 * and tags the root. No variable is ever set, so the binding-cycle methods do nothing.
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
 * Binding for the gallery_item layout: each view its screens read, found by id.
 */
public class GalleryItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here are the bindings indexes read in the constructor: actionIcon is
        // slot 1 and pictureImage is slot 2.
        sViewsWithIds.put(R.id.actionIcon, 1);
        sViewsWithIds.put(R.id.pictureImage, 2);
    }

    public final android.widget.ImageView actionIcon;
    public final android.widget.ImageView pictureImage;

    public GalleryItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is slot 0 for the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GalleryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both casts require the layout's views with these ids to be ImageViews; an id absent from
        // the layout leaves its field null.
        this.actionIcon = (android.widget.ImageView) bindings[1];
        this.pictureImage = (android.widget.ImageView) bindings[2];
        setRootTag(root);
    }

    public static GalleryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.gallery_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalleryItemBinding bind(View view) {
        return new GalleryItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables, so nothing is ever pending.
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
