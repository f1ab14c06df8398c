/*
 * Holds the two ViewStub children of the FrameLayout root of GiftEffectLayouts.giftViewStub.
 * inflate creates the layout detached, adds it when z is true and calls bind. bind looks up
 * viewStubOne and then viewStubTwo, and throws a NullPointerException naming the first one
 * missing.
 */
package com.business.gift.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

public final class GiftViewStubBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewStub stubOne;
    public final ViewStub stubTwo;

    public GiftViewStubBinding(FrameLayout frameLayout, ViewStub viewStub, ViewStub viewStub2) {
        this.root = frameLayout;
        this.stubOne = viewStub;
        this.stubTwo = viewStub2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static GiftViewStubBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.giftViewStub, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GiftViewStubBinding bind(View view) {
        // Both stubs are captured before they are inflated. A ViewStub replaces itself in its
        // parent when inflated, so these final fields keep pointing at the stub objects, not the
        // views that replace them.
        int i = ResourceIds.viewStubOne;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
        if (viewStub != null) {
            i = ResourceIds.viewStubTwo;
            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, i);
            if (viewStub2 != null) {
                return new GiftViewStubBinding((FrameLayout) view, viewStub, viewStub2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
