/*
 * Wraps the gift voucher order layout so callers get typed view references instead of repeated ID
 * lookups. inflate builds R.layout.activity_gift_voucher_order and passes its root to bind. bind
 * can also be used alone on a tree that is already inflated: it finds all seventeen child views by
 * ID and hands them to the constructor, which stores them in final fields. A missing child, or a
 * root that is not a ConstraintLayout, makes bind throw instead of returning a partly filled
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import lanbetix.salon.clientapp.R;

public final class GiftVoucherOrderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout changePaymentButton;

  @NonNull
  public final AppCompatEditText emailField;

  /**
   * Filled from R.id.item_label, so the layout ID is spelled differently from this field name;
   * orderArea (order_area) and titlePayWith (title_pay_with) follow the same pattern.
   */
  @NonNull
  public final AppCompatTextView itemLabel;

  @NonNull
  public final LinearLayout orderArea;

  @NonNull
  public final RelativeLayout payButton;

  @NonNull
  public final ConstraintLayout paymentMethodLayout;

  @NonNull
  public final AppCompatTextView paymentMethodTextView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView quantityTextView;

  /**
   * Looked up by ID as a child of the root, so despite its name this is a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titlePayWith;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView totalLabel;

  @NonNull
  public final AppCompatTextView totalTextView;

  @NonNull
  public final RelativeLayout voucherNameLayout;

  @NonNull
  public final AppCompatTextView voucherNameTextView;

  public GiftVoucherOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout changePaymentButton, @NonNull AppCompatEditText emailField,
      @NonNull AppCompatTextView itemLabel, @NonNull LinearLayout orderArea,
      @NonNull RelativeLayout payButton, @NonNull ConstraintLayout paymentMethodLayout,
      @NonNull AppCompatTextView paymentMethodTextView, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatTextView quantityTextView, @NonNull LinearLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView titlePayWith,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView totalLabel,
      @NonNull AppCompatTextView totalTextView, @NonNull RelativeLayout voucherNameLayout,
      @NonNull AppCompatTextView voucherNameTextView) {
    // Stores the references without checking them, since @NonNull is not enforced at runtime; bind
    // only calls this after every lookup has returned non-null, and any other caller must keep
    // that rule.
    this.rootView = rootView;
    this.changePaymentButton = changePaymentButton;
    this.emailField = emailField;
    this.itemLabel = itemLabel;
    this.orderArea = orderArea;
    this.payButton = payButton;
    this.paymentMethodLayout = paymentMethodLayout;
    this.paymentMethodTextView = paymentMethodTextView;
    this.priceTextView = priceTextView;
    this.quantityTextView = quantityTextView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.titlePayWith = titlePayWith;
    this.titleTextView = titleTextView;
    this.totalLabel = totalLabel;
    this.totalTextView = totalTextView;
    this.voucherNameLayout = voucherNameLayout;
    this.voucherNameTextView = voucherNameTextView;
  }

  /**
   * Returns the same object as rootView; every other field is a view inside this tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * parameters from a parent until it is added somewhere.
   */
  @NonNull
  public static GiftVoucherOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftVoucherOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it;
    // attaching is always false here, so the returned view is the layout's own root rather than
    // the parent, and any attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_gift_voucher_order, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it directly; for
    // example inflate(inflater, null, true) throws NullPointerException here before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while the view is already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static GiftVoucherOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // A break from any failed lookup skips the constructor call and lands on the error code after
    // the block; the block can only finish by returning, so code after it runs only on a failed
    // lookup.
    missingId: {
      id = R.id.changePaymentButton;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, in which case this first lookup fails and its ID is the
      // one reported. A view with the right ID but a different class fails at this assignment with
      // ClassCastException instead.
      RelativeLayout changePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentButton == null) {
        break missingId;
      }

      id = R.id.emailField;
      AppCompatEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.item_label;
      AppCompatTextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.order_area;
      LinearLayout orderArea = ViewBindings.findChildViewById(rootView, id);
      if (orderArea == null) {
        break missingId;
      }

      id = R.id.payButton;
      RelativeLayout payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentMethodLayout;
      ConstraintLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextView;
      AppCompatTextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      AppCompatTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_pay_with;
      AppCompatTextView titlePayWith = ViewBindings.findChildViewById(rootView, id);
      if (titlePayWith == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      AppCompatTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      AppCompatTextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.voucherNameLayout;
      RelativeLayout voucherNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherNameLayout == null) {
        break missingId;
      }

      id = R.id.voucherNameTextView;
      AppCompatTextView voucherNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherNameTextView == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed, so a wrong root type with every
      // child present surfaces as ClassCastException, not as the missing-view message.
      return new GiftVoucherOrderBinding((ConstraintLayout) rootView, changePaymentButton,
          emailField, itemLabel, orderArea, payButton, paymentMethodLayout, paymentMethodTextView,
          priceTextView, quantityTextView, rootLayout, scrollView, titlePayWith, titleTextView,
          totalLabel, totalTextView, voucherNameLayout, voucherNameTextView);
    }
    // id still holds the failing ID because each step assigns it before searching and breaks right
    // after a null result. getResourceName turns it into a full name, a package prefix followed by
    // id/ and the entry, for example id/emailField when that field is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
