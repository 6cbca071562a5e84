/*
 * Binds a popup: a RelativeLayout root around a scrolling body with title, content text, photo and
 * video views, plus footer buttons. inflate builds the layout and passes its root to bind. bind
 * looks up twelve required children in a fixed order and breaks out at the first missing one. It
 * then returns a populated binding or throws an exception naming that id. rootLayout is a separate
 * scrolling child found by id, not the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import lanbetix.salon.clientapp.R;

public final class PopupViewBinding {
  public final RelativeLayout root;

  public final RelativeLayout actionButton;

  public final AppCompatTextView actionTextView;

  public final AppCompatTextView contentTextView;

  public final RelativeLayout dismissButton;

  public final AppCompatTextView dismissTextView;

  public final RelativeLayout findSomeoneButton;

  public final LinearLayout footerLayout;

  public final SimpleDraweeView photo;

  /**
   * A NestedScrollView found among the root's children, distinct from root.
   */
  public final NestedScrollView rootLayout;

  public final AppCompatTextView titleTextView;

  /**
   * A YouTubePlayerView child, required like every other field. A layout without a view of this id
   * fails bind.
   */
  public final YouTubePlayerView video;

  public final RelativeLayout whatsAppButton;

  /**
   * Stores the references without checking them. Only bind guarantees that all of them are
   * non-null.
   */
  public PopupViewBinding(RelativeLayout root, RelativeLayout actionButton,
      AppCompatTextView actionTextView, AppCompatTextView contentTextView,
      RelativeLayout dismissButton, AppCompatTextView dismissTextView,
      RelativeLayout findSomeoneButton, LinearLayout footerLayout,
      SimpleDraweeView photo, NestedScrollView rootLayout,
      AppCompatTextView titleTextView, YouTubePlayerView video,
      RelativeLayout whatsAppButton) {
    this.root = root;
    this.actionButton = actionButton;
    this.actionTextView = actionTextView;
    this.contentTextView = contentTextView;
    this.dismissButton = dismissButton;
    this.dismissTextView = dismissTextView;
    this.findSomeoneButton = findSomeoneButton;
    this.footerLayout = footerLayout;
    this.photo = photo;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
    this.video = video;
    this.whatsAppButton = whatsAppButton;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflating against parent with attach set to false resolves layout params without attaching.
   * addView then attaches only when attachToParent is true, so parent must be non-null in that
   * case.
   */
  public static PopupViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout. It is cast only at construction, after all
   * twelve lookups, so a wrong root type appears only once every child is found.
   */
  public static PopupViewBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup first writes its id, so a break leaves the failing id behind. If photo and video
    // are both absent, photo is reported because it is checked first.
    missingId: {
      id = R.id.actionButton;
      RelativeLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionTextView;
      AppCompatTextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      RelativeLayout dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.dismissTextView;
      AppCompatTextView dismissTextView = ViewBindings.findChildViewById(rootView, id);
      if (dismissTextView == null) {
        break missingId;
      }

      id = R.id.findSomeoneButton;
      RelativeLayout findSomeoneButton = ViewBindings.findChildViewById(rootView, id);
      if (findSomeoneButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root cannot satisfy this lookup. A NestedScrollView with this id must exist below it.
      id = R.id.rootLayout;
      NestedScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.video;
      YouTubePlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.whatsAppButton;
      RelativeLayout whatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppButton == null) {
        break missingId;
      }

      return new PopupViewBinding((RelativeLayout) rootView, actionButton, actionTextView,
          contentTextView, dismissButton, dismissTextView, findSomeoneButton, footerLayout, photo,
          rootLayout, titleTextView, video, whatsAppButton);
    }
    // Reached only through a break. The id's resource name goes into the message, and throwing
    // keeps any partly bound popup from reaching callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
