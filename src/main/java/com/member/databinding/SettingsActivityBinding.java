/*
 * Concrete binding for the screen layout declared by MainActivityBinding. It maps the inflated
 * tree into 42 slots and passes each slot to a fixed constructor parameter. It then registers
 * itself on the root and schedules a first pass. The layout has no variables and no observable
 * fields, so a pass only clears dirtyFlags and never writes to a view. That flag word, guarded by
 * the binding's monitor, is its only state.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class SettingsActivityBinding extends MainActivityBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * One slot per view ID, 1 through 41. Slot 0 is reserved for the root, which mapBindings takes
   * from the root's layout tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(ViewIds.coordinator, 1);
      sViewsWithIds.put(ViewIds.appBar, 2);
      sViewsWithIds.put(ViewIds.panelThree, 3);
      sViewsWithIds.put(ViewIds.avatarImage, 4);
      sViewsWithIds.put(ViewIds.previewPager, 5);
      sViewsWithIds.put(ViewIds.listView, 6);
      sViewsWithIds.put(ViewIds.timeText, 7);
      sViewsWithIds.put(ViewIds.moreIcon, 8);
      sViewsWithIds.put(ViewIds.emptyIcon, 9);
      sViewsWithIds.put(ViewIds.priceText, 10);
      sViewsWithIds.put(ViewIds.subtitleText, 11);
      sViewsWithIds.put(ViewIds.timeLabel, 12);
      sViewsWithIds.put(ViewIds.badgeIcon, 13);
      sViewsWithIds.put(ViewIds.avatarIcon, 14);
      sViewsWithIds.put(ViewIds.header, 15);
      sViewsWithIds.put(ViewIds.svgaView, 16);
      sViewsWithIds.put(ViewIds.titleText, 17);
      sViewsWithIds.put(ViewIds.toolbar, 18);
      sViewsWithIds.put(ViewIds.panelFour, 19);
      sViewsWithIds.put(ViewIds.closeButton, 20);
      sViewsWithIds.put(ViewIds.nameText, 21);
      sViewsWithIds.put(ViewIds.menuButton, 22);
      sViewsWithIds.put(ViewIds.stateText, 23);
      sViewsWithIds.put(ViewIds.tabs, 24);
      sViewsWithIds.put(ViewIds.pager, 25);
      sViewsWithIds.put(ViewIds.panelTwo, 26);
      sViewsWithIds.put(ViewIds.toolsBar, 27);
      sViewsWithIds.put(ViewIds.backIcon, 28);
      sViewsWithIds.put(ViewIds.arrowIcon, 29);
      sViewsWithIds.put(ViewIds.panelOne, 30);
      sViewsWithIds.put(ViewIds.searchIcon, 31);
      sViewsWithIds.put(ViewIds.footerText, 32);
      sViewsWithIds.put(ViewIds.nameLabel, 33);
      sViewsWithIds.put(ViewIds.tabBar, 34);
      sViewsWithIds.put(ViewIds.levelText, 35);
      sViewsWithIds.put(ViewIds.countText, 36);
      sViewsWithIds.put(ViewIds.coverImage, 37);
      sViewsWithIds.put(ViewIds.smallPreview, 38);
      sViewsWithIds.put(ViewIds.tagText, 39);
      sViewsWithIds.put(ViewIds.contentLoadingView, 40);
      sViewsWithIds.put(ViewIds.loadingView, 41);
  }

  public SettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 42 sizes the array, one entry per slot 0 through 41. An ID not present in the inflated
      // tree leaves its slot null, and that null then reaches a @NonNull field unchecked.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  public SettingsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot is routed to a parent field by position, not by ID name. Slot 0 becomes
      // contentArea, slot 12 (ID timeLabel) becomes timeText and slot 33 (ID nameLabel) becomes
      // nameText. A cast to the wrong class at any slot throws ClassCastException while the
      // binding is built.
      super(bindingComponent, root, 0
          , (com.google.android.material.appbar.AppBarLayout) bindings[2]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
          , (android.widget.RelativeLayout) bindings[15]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
          , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
          , (android.widget.ImageButton) bindings[20]
          , (android.widget.ImageView) bindings[37]
          , (android.widget.ImageView) bindings[8]
          , (android.widget.ImageView) bindings[31]
          , (android.widget.ImageButton) bindings[22]
          , (android.widget.ImageView) bindings[14]
          , (android.widget.ImageView) bindings[13]
          , (android.widget.ImageView) bindings[9]
          , (com.quararo.common.ui.LiveSmallPreviewView) bindings[38]
          , (android.widget.LinearLayout) bindings[34]
          , (android.widget.LinearLayout) bindings[27]
          , (com.core.uikit.view.UiKitLoadingView) bindings[40]
          , (com.core.uikit.view.UiKitLoadingView) bindings[41]
          , (android.widget.TextView) bindings[17]
          , (android.widget.RelativeLayout) bindings[0]
          , (androidx.recyclerview.widget.RecyclerView) bindings[6]
          , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
          , (com.core.uikit.view.UiKitSVGAImageView) bindings[16]
          , (com.google.android.material.tabs.TabLayout) bindings[24]
          , (androidx.appcompat.widget.Toolbar) bindings[18]
          , (android.widget.TextView) bindings[11]
          , (android.widget.TextView) bindings[36]
          , (android.widget.TextView) bindings[12]
          , (com.core.uikit.view.stateview.StateTextView) bindings[23]
          , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
          , (android.widget.TextView) bindings[33]
          , (android.widget.TextView) bindings[21]
          , (android.widget.TextView) bindings[7]
          , (android.widget.TextView) bindings[10]
          , (android.widget.TextView) bindings[39]
          , (android.widget.TextView) bindings[35]
          , (android.widget.TextView) bindings[32]
          , (com.core.uikit.view.PreviewViewPager) bindings[5]
          , (androidx.viewpager.widget.ViewPager) bindings[25]
          );
      // contentArea holds the root, so this clears the root's layout tag once mapping no longer
      // needs it. setRootTag then attaches this binding to the root view for later lookup through
      // DataBindingUtil.
      this.contentArea.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Reads 0 while the parent constructors run. The initializer then sets -1 and the final
   * invalidateAll sets 0x1, so a new binding reports pending work until its first executeBindings
   * stores 0.
   */
  public long dirtyFlags = -1;

  @Override
  public void executeBindings() {
      // Nothing is bound in this layout; the pass only clears the flags.
      synchronized(this) {
              dirtyFlags = 0;
      }
  }

  @Override
  public boolean hasPendingBindings() {
      // Any nonzero value counts, including the initial -1. There are no child bindings to ask, so
      // the flags alone decide.
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
      // Writes under the same lock that the pass and hasPendingBindings use, so a call from
      // another thread is seen by them. requestRebind then schedules the pass instead of running
      // it now.
      synchronized(this) {
          dirtyFlags = 0x1L;
      }
      requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every ID is reported as not handled and the value
        // is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no observable is registered, so no change ever marks this binding
        // dirty.
        return false;
    }
}
