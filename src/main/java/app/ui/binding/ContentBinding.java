/*
 * Turns the large content layout into typed view references. inflate builds the tree from
 * LayoutIds.content, adds it to a parent if asked, and passes it to bind. bind resolves
 * thirty-three child views by id in a fixed order and uses the root itself for both root and
 * contentFrame. The first id it cannot find ends the lookups and is reported by name in a
 * NullPointerException, so any returned binding has every field non-null. The constructor takes
 * thirty-five positional arguments, many of the same type, so their order is what ties each field
 * to the right view.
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
import com.core.uikit.view.stateview.StateTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
  /**
   * The inflated root cast to FrameLayout; bind passes the same object as contentFrame, so root
   * and contentFrame always refer to one view when built through bind.
   */
  public final FrameLayout root;

  public final View headerDivider;

  public final View statusBar;

  public final ConstraintLayout topPanel;

  public final ConstraintLayout bottomPanel;

  public final UiKitResTextView titleView;

  public final TextView subtitleView;

  public final TextView counterView;

  /**
   * Not found by id: bind fills it with the cast rootView, so it cannot be missing and is
   * identical to root.
   */
  public final FrameLayout contentFrame;

  public final Group groupA;

  public final Group groupB;

  public final Group groupC;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final UiKitLoadingView loadingView;

  public final RecyclerView listPrimary;

  public final RecyclerView listSecondary;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final StateTextView stateOne;

  public final StateTextView stateTwo;

  public final StateTextView stateThree;

  public final StateTextView stateFour;

  public final StateTextView stateFive;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  public final TextView labelEight;

  public final StateTextView stateSix;

  public final TextView labelNine;

  public final TextView labelTen;

  public final TextView labelEleven;

  public final View footerDivider;

  /**
   * Assigns the thirty-five references in parameter order without checking them; a caller other
   * than bind can pass nulls, and only bind guarantees that every field is set.
   */
  public ContentBinding(FrameLayout root, View headerDivider,
      View statusBar, ConstraintLayout topPanel,
      ConstraintLayout bottomPanel, UiKitResTextView titleView,
      TextView subtitleView, TextView counterView,
      FrameLayout contentFrame, Group groupA, Group groupB,
      Group groupC, ImageView iconStart, ImageView iconEnd,
      UiKitLoadingView loadingView, RecyclerView listPrimary,
      RecyclerView listSecondary, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, StateTextView stateOne,
      StateTextView stateTwo, StateTextView stateThree,
      StateTextView stateFour, StateTextView stateFive,
      TextView labelFive, TextView labelSix, TextView labelSeven,
      TextView labelEight, StateTextView stateSix,
      TextView labelNine, TextView labelTen, TextView labelEleven,
      View footerDivider) {
    this.root = root;
    this.headerDivider = headerDivider;
    this.statusBar = statusBar;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.counterView = counterView;
    this.contentFrame = contentFrame;
    this.groupA = groupA;
    this.groupB = groupB;
    this.groupC = groupC;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.loadingView = loadingView;
    this.listPrimary = listPrimary;
    this.listSecondary = listSecondary;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.stateOne = stateOne;
    this.stateTwo = stateTwo;
    this.stateThree = stateThree;
    this.stateFour = stateFour;
    this.stateFive = stateFive;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.stateSix = stateSix;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.footerDivider = footerDivider;
  }

  /**
   * Returns root, which is also contentFrame; adding or removing this view moves the whole layout.
   */
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only the layout params; attaching is done by the explicit
    // addView below, so parent may be null when attachToParent is false.
    View root = inflater.inflate(LayoutIds.content, parent, false);
    // attachToParent true requires a non-null parent for addView; because the view is added before
    // bind runs, a bind failure leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any NullPointerException or ClassCastException from bind propagates unchanged to the caller
    // of inflate.
    return bind(root);
  }

  public static ContentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before every lookup, so after a break it holds the id of the view that failed;
    // if labelThree and footerDivider are both absent, labelThree is reported, because its break
    // skips all later lookups.
    missingId: {
      id = ViewIds.headerDivider;
      // findChildViewById searches only below rootView, so an id carried by the root itself is not
      // found; if rootView is not a ViewGroup this first lookup already returns null and breaks
      // out.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = ViewIds.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ViewIds.topPanel;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not the missing-view message; the same applies to each cast lookup that follows.
      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = ViewIds.bottomPanel;
      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      UiKitResTextView titleView = (UiKitResTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.counterView;
      TextView counterView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // The cast runs only after the first seven lookups succeed; if one of them breaks out first,
      // a non-FrameLayout root is reported as a missing view instead of failing here.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // Group lookups are checked like any other view; a layout without these helpers cannot be
      // bound.
      id = ViewIds.groupA;
      Group groupA = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupA == null) {
        break missingId;
      }

      id = ViewIds.groupB;
      Group groupB = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupB == null) {
        break missingId;
      }

      id = ViewIds.groupC;
      Group groupC = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupC == null) {
        break missingId;
      }

      id = ViewIds.iconStart;
      ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ViewIds.iconEnd;
      ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.listPrimary;
      RecyclerView listPrimary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listPrimary == null) {
        break missingId;
      }

      id = ViewIds.listSecondary;
      RecyclerView listSecondary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSecondary == null) {
        break missingId;
      }

      id = ViewIds.labelOne;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.labelTwo;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.labelThree;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.labelFour;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // State views are looked up in the same fixed order as the constructor lists them, so the
      // stateOne through stateFive sequence must stay aligned with the parameters.
      id = ViewIds.stateOne;
      StateTextView stateOne = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateOne == null) {
        break missingId;
      }

      id = ViewIds.stateTwo;
      StateTextView stateTwo = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTwo == null) {
        break missingId;
      }

      id = ViewIds.stateThree;
      StateTextView stateThree = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateThree == null) {
        break missingId;
      }

      id = ViewIds.stateFour;
      StateTextView stateFour = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateFour == null) {
        break missingId;
      }

      id = ViewIds.stateFive;
      StateTextView stateFive = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateFive == null) {
        break missingId;
      }

      id = ViewIds.labelFive;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = ViewIds.labelSix;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = ViewIds.labelSeven;
      TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = ViewIds.labelEight;
      TextView labelEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // stateSix is looked up between labelEight and labelNine, matching its place in the
      // constructor; moving a lookup changes only which id is reported first, while moving an
      // argument changes which field gets which view.
      id = ViewIds.stateSix;
      StateTextView stateSix = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateSix == null) {
        break missingId;
      }

      id = ViewIds.labelNine;
      TextView labelNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = ViewIds.labelTen;
      TextView labelTen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = ViewIds.labelEleven;
      TextView labelEleven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEleven == null) {
        break missingId;
      }

      id = ViewIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed. Arguments must match the
      // constructor's order exactly: most share TextView or StateTextView, so swapping two of them
      // compiles but binds the wrong views.
      return new ContentBinding((FrameLayout) rootView, headerDivider, statusBar, topPanel,
          bottomPanel, titleView, subtitleView, counterView, contentFrame, groupA, groupB, groupC,
          iconStart, iconEnd, loadingView, listPrimary, listSecondary, labelOne, labelTwo,
          labelThree, labelFour, stateOne, stateTwo, stateThree, stateFour, stateFive, labelFive,
          labelSix, labelSeven, labelEight, stateSix, labelNine, labelTen, labelEleven, footerDivider);
    }
    // Converts the int id to its full resource name for the message; an id these resources do not
    // contain makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException with a message, so a caller catching
    // NullPointerException around inflate or bind also catches this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
