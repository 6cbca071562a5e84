/*
 * Binds one laboratory_result_item row. inflate builds the layout and passes its ConstraintLayout
 * root to bind. bind finds the client layout, the client name, the identification number text and
 * a RelativeLayout named as the PDF download control, then stores them with the root. A missing
 * child aborts binding with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class LaboratoryResultItemBinding {


  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final TextView clientNameTextView;

  @NonNull
  public final RelativeLayout downloadPDFButton;

  @NonNull
  public final TextView identificationNumberTextView;

  @NonNull
  public final ConstraintLayout root;

  public LaboratoryResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clientLayout,
      @NonNull TextView clientNameTextView, @NonNull RelativeLayout downloadPDFButton,
      @NonNull TextView identificationNumberTextView) {
    this.root = rootView;
    this.clientLayout = clientLayout;
    this.clientNameTextView = clientNameTextView;
    this.downloadPDFButton = downloadPDFButton;
    this.identificationNumberTextView = identificationNumberTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LaboratoryResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The lookups run in the order clientLayout, clientNameTextView, downloadPDFButton,
      // identificationNumberTextView. id is updated before each one, so the first null leaves id
      // pointing at that view for the error below.
      id = R.id.clientLayout;
      LinearLayout clientLayout = ViewBindings.findChildViewById(rootView, R.id.clientLayout);
      if (clientLayout != null) {
        id = R.id.clientNameTextView;
        TextView clientNameTextView = ViewBindings.findChildViewById(rootView, R.id.clientNameTextView);
        if (clientNameTextView != null) {
          id = R.id.downloadPDFButton;
          RelativeLayout downloadPDFButton = ViewBindings.findChildViewById(rootView, R.id.downloadPDFButton);
          if (downloadPDFButton != null) {
            id = R.id.identificationNumberTextView;
            TextView identificationNumberTextView = ViewBindings.findChildViewById(rootView, R.id.identificationNumberTextView);
            if (identificationNumberTextView != null) {
              // The root is cast, not looked up, so a layout whose top view is not a
              // ConstraintLayout fails here with a ClassCastException.
              return new LaboratoryResultItemBinding((ConstraintLayout) rootView, clientLayout,
                  clientNameTextView, downloadPDFButton, identificationNumberTextView);
            }
          }
        }
      }
    }
    // This is reached only after a null lookup, since the success path returns from inside the
    // labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LaboratoryResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can derive layout parameters from it, while attachment is
    // done separately. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.laboratory_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
