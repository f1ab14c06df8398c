/*
 * Turns the banner page layout into typed view references. inflate builds the tree from
 * LayoutIds.bannerPage, adds it to a parent if asked, and hands it to bind; code that already
 * holds an inflated tree can call bind directly. bind looks up eleven child views by id in a fixed
 * order. It stops at the first one it cannot find and reports that id in a NullPointerException,
 * so any binding it returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitResTextView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerPageBinding implements ViewBinding {
  /**
   * The inflated root itself, not a child found by id; bind casts rootView to FrameLayout for it,
   * and getRoot returns this same object.
   */
  public final FrameLayout root;

  public final Banner banner;

  public final View divider;

  public final ConstraintLayout panel;

  public final Group group;

  public final ImageView image;

  public final UiKitLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final UiKitResTextView titleView;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  /**
   * Stores the references exactly as passed and checks none of them; only bind guarantees that all
   * are non-null.
   */
  public BannerPageBinding(FrameLayout root, Banner banner,
      View divider, ConstraintLayout panel, Group group,
      ImageView image, UiKitLoadingView loadingView,
      RecyclerView recyclerView, UiKitResTextView titleView,
      TextView labelOne, TextView labelTwo, TextView labelThree) {
    this.root = root;
    this.banner = banner;
    this.divider = divider;
    this.panel = panel;
    this.group = group;
    this.image = image;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static BannerPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params; adding
    // the view is left to the explicit addView below, so parent may be null when attachToParent is
    // false.
    View root = inflater.inflate(LayoutIds.bannerPage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; the
    // view is added before bind runs, so it is already in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerPageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the view that was
    // not found; if banner and image are both absent, only banner's id is reported, because the
    // first break skips every later lookup.
    missingId: {
      id = ViewIds.banner;
      // A view found under this id but of another type fails the cast with ClassCastException, not
      // with the missing-view message; the same holds for every cast lookup below.
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.headerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.bottomPanel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.iconStart;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.contentList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.resTitleView;
      UiKitResTextView titleView = (UiKitResTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.labelEight;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a FrameLayout fails this
      // cast.
      return new BannerPageBinding((FrameLayout) rootView, banner, divider, panel, group, image,
          loadingView, recyclerView, titleView, labelOne, labelTwo, labelThree);
    }
    // Turns the numeric id into its full resource name for the message; an id these resources do
    // not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
