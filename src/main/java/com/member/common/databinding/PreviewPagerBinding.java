/*
 * Holds direct references to the preview pager screen's views, found by id once without data
 * binding. inflate inflates Layout.preview_pager and passes the root to bind. bind looks up six
 * required children in a fixed order inside a labeled block and builds the binding only when all
 * six are present. The first missing view aborts the block, and its id, kept in a local, is turned
 * into a resource name for the exception.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.member.Id;
import app.member.Layout;
import com.core.uikit.view.PreviewViewPager;

public final class PreviewPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout loadingLayout;

  public final ImageButton closeButton;

  public final ImageView previewImage;

  public final ProgressBar progressBar;

  public final TextView pageText;

  public final PreviewViewPager pager;

  public PreviewPagerBinding(ConstraintLayout rootView,
      ConstraintLayout loadingLayout, ImageButton closeButton,
      ImageView previewImage, ProgressBar progressBar,
      TextView pageText, PreviewViewPager pager) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.closeButton = closeButton;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
    this.pageText = pageText;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PreviewPagerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated detached and never attached.
    return inflate(inflater, null, false);
  }

  public static PreviewPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root itself is returned, and attaching happens
    // separately below. When attachToParent is true, parent must not be null, because addView is
    // then called on it.
    View root = inflater.inflate(Layout.preview_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreviewPagerBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so after a break, id names the view that was not found. For
    // example, if Id.Close is absent, the remaining four lookups are skipped and the exception
    // names Id.Close's resource.
    missingId: {
      id = Id.LoadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = Id.Close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Id.Preview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = Id.Loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Id.Label;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = Id.Pager;
      PreviewViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // rootView is cast here, so bind needs a ConstraintLayout root.
      return new PreviewPagerBinding((ConstraintLayout) rootView, loadingLayout, closeButton,
          previewImage, progressBar, pageText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
