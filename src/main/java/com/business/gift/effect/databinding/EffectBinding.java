/*
 * Wraps an inflated GiftEffectLayouts.effect layout around its single EffectView child. inflate
 * builds the layout detached, optionally adds it to the parent and calls bind. bind finds
 * ResourceIds.effectView under the root and casts the root to FrameLayout, throwing a
 * NullPointerException naming that id when the child is absent.
 */
package com.business.gift.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.effect.EffectView;

import app.gift.GiftEffectLayouts;
import app.gift.ResourceIds;

public final class EffectBinding implements ViewBinding {
    public final EffectView effectView;
    public final FrameLayout root;

    public EffectBinding(FrameLayout frameLayout, EffectView effectView) {
        this.root = frameLayout;
        this.effectView = effectView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static EffectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(GiftEffectLayouts.effect, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static EffectBinding bind(View view) {
        EffectView effectView = (EffectView) ViewBindings.findChildViewById(view, ResourceIds.effectView);
        if (effectView != null) {
            // The FrameLayout cast runs only after the child is found, so a missing child is
            // reported before a wrong root type.
            return new EffectBinding((FrameLayout) view, effectView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ResourceIds.effectView)));
    }
}
