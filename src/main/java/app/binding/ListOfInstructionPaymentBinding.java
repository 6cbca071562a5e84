/*
 * Wraps one numbered instruction row of the list_of_instruction_payment_va layout, exposing its
 * number and description text views. bind requires both views to be present and the root to be a
 * ConstraintLayout; inflate creates the row and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class ListOfInstructionPaymentBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView numberTextView;

  public ListOfInstructionPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatTextView numberTextView) {
    this.root = rootView;
    this.descriptionTextView = descriptionTextView;
    this.numberTextView = numberTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListOfInstructionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params on the row while letting the
    // inflater return the row itself, which bind needs.
    View root = inflater.inflate(R.layout.list_of_instruction_payment_va, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOfInstructionPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Only two lookups: if descriptionTextView is missing, numberTextView is never searched and
    // the message names descriptionTextView.
    missingId: {
      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      AppCompatTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      // ClassCastException here means the row's root is not a ConstraintLayout.
      return new ListOfInstructionPaymentBinding((ConstraintLayout) rootView, descriptionTextView,
          numberTextView);
    }
    // id still holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
