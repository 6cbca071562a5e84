/*
 * Binds the history_voucher_order_item layout. inflate builds the tree, and bind pulls out four
 * text views by id and wraps them with the ConstraintLayout root, throwing with the id's resource
 * name when one is missing. The root also fills rootLayout, so in a binding built by bind those
 * two fields are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class HistoryVoucherOrderItemBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.dateTextView; several fields here drop the TextView suffix that their ids
   * carry.
   */
  public final TextView dateText;

  public final TextView priceText;

  /**
   * Not looked up: bind fills it with the root itself.
   */
  public final ConstraintLayout rootLayout;

  public final TextView statusText;

  public final TextView voucherNameText;

  public HistoryVoucherOrderItemBinding(ConstraintLayout rootView,
      TextView dateText, TextView priceText,
      ConstraintLayout rootLayout, TextView statusText,
      TextView voucherNameText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.voucherNameText = voucherNameText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HistoryVoucherOrderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_voucher_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryVoucherOrderItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing dateTextView or priceTextView is reported
      // before a root that is not a ConstraintLayout raises ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.statusTextView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.voucherNameTextView;
      TextView voucherNameText = ViewBindings.findChildViewById(rootView, id);
      if (voucherNameText == null) {
        break missingId;
      }

      return new HistoryVoucherOrderItemBinding((ConstraintLayout) rootView, dateText, priceText,
          rootLayout, statusText, voucherNameText);
    }
    // For example, a layout lacking statusTextView leaves id at R.id.statusTextView here, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
