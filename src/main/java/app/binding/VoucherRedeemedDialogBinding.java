/*
 * Binds the voucher_redeemed_dialog_layout layout, a ConstraintLayout root with five children that
 * include a SimpleDraweeView and a RelativeLayout stored as dismissButton. inflate creates the
 * view and optionally attaches it. bind then resolves each child by id and either builds the
 * binding or throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class VoucherRedeemedDialogBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView description;

  /**
   * Typed as RelativeLayout, so the view under R.id.dismissButton must be a RelativeLayout or a
   * subclass of it.
   */
  public final RelativeLayout dismissButton;

  public final AppCompatTextView email;

  public final SimpleDraweeView imageView;

  /**
   * Read from R.id.thank_you, whose name differs from the field name.
   */
  public final AppCompatTextView thankYouText;

  public VoucherRedeemedDialogBinding(ConstraintLayout rootView,
      AppCompatTextView description, RelativeLayout dismissButton,
      AppCompatTextView email, SimpleDraweeView imageView,
      AppCompatTextView thankYouText) {
    this.rootView = rootView;
    this.description = description;
    this.dismissButton = dismissButton;
    this.email = email;
    this.imageView = imageView;
    this.thankYouText = thankYouText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VoucherRedeemedDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog root itself, which bind needs;
    // attaching happens only through the flag below.
    View root = inflater.inflate(R.layout.voucher_redeemed_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoucherRedeemedDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      RelativeLayout dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.thank_you;
      AppCompatTextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      return new VoucherRedeemedDialogBinding((ConstraintLayout) rootView, description,
          dismissButton, email, imageView, thankYouText);
    }
    // Example: a layout with description, dismissButton and email but no imageView stops at the
    // fourth check, so id names imageView and thank_you is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
