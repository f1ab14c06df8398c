/*
 * Binds the sweethearts effect layout: each view is located once by id and held in a public final
 * field for the effect screens to read. A static table assigns each view id a slot, mapBindings
 * fills an array of those slots from the inflated tree, and the private constructor casts each
 * slot into its field. Both inflate overloads and bind end in that same constructor. The binding
 * declares no variables or observable fields, so every data-binding hook here does nothing.
 */
package com.business.gift.effect.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the gift_effect_sweethearts_super_view layout: each view its screens read, found by id.
 */
public class GiftEffectSweetheartsSuperViewBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array; the slots run from 1 to 17, and the
     * constructor never reads slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.memberAvatar, 1);
        sViewsWithIds.put(R.id.targetAvatar, 2);
        sViewsWithIds.put(R.id.backgroundView, 3);
        sViewsWithIds.put(R.id.overlayView, 4);
        sViewsWithIds.put(R.id.decorationView, 5);
        sViewsWithIds.put(R.id.foregroundView, 6);
        sViewsWithIds.put(R.id.giftTopStar, 7);
        sViewsWithIds.put(R.id.giftLeftStar1, 8);
        sViewsWithIds.put(R.id.giftLeftStar2, 9);
        sViewsWithIds.put(R.id.giftLeftStar3, 10);
        sViewsWithIds.put(R.id.giftRightStar1, 11);
        sViewsWithIds.put(R.id.giftRightStar2, 12);
        sViewsWithIds.put(R.id.bottomStar, 13);
        sViewsWithIds.put(R.id.contentLayout, 14);
        sViewsWithIds.put(R.id.sparkleFlowerView, 15);
        sViewsWithIds.put(R.id.flowerView, 16);
        sViewsWithIds.put(R.id.contentText, 17);
    }

    public final com.business.gift.common.widget.GiftAvatarView memberAvatar;
    public final com.business.gift.common.widget.GiftAvatarView targetAvatar;
    public final android.view.View backgroundView;
    public final android.view.View overlayView;
    public final android.view.View decorationView;
    public final android.view.View foregroundView;
    public final android.widget.ImageView giftTopStar;
    public final android.widget.ImageView giftLeftStar1;
    public final android.widget.ImageView giftLeftStar2;
    public final android.widget.ImageView giftLeftStar3;
    public final android.widget.ImageView giftRightStar1;
    public final android.widget.ImageView giftRightStar2;
    public final android.widget.ImageView bottomStar;
    public final android.view.View contentLayout;
    public final com.business.gift.effect.view.GiftEffectFlowerView sparkleFlowerView;
    public final com.business.gift.effect.view.GiftEffectFlowerView flowerView;
    public final android.widget.TextView contentText;

    public GiftEffectSweetheartsSuperViewBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the array size: slots 0 to 17, one past the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private GiftEffectSweetheartsSuperViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no local observable fields, which is why onFieldChange never has one to
        // handle.
        super(bindingComponent, root, 0);
        // Each cast assumes the view class used in the layout, so a view of another class under
        // the same id throws ClassCastException. An id absent from the inflated tree leaves its
        // field null.
        this.memberAvatar = (com.business.gift.common.widget.GiftAvatarView) bindings[1];
        this.targetAvatar = (com.business.gift.common.widget.GiftAvatarView) bindings[2];
        this.backgroundView = (android.view.View) bindings[3];
        this.overlayView = (android.view.View) bindings[4];
        this.decorationView = (android.view.View) bindings[5];
        this.foregroundView = (android.view.View) bindings[6];
        this.giftTopStar = (android.widget.ImageView) bindings[7];
        this.giftLeftStar1 = (android.widget.ImageView) bindings[8];
        this.giftLeftStar2 = (android.widget.ImageView) bindings[9];
        this.giftLeftStar3 = (android.widget.ImageView) bindings[10];
        this.giftRightStar1 = (android.widget.ImageView) bindings[11];
        this.giftRightStar2 = (android.widget.ImageView) bindings[12];
        this.bottomStar = (android.widget.ImageView) bindings[13];
        this.contentLayout = (android.view.View) bindings[14];
        this.sparkleFlowerView = (com.business.gift.effect.view.GiftEffectFlowerView) bindings[15];
        this.flowerView = (com.business.gift.effect.view.GiftEffectFlowerView) bindings[16];
        this.contentText = (android.widget.TextView) bindings[17];
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding on the same root
        // returns it.
        setRootTag(root);
    }

    public static GiftEffectSweetheartsSuperViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static GiftEffectSweetheartsSuperViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.gift_effect_sweethearts_super_view, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftEffectSweetheartsSuperViewBinding bind(View view) {
        // Uses the app-wide default component, which stays null unless
        // DataBindingUtil.setDefaultComponent has been called.
        return new GiftEffectSweetheartsSuperViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Nothing is bound, so executePendingBindings has no work to run here.
     */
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

    /**
     * Returns false for every id, because this binding accepts no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
