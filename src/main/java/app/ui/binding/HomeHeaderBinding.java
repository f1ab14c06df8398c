/*
 * Turns the home header layout into typed view references; its root is a ConstraintLayout rather
 * than a FrameLayout. inflate builds the tree from LayoutIds.homeHeader, adds it to a parent if
 * asked, and passes it to bind. bind resolves eleven child views in a fixed order, casting each to
 * its expected type. The first id it cannot find is reported by name in a NullPointerException, so
 * any returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.res.LayoutIds;
import app.ui.res.ViewIds;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateButton;
import com.core.uikit.view.stateview.StateTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeHeaderBinding implements ViewBinding {
  /**
   * The root itself, not a child found by id: bind casts rootView to ConstraintLayout for this
   * field, and getRoot returns it.
   */
  public final ConstraintLayout panel;

  public final StateButton actionButton;

  public final CardView cardView;

  public final StateTextView stateLabel;

  public final ImageView image;

  public final RecyclerView recyclerView;

  public final LinearLayout linearContainer;

  public final UiKitLoadingView loadingView;

  public final Banner banner;

  public final RectangleIndicator indicator;

  public final TextView labelOne;

  public final TextView labelTwo;

  /**
   * Copies each reference into its final field with no null check; only bind guarantees that every
   * view was found.
   */
  public HomeHeaderBinding(ConstraintLayout panel, StateButton actionButton,
      CardView cardView, StateTextView stateLabel, ImageView image,
      RecyclerView recyclerView, LinearLayout linearContainer,
      UiKitLoadingView loadingView, Banner banner,
      RectangleIndicator indicator, TextView labelOne,
      TextView labelTwo) {
    this.panel = panel;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.stateLabel = stateLabel;
    this.image = image;
    this.recyclerView = recyclerView;
    this.linearContainer = linearContainer;
    this.loadingView = loadingView;
    this.banner = banner;
    this.indicator = indicator;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  /**
   * Returns panel, the ConstraintLayout root; callers attach, detach or measure the whole header
   * through this view.
   */
  @Override
  public ConstraintLayout getRoot() {
    return panel;
  }

  public static HomeHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes parent supply only layout params; attaching happens through the
    // explicit addView below, so a null parent is allowed when attachToParent is false.
    View root = inflater.inflate(LayoutIds.homeHeader, parent, false);
    // attachToParent true requires a non-null parent; the view is added before bind runs, so it
    // stays in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; if cardView
    // and footerText are both absent, cardView is reported, because its break skips the rest.
    missingId: {
      id = ViewIds.actionButton;
      // A view under this id of another class fails here with ClassCastException instead of the
      // missing-view message; the same holds for every cast lookup below.
      StateButton actionButton = (StateButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.counterView;
      // stateLabel is filled from the view with id ViewIds.counterView, and that view must be a
      // StateTextView for this cast to pass.
      StateTextView stateLabel = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.linearContainer;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The banner is looked up under ViewIds.homeBanner; the indicator that follows is a separate
      // view looked up and stored on its own.
      id = ViewIds.homeBanner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      RectangleIndicator indicator = (RectangleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a ConstraintLayout fails
      // this cast, and arguments must keep the constructor's order.
      return new HomeHeaderBinding((ConstraintLayout) rootView, actionButton, cardView, stateLabel,
          image, recyclerView, linearContainer, loadingView, banner, indicator, labelOne, labelTwo);
    }
    // Turns the int id into its resource name for the message; an id these resources do not know
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
