/*
 * Wraps a layout whose single view is a DragPhotoView, so the root and photo fields point at the
 * same object. Both inflate paths inflate without attaching, optionally add the view to the
 * parent, and then pass it to bind, which performs the cast.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import res.Layouts;

import com.core.uikit.view.photoview.DragPhotoView;

public final class DragPhotoViewBinding implements ViewBinding {
    public final DragPhotoView rootView;
    public final DragPhotoView photoView;

    public DragPhotoViewBinding(DragPhotoView root, DragPhotoView photoView) {
        rootView = root;
        this.photoView = photoView;
    }

    public static DragPhotoViewBinding bind(View view) {
        if (view != null) {
            // A root view that is not a DragPhotoView fails here with ClassCastException.
            DragPhotoView photoView = (DragPhotoView) view;
            return new DragPhotoViewBinding(photoView, photoView);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    public static DragPhotoViewBinding inflate(LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    public static DragPhotoViewBinding inflateAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, but a non-null parent still supplies layout params; attaching
        // happens below, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(Layouts.dragPhotoView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public DragPhotoView getRoot() {
        return rootView;
    }
}
