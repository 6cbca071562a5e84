/*
 * Holds typed references to a header's date text and icon, built from an inflated view tree. The
 * single inflate overload parses the layout and passes its root to bind. bind finds the two
 * children by id and stores the root twice, as rootView and rootLayout. If either child is
 * missing, it throws an exception naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class HeaderLayoutBinding {
  public final RelativeLayout rootView;

  public final AppCompatTextView headerDateTextView;

  public final ImageView headerIcon;

  /**
   * Not looked up by id; bind assigns the root itself, so this equals rootView.
   */
  public final RelativeLayout rootLayout;

  public HeaderLayoutBinding(RelativeLayout rootView, AppCompatTextView headerDateTextView,
      ImageView headerIcon, RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.headerDateTextView = headerDateTextView;
    this.headerIcon = headerIcon;
    this.rootLayout = rootLayout;
  }

  /**
   * Unlike the other bindings, the accessor is named getRootView; it returns the root
   * RelativeLayout.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers always pass a parent argument; it may be null only when
   * attachToParent is false.
   */
  public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderLayoutBinding bind(View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.headerDateTextView;
      AppCompatTextView headerDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerDateTextView == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // Runs only after both children were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new HeaderLayoutBinding((RelativeLayout) rootView, headerDateTextView, headerIcon,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
