/*
 * Binds the list_of_promotion tree to typed final fields. The tree is a ConstraintLayout holding a
 * CardView, two text views and a RelativeLayout. inflate builds the tree and passes it to bind.
 * bind fetches three children by id, takes the content layout from the root itself, and throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Holds list_of_promotion's views. contentLayout and rootView refer to the same ConstraintLayout.
 */
public final class PromotionItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView clientDescription;

  /**
   * Filled from the dateTextView id; clientDescription likewise comes from
   * clientDescriptionTextView.
   */
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout useButton;

  public PromotionItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView clientDescription, @NonNull AppCompatTextView date,
      @NonNull ConstraintLayout root, @NonNull RelativeLayout useButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clientDescription = clientDescription;
    this.date = date;
    // The constructor's root parameter lands in contentLayout, not in rootView.
    this.contentLayout = root;
    this.useButton = useButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the check below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_of_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clientDescriptionTextView;
      AppCompatTextView clientDescription = ViewBindings.findChildViewById(rootView, id);
      if (clientDescription == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast sits after the date lookup and before useButton. A root that is not a
      // ConstraintLayout, but has cardView, clientDescriptionTextView and dateTextView present,
      // throws ClassCastException here before useButton is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.useButton;
      RelativeLayout useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      return new PromotionItemBinding((ConstraintLayout) rootView, cardView, clientDescription, date,
          root, useButton);
    }
    // With only useButton absent, id holds R.id.useButton and the message ends with id/useButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
