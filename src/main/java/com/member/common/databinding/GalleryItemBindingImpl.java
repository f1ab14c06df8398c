/*
 * Maps the nine views of a gallery item layout into a binding whose parent class receives them in
 * a fixed argument order. mapBindings fills a nine-slot array, using sViewsWithIds to place each
 * id-bearing view at its index. Slot 0 is the container view. The constructor casts each slot and
 * passes it to the parent constructor, then clears the container tag, registers the root and marks
 * a rebind as pending. Because no variables or fields are bound, executeBindings only clears the
 * dirty flag.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.Ids;

public class GalleryItemBindingImpl extends GalleryItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so a rebind reads as pending from construction.
     */
    public long dirtyFlags = -1;

    public GalleryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 plus the eight ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public GalleryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the index order; for example, Ids.galleryCheckBox is put
        // at 8, so bindings[8] becomes the first view argument as a CheckBox, and bindings[7] and
        // bindings[3] come last as the divider and shadow.
        super(bindingComponent, root, 0, (CheckBox) bindings[8], (ConstraintLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[7], (View) bindings[3]);
        this.container.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 with a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; 1 is enough because there is only one thing to
            // rebind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(Ids.galleryPlay, 1);
        sViewsWithIds.put(Ids.gallerySubtitle, 2);
        sViewsWithIds.put(Ids.galleryShadow, 3);
        sViewsWithIds.put(Ids.galleryTitle, 4);
        sViewsWithIds.put(Ids.galleryClose, 5);
        sViewsWithIds.put(Ids.galleryCover, 6);
        sViewsWithIds.put(Ids.galleryDivider, 7);
        sViewsWithIds.put(Ids.galleryCheckBox, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding was built with zero local fields and observes none.
        return false;
    }
}
