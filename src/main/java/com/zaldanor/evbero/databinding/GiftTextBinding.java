/*
 * Binds the gift_text layout. A static table gives each of 22 view ids a slot, mapBindings fills a
 * 23-slot array from the root's view tree, and the private constructor casts slots 1 to 22 into
 * public fields. Both inflate overloads and bind reach the public constructor with the default
 * binding component. The layout has no variables, so setVariable rejects every id and the
 * rebinding methods keep no state.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the gift_text layout: each view its screens read, found by id.
 */
public class GiftTextBinding extends ViewDataBinding {

    /**
     * Each slot number must match the index read in the private constructor; e.g.
     * R.id.subtitleText is put at 22, so mapBindings places that view in bindings[22], which
     * becomes subtitleText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.genderText, 3);
        sViewsWithIds.put(R.id.infoLayout, 4);
        sViewsWithIds.put(R.id.countText, 5);
        sViewsWithIds.put(R.id.badgeImage, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.statusText, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.textViewAlias, 10);
        sViewsWithIds.put(R.id.labelText, 11);
        sViewsWithIds.put(R.id.svgView, 12);
        sViewsWithIds.put(R.id.iconImage, 13);
        sViewsWithIds.put(R.id.timeText, 14);
        sViewsWithIds.put(R.id.contentText, 15);
        sViewsWithIds.put(R.id.firstImage, 16);
        sViewsWithIds.put(R.id.secondImage, 17);
        sViewsWithIds.put(R.id.secondText, 18);
        sViewsWithIds.put(R.id.firstText, 19);
        sViewsWithIds.put(R.id.secondShapeImage, 20);
        sViewsWithIds.put(R.id.firstShapeImage, 21);
        sViewsWithIds.put(R.id.subtitleText, 22);
    }

    /**
     * Fields typed as plain View (avatarImage, statusText, svgView and the two shape images)
     * expose only View methods, so a caller that needs a more specific type must cast.
     */
    public final android.view.View avatarImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView genderText;
    public final android.widget.TextView infoLayout;
    public final android.widget.TextView countText;
    public final android.widget.ImageView badgeImage;
    public final android.widget.TextView titleText;
    public final android.view.View statusText;
    public final android.widget.TextView textView;
    public final android.widget.TextView textViewAlias;
    public final android.widget.TextView labelText;
    public final android.view.View svgView;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView timeText;
    public final android.widget.TextView contentText;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.TextView secondText;
    public final android.widget.TextView firstText;
    public final android.view.View secondShapeImage;
    public final android.view.View firstShapeImage;
    public final android.widget.TextView subtitleText;

    public GiftTextBinding(DataBindingComponent bindingComponent, View root) {
        // The size 23 covers slots 0 to 22; slot 0 is never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private GiftTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, since the layout watches no observables, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.avatarImage = (android.view.View) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.genderText = (android.widget.TextView) bindings[3];
        this.infoLayout = (android.widget.TextView) bindings[4];
        this.countText = (android.widget.TextView) bindings[5];
        this.badgeImage = (android.widget.ImageView) bindings[6];
        this.titleText = (android.widget.TextView) bindings[7];
        this.statusText = (android.view.View) bindings[8];
        this.textView = (android.widget.TextView) bindings[9];
        this.textViewAlias = (android.widget.TextView) bindings[10];
        this.labelText = (android.widget.TextView) bindings[11];
        this.svgView = (android.view.View) bindings[12];
        this.iconImage = (android.widget.ImageView) bindings[13];
        this.timeText = (android.widget.TextView) bindings[14];
        this.contentText = (android.widget.TextView) bindings[15];
        this.firstImage = (android.widget.ImageView) bindings[16];
        this.secondImage = (android.widget.ImageView) bindings[17];
        this.secondText = (android.widget.TextView) bindings[18];
        this.firstText = (android.widget.TextView) bindings[19];
        this.secondShapeImage = (android.view.View) bindings[20];
        this.firstShapeImage = (android.view.View) bindings[21];
        this.subtitleText = (android.widget.TextView) bindings[22];
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
    }

    /**
     * Returns a binding whose root has no parent; adding it to a hierarchy is left to the caller.
     */
    public static GiftTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.gift_text, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftTextBinding bind(View view) {
        // Builds a new binding on every call, running mapBindings over the view's tree each time.
        return new GiftTextBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
