/*
 * Keeps eight views of the gift_float_single layout in final fields: an effect view, texts for the
 * gift, message and nickname, avatar and gift images, and two plain views. inflate hands its root
 * to bind, and bind builds the binding with the default component. The constructor then casts each
 * field from the slot that mapBindings assigns by id through sViewsWithIds. The layout has no
 * variables, so the update callbacks are empty.
 */
package com.business.gift.common.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the gift_float_single layout: each view its screens read, found by id.
 */
public class GiftFloatSingleBinding extends ViewDataBinding {

    /**
     * Slots 1 to 8, one per id; the constructor reads each at the same index, for example avatar
     * at 5 from bindings[5].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.svgaView, 2);
        sViewsWithIds.put(R.id.tvGift, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.giftImage, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.bgView, 8);
    }

    public final android.view.View rootLayout;
    public final com.core.uikit.view.effect.EffectView svgaView;
    public final android.widget.TextView tvGift;
    public final android.widget.TextView tvMessage;
    public final android.widget.ImageView avatar;
    public final android.widget.ImageView giftImage;
    public final android.widget.TextView nickname;
    public final android.view.View bgView;

    public GiftFloatSingleBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is eight ids plus slot 0; an id mapped at 9 or more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private GiftFloatSingleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.view.View) bindings[1];
        // svgaView is an effect view; if the view under that id is of another type, this cast
        // throws ClassCastException.
        this.svgaView = (com.core.uikit.view.effect.EffectView) bindings[2];
        this.tvGift = (android.widget.TextView) bindings[3];
        this.tvMessage = (android.widget.TextView) bindings[4];
        this.avatar = (android.widget.ImageView) bindings[5];
        this.giftImage = (android.widget.ImageView) bindings[6];
        this.nickname = (android.widget.TextView) bindings[7];
        this.bgView = (android.view.View) bindings[8];
        // Tags root with this binding so the view leads back to it.
        setRootTag(root);
    }

    public static GiftFloatSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftFloatSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.gift_float_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the new binding whether or not root was attached.
        return bind(root);
    }

    public static GiftFloatSingleBinding bind(View view) {
        return new GiftFloatSingleBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False: with no variables, nothing is ever pending.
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
