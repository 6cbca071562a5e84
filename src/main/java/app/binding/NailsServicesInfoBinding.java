/*
 * Binds an info screen whose root is a NestedScrollView containing an icon, a title and two text
 * views. The inflate overloads build the layout and call bind, which checks each child by id in
 * order. bind returns the binding or throws an exception naming the first missing id. root and
 * rootScrollView are the same scroll view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class NailsServicesInfoBinding {
  public final NestedScrollView root;

  public final AppCompatImageView icon;

  public final AppCompatTextView infoTextView1;

  public final AppCompatTextView infoTextView2;

  /**
   * Same object as root. bind casts the root view into it rather than searching for it.
   */
  public final NestedScrollView rootScrollView;

  public final AppCompatTextView title;

  public NailsServicesInfoBinding(NestedScrollView root,
      AppCompatImageView icon, AppCompatTextView infoTextView1,
      AppCompatTextView infoTextView2, NestedScrollView rootScrollView,
      AppCompatTextView title) {
    this.root = root;
    this.icon = icon;
    this.infoTextView1 = infoTextView1;
    this.infoTextView2 = infoTextView2;
    this.rootScrollView = rootScrollView;
    this.title = title;
  }

  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates without a parent and leaves attaching to the caller. The root's layout attributes are
   * not resolved against any parent.
   */
  public static NailsServicesInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the layout params fit parent. addView runs only
   * when attachToParent is true, which requires a non-null parent.
   */
  public static NailsServicesInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(lanbetix.salon.clientapp.R.layout.activity_nails_services_info,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a NestedScrollView, because it is cast for both rootScrollView
   * and root.
   */
  public static NailsServicesInfoBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each assignment to id precedes its lookup, so a break leaves the failing id in place. If
    // both icon and title are absent, icon is reported.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoTextView1;
      AppCompatTextView infoTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView1 == null) {
        break missingId;
      }

      id = R.id.infoTextView2;
      AppCompatTextView infoTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView2 == null) {
        break missingId;
      }

      // This cast comes before the title lookup. A root of the wrong type therefore throws
      // ClassCastException without title being checked.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NailsServicesInfoBinding((NestedScrollView) rootView, icon, infoTextView1,
          infoTextView2, rootScrollView, title);
    }
    // Reached only on a break. The message carries the id's resource name, and the exception
    // prevents a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
