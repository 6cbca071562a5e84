/*
 * Binds a layout whose LinearLayout root holds a share button and its label. inflate builds the
 * tree, and bind finds both children by id, returning an instance only when both exist. Only the
 * three-argument inflate is offered, so a parent and an attach flag are always passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class WithoutBookingLayoutBinding {
  public final LinearLayout root;

  public final RelativeLayout shareButton;

  public final AppCompatTextView shareTextView;

  public WithoutBookingLayoutBinding(LinearLayout root,
      RelativeLayout shareButton, AppCompatTextView shareTextView) {
    this.root = root;
    this.shareButton = shareButton;
    this.shareTextView = shareTextView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static WithoutBookingLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind, and a non-null parent still gives
    // that root layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.without_booking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * shareButton is looked up first, so if both views are missing the error names shareButton. The
   * root must itself be a LinearLayout for the cast to succeed.
   */
  public static WithoutBookingLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.shareButton;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      AppCompatTextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      return new WithoutBookingLayoutBinding((LinearLayout) rootView, shareButton, shareTextView);
    }
    // The message ends in the missing view's resource name, such as id/shareTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
