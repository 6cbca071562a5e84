/*
 * Binds one product row, built on a ConstraintLayout, with its name, original and discounted
 * prices, happy hour markers, a detail control and a quantity stepper. inflate passes the row root
 * to bind, which finds the twelve required children in order. The binding is built only when all
 * of them are found, and otherwise an exception names the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Holds product_item, one product row with its quantity stepper.
 */
public final class ProductItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The decrement control is a bare image view, while the increment side is a RelativeLayout
   * container with its own icon.
   */
  @NonNull
  public final AppCompatImageView decrementButton;

  @NonNull
  public final LinearLayout detailButton;

  @NonNull
  public final AppCompatTextView discountedPriceTextView;

  @NonNull
  public final AppCompatImageView happyHourIndicator;

  @NonNull
  public final LinearLayout happyHourInfoLayout;

  @NonNull
  public final RelativeLayout incrementButton;

  @NonNull
  public final AppCompatImageView incrementIcon;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatTextView originalPriceTextView;

  @NonNull
  public final LinearLayout quantityContainer;

  /**
   * Typed as a plain View, so only View API is available through it, whatever widget the layout
   * declares.
   */
  @NonNull
  public final View quantitySpace;

  @NonNull
  public final AppCompatTextView quantityTextView;

  /**
   * All references are stored as given, and the caller has to keep them within the same row
   * hierarchy.
   */
  public ProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView decrementButton, @NonNull LinearLayout detailButton,
      @NonNull AppCompatTextView discountedPriceTextView,
      @NonNull AppCompatImageView happyHourIndicator, @NonNull LinearLayout happyHourInfoLayout,
      @NonNull RelativeLayout incrementButton, @NonNull AppCompatImageView incrementIcon,
      @NonNull AppCompatTextView nameTextView, @NonNull AppCompatTextView originalPriceTextView,
      @NonNull LinearLayout quantityContainer, @NonNull View quantitySpace,
      @NonNull AppCompatTextView quantityTextView) {
    this.rootView = rootView;
    this.decrementButton = decrementButton;
    this.detailButton = detailButton;
    this.discountedPriceTextView = discountedPriceTextView;
    this.happyHourIndicator = happyHourIndicator;
    this.happyHourInfoLayout = happyHourInfoLayout;
    this.incrementButton = incrementButton;
    this.incrementIcon = incrementIcon;
    this.nameTextView = nameTextView;
    this.originalPriceTextView = originalPriceTextView;
    this.quantityContainer = quantityContainer;
    this.quantitySpace = quantitySpace;
    this.quantityTextView = quantityTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets default layout params instead of ones built for a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row root as the view bind works on; a RecyclerView adapter
    // would pass its parent with false.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is named in the exception below.
    int id;
    // Checks follow alphabetical order of the IDs, so with both nameTextView and decrementButton
    // missing, decrementButton is the one reported.
    missingId: {
      id = R.id.decrementButton;
      // The lookup searches the whole subtree, so a view nested inside quantityContainer is still
      // found from the root.
      AppCompatImageView decrementButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.detailButton;
      LinearLayout detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.discountedPriceTextView;
      AppCompatTextView discountedPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceTextView == null) {
        break missingId;
      }

      id = R.id.happyHourIndicator;
      AppCompatImageView happyHourIndicator = ViewBindings.findChildViewById(rootView, id);
      if (happyHourIndicator == null) {
        break missingId;
      }

      id = R.id.happyHourInfoLayout;
      LinearLayout happyHourInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (happyHourInfoLayout == null) {
        break missingId;
      }

      id = R.id.incrementButton;
      // A layout that declares this ID on a different view type fails with ClassCastException
      // instead of the missing-view error.
      RelativeLayout incrementButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      id = R.id.incrementIcon;
      AppCompatImageView incrementIcon = ViewBindings.findChildViewById(rootView, id);
      if (incrementIcon == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.originalPriceTextView;
      AppCompatTextView originalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTextView == null) {
        break missingId;
      }

      id = R.id.quantityContainer;
      LinearLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantitySpace;
      // A plain View lookup accepts any view type carrying this ID.
      View quantitySpace = ViewBindings.findChildViewById(rootView, id);
      if (quantitySpace == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      AppCompatTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      // All twelve children were found by this point, and the root must be a ConstraintLayout or
      // the cast throws.
      return new ProductItemBinding((ConstraintLayout) rootView, decrementButton, detailButton,
          discountedPriceTextView, happyHourIndicator, happyHourInfoLayout, incrementButton,
          incrementIcon, nameTextView, originalPriceTextView, quantityContainer, quantitySpace,
          quantityTextView);
    }
    // id holds the last resource tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
