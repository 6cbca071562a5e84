/*
 * Binds the notification-disabled layout by finding its required child views and keeping them,
 * together with the LinearLayout root, in public final fields. inflate creates the layout and
 * passes its root to bind. bind can also wrap an existing view, and it throws NullPointerException
 * naming the first required id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class NotifDisabledViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView contentTextView;

  public final AppCompatButton dismissButton;

  public final LinearLayout footerLayout;

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleTextView;

  public NotifDisabledViewBinding(LinearLayout rootView,
      AppCompatTextView contentTextView, AppCompatButton dismissButton,
      LinearLayout footerLayout, AppCompatImageView imageView,
      AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dismissButton = dismissButton;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the overload with a parent exists here. The view is added to parent by hand rather than
   * by the inflater, so bind receives the layout root; attachToParent true with a null parent
   * throws NullPointerException.
   */
  public static NotifDisabledViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notif_disabled_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotifDisabledViewBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the view that was missing, and later
    // lookups are skipped.
    missingId: {
      id = R.id.contentTextView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      AppCompatButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The requested type is AppCompatImageView, so a view with this id but another class throws
      // ClassCastException here rather than the missing-id error.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all five children were found.
      return new NotifDisabledViewBinding((LinearLayout) rootView, contentTextView, dismissButton,
          footerLayout, imageView, titleTextView);
    }
    // Converts the id to a resource name, for example one ending in id/footer_layout when that
    // view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
