/*
 * Holds the views of a data-binding layout for the subclass that calls its constructor. It adds no
 * logic beyond storing the 27 views it receives; inflating, binding and rebinding come from
 * ViewDataBinding and from that subclass.
 */
package com.quararo.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.member.common.view.SampleCoverVideo;

public abstract class FullPageBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout helper that other views are constrained against; it takes its position
     * from the outermost edge of the views it references.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final StateConstraintLayout background;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView cover;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    /**
     * Setting this Group's visibility applies it to every view it references, so a visibility set
     * directly on a member can be overridden.
     */
    @NonNull
    public final Group vGroup;

    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView play;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitSVGAImageView state;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final StateTextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    @NonNull
    public final TextView text8;

    @NonNull
    public final View topdivider;

    @NonNull
    public final TextView vFooter;

    @NonNull
    public final View vOptionShadow;

    @NonNull
    public final SampleCoverVideo video;

  /**
   * Arguments are positional and many share a type, such as the eight TextViews text1 to text8 or
   * the two FrameLayouts. Swapping two of them in a subclass call compiles yet binds the wrong
   * views.
   */
  public FullPageBinding(Object bindingComponent, View root, int localFieldCount
      , Barrier barrier
      , StateConstraintLayout background
      , ConstraintLayout container
      , CardView cover
      , FrameLayout leftContainer
      , FrameLayout rightContainer
      , Group vGroup
      , UiKitAvatarView avatar
      , ImageView coverView
      , ImageView image1
      , ImageView image2
      , ImageView image3
      , ImageView play
      , RecyclerView recyclerView
      , UiKitSVGAImageView state
      , TextView text1
      , TextView text2
      , TextView text3
      , TextView text4
      , StateTextView text5
      , TextView text6
      , TextView text7
      , TextView text8
      , View topdivider
      , TextView vFooter
      , View vOptionShadow
      , SampleCoverVideo video
  ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
        // local fields by it.
        super(bindingComponent, root, localFieldCount);
        // The fields are @NonNull but the parameters are unannotated and unchecked, so the caller
        // must supply a view for each.
        this.barrier = barrier;
        this.background = background;
        this.container = container;
        this.cover = cover;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.vGroup = vGroup;
        this.avatar = avatar;
        this.coverView = coverView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.play = play;
        this.recyclerView = recyclerView;
        this.state = state;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.topdivider = topdivider;
        this.vFooter = vFooter;
        this.vOptionShadow = vOptionShadow;
        this.video = video;
  }
}
