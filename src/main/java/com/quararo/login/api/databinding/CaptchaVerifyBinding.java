/*
 * Binds the captcha_verify layout's id'd views to public final fields. The static map gives each
 * view id a slot number. mapBindings walks the inflated tree and stores each view it finds at that
 * slot, and the private constructor casts each slot into its field. inflate and bind both end in
 * that constructor, which tags the root so the binding can be found again from the view.
 */
package com.quararo.login.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the captcha_verify layout: each view its screens read, found by id.
 */
public class CaptchaVerifyBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the array index the constructor reads for that view. The values run 1 to
        // 8, so the array needs 9 slots.
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.resendButton, 2);
        sViewsWithIds.put(R.id.codeInput, 3);
        sViewsWithIds.put(R.id.sendHintTv, 4);
        sViewsWithIds.put(R.id.phoneText, 5);
        sViewsWithIds.put(R.id.errorHintTv, 6);
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
    }

    public final android.view.View backButton;
    public final android.widget.TextView resendButton;
    public final com.quararo.login.captcha.view.SecureCodeEditText codeInput;
    public final android.widget.TextView sendHintTv;
    public final android.widget.TextView phoneText;
    public final android.widget.TextView errorHintTv;
    public final android.view.View contentView;
    public final com.core.uikit.view.UiKitLoadingView loadingView;

    public CaptchaVerifyBinding(DataBindingComponent bindingComponent, View root) {
        // The size must stay one above the largest value in sViewsWithIds: 8 + 1 = 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CaptchaVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class used in the layout, or binding throws
        // ClassCastException. A view absent from the layout leaves its slot null, so its field is
        // null.
        this.backButton = (android.view.View) bindings[1];
        this.resendButton = (android.widget.TextView) bindings[2];
        this.codeInput = (com.quararo.login.captcha.view.SecureCodeEditText) bindings[3];
        this.sendHintTv = (android.widget.TextView) bindings[4];
        this.phoneText = (android.widget.TextView) bindings[5];
        this.errorHintTv = (android.widget.TextView) bindings[6];
        this.contentView = (android.view.View) bindings[7];
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[8];
        // Tagging the root lets data-binding lookups such as DataBindingUtil.getBinding return
        // this object for the view.
        setRootTag(root);
    }

    public static CaptchaVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CaptchaVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.captcha_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CaptchaVerifyBinding bind(View view) {
        return new CaptchaVerifyBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * The binding has no variables or observed fields, so it never reports work pending.
     */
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
