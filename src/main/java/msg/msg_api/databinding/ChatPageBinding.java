/*
 * Binds a page layout whose ConstraintLayout root holds a title bar, refresh layout, RecyclerView,
 * loading view, several input views and a footer view. inflate creates the view tree and hands it
 * to bind, which looks up thirteen child views by id one after another and stores them in final
 * fields. Any lookup that returns null stops the sequence and raises a NullPointerException naming
 * that id, so a holder is created only when every required child exists.
 */
package msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.quabevex.utils.LayoutHelper;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitTitleBar;

import res.LayoutIds;
import res.ViewIds;

public final class ChatPageBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final Group group;

  public final ImageButton leftButton;

  public final ImageButton rightButton;

  public final UiKitEmojiconGifEditText inputText;

  public final ConstraintLayout inputContainer;

  public final LayoutHelper helper;

  public final ConstraintLayout statusContainer;

  public final UiKitLoadingView loadingView;

  public final ConstraintLayout contentContainer;

  public final RecyclerView recyclerView;

  public final UiKitRefreshLayout refreshLayout;

  public final UiKitTitleBar titleBar;

  public final View footerView;

  /**
   * Stores each reference as given, with no null checks; bind is the path that ensures all of them
   * are non-null.
   */
  public ChatPageBinding(ConstraintLayout root, Group group, ImageButton leftButton,
      ImageButton rightButton, UiKitEmojiconGifEditText inputText, ConstraintLayout inputContainer,
      LayoutHelper helper, ConstraintLayout statusContainer, UiKitLoadingView loadingView,
      ConstraintLayout contentContainer, RecyclerView recyclerView,
      UiKitRefreshLayout refreshLayout, UiKitTitleBar titleBar, View footerView) {
    this.root = root;
    this.group = group;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.inputText = inputText;
    this.inputContainer = inputContainer;
    this.helper = helper;
    this.statusContainer = statusContainer;
    this.loadingView = loadingView;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.footerView = footerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ChatPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(LayoutIds.chat_page, parent, false);
    // Attachment is done by hand after inflation; with attachToParent true, parent must not be
    // null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing any required
    // id throws before the caller receives a binding.
    return bind(root);
  }

  public static ChatPageBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still names the
    // child that was not found; the lookup order therefore decides which id is reported when
    // several are absent.
    missingId: {
      id = ViewIds.input_group;
      // Each found view is cast to its field type; a view with the right id but another class
      // throws ClassCastException instead of the missing-id error.
      Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = ViewIds.left_button;
      ImageButton leftButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }
      id = ViewIds.right_button;
      ImageButton rightButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      id = ViewIds.input_text;
      UiKitEmojiconGifEditText inputText = (UiKitEmojiconGifEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }
      id = ViewIds.input_container;
      ConstraintLayout inputContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      id = ViewIds.layout_helper;
      LayoutHelper helper = (LayoutHelper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }
      id = ViewIds.status_container;
      ConstraintLayout statusContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }
      id = ViewIds.loading_view;
      UiKitLoadingView loadingView = (UiKitLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = ViewIds.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = ViewIds.refresh_layout;
      UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = ViewIds.title_bar;
      UiKitTitleBar titleBar = (UiKitTitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = ViewIds.footer_view;
      // footerView is kept as a plain View, so any view class is accepted for this id.
      View footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind also requires rootView itself to be a
      // ConstraintLayout.
      return new ChatPageBinding((ConstraintLayout) rootView, group, leftButton, rightButton,
          inputText, inputContainer, helper, statusContainer, loadingView, contentContainer,
          recyclerView, refreshLayout, titleBar, footerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
