/*
 * Abstract data binding base that holds final fields for the nine views of a list card layout and
 * leaves the binding lifecycle to subclasses. Subclasses find the views and pass them to the
 * constructor. The static inflate methods inflate party_list_item through the data binding
 * library, which picks the concrete binding for that layout and returns it cast to this type.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for the party list's room card (party_list_item): cover, rank icon, seated heads, audience
 * count, owner and tag views.
 */
public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView contentText;
    public final android.view.View divider;
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    public final android.widget.ImageView coverImage;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.core.uikit.view.stateview.StateTextView stateText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;

    public RecyclerListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView coverImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.imageview.ShapeableImageView avatarImage, com.core.uikit.view.stateview.StateTextView stateText, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView contentText, android.view.View divider) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // PartyListItemBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned straight from the arguments, so a null passed by a subclass for a
        // missing view stays null here.
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.stateText = stateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
        this.divider = divider;
    }

    // Inflates the layout with the given binding component.
    @Deprecated
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The party list's room card (party_list_item), which the evbero mapper binds as PartyListItemBinding.
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(inflater, com.ixlazo.R.layout.party_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument inflate but uses DataBindingUtil's default component; when
     * attachToRoot is true the card is added to root.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast in the four-argument inflate throws ClassCastException if the library returns a
        // binding for this layout that does not extend this class.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
