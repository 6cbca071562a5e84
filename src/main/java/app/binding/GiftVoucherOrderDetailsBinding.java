/*
 * Inflates the gift voucher order details layout and gathers its views into one object whose
 * public final fields give typed access to each of them. Control runs from either inflate overload
 * into bind, which looks up every required child by id and passes them all to the constructor;
 * bind can also be called on a view that was inflated elsewhere. The root must be a
 * ConstraintLayout. Any absent id stops binding with an exception naming that id, so a layout edit
 * that drops or renames one of these views fails at bind time rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Instances do not change once built: every field is final and is set only in the constructor.
 */
public final class GiftVoucherOrderDetailsBinding {
  /**
   * Root of the bound hierarchy and the view getRoot returns; bind casts whatever view it was
   * given to ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout amountToCollectArea;

  /**
   * Holds the same object as rootView, because bind casts the root itself for this field instead
   * of looking a child up by id.
   */
  public final ConstraintLayout containerLayout;

  public final LinearLayout buttonLayout;

  public final RelativeLayout cancelButton;

  public final RelativeLayout changePaymentButton;

  public final TextView emailTextView;

  public final LinearLayout expirationTimeLayout;

  public final TextView expirationTimeTextView;

  public final AppCompatTextView itemLabel;

  public final LinearLayout orderArea;

  public final RelativeLayout paidViaLayout;

  public final AppCompatTextView paidViaTextView;

  public final RelativeLayout payButton;

  public final ConstraintLayout paymentMethodLayout;

  public final AppCompatTextView paymentMethodTextView;

  public final View paymentSeparator;

  public final AppCompatTextView priceTextView;

  public final AppCompatTextView quantityTextView;

  public final NestedScrollView scrollView;

  public final AppCompatTextView statusTextView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final AppCompatTextView titlePayWith;

  public final AppCompatTextView titleTextView;

  public final AppCompatTextView totalTextView;

  public final RelativeLayout voucherNameLayout;

  public final AppCompatTextView voucherNameTextView;

  /**
   * Stores the views exactly as passed, with no null checks, so a caller other than bind must
   * supply a complete set itself; the parameter order matches bind's argument list.
   */
  public GiftVoucherOrderDetailsBinding(ConstraintLayout rootView,
      LinearLayout amountToCollectArea, ConstraintLayout containerLayout,
      LinearLayout buttonLayout, RelativeLayout cancelButton,
      RelativeLayout changePaymentButton, TextView emailTextView,
      LinearLayout expirationTimeLayout, TextView expirationTimeTextView,
      AppCompatTextView itemLabel, LinearLayout orderArea,
      RelativeLayout paidViaLayout, AppCompatTextView paidViaTextView,
      RelativeLayout payButton, ConstraintLayout paymentMethodLayout,
      AppCompatTextView paymentMethodTextView, View paymentSeparator,
      AppCompatTextView priceTextView, AppCompatTextView quantityTextView,
      NestedScrollView scrollView, AppCompatTextView statusTextView,
      SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView titlePayWith,
      AppCompatTextView titleTextView, AppCompatTextView totalTextView,
      RelativeLayout voucherNameLayout, AppCompatTextView voucherNameTextView) {
    this.rootView = rootView;
    this.amountToCollectArea = amountToCollectArea;
    this.containerLayout = containerLayout;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.changePaymentButton = changePaymentButton;
    this.emailTextView = emailTextView;
    this.expirationTimeLayout = expirationTimeLayout;
    this.expirationTimeTextView = expirationTimeTextView;
    this.itemLabel = itemLabel;
    this.orderArea = orderArea;
    this.paidViaLayout = paidViaLayout;
    this.paidViaTextView = paidViaTextView;
    this.payButton = payButton;
    this.paymentMethodLayout = paymentMethodLayout;
    this.paymentMethodTextView = paymentMethodTextView;
    this.paymentSeparator = paymentSeparator;
    this.priceTextView = priceTextView;
    this.quantityTextView = quantityTextView;
    this.scrollView = scrollView;
    this.statusTextView = statusTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlePayWith = titlePayWith;
    this.titleTextView = titleTextView;
    this.totalTextView = totalTextView;
    this.voucherNameLayout = voucherNameLayout;
    this.voucherNameTextView = voucherNameTextView;
  }

  /**
   * Returns rootView, which for this binding is the same object as containerLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached anywhere nor given layout
   * params built for a container.
   */
  public static GiftVoucherOrderDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiftVoucherOrderDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, because with true the
    // inflater would return the parent rather than the layout's own root, and bind needs that
    // root; passing parent still lets the inflater build layout params for that parent type.
    View root = inflater.inflate(R.layout.activity_gift_voucher_order_details, parent, false);
    // With attachToParent true, a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiftVoucherOrderDetailsBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. id is
    // assigned before each lookup, so after a break it still holds the id that was not found.
    // Lookups run in the order written, and only the first missing view is reported.
    missingId: {
      id = R.id.amount_to_collect_area;
      // findChildViewById returns whatever view type is asked for, so a view with this id but a
      // different class fails with ClassCastException at this assignment instead of producing the
      // missing-id error.
      LinearLayout amountToCollectArea = ViewBindings.findChildViewById(rootView, id);
      if (amountToCollectArea == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A root that is not a ConstraintLayout and also
      // lacks amount_to_collect_area therefore reports that missing id rather than a
      // ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      RelativeLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changePaymentButton;
      RelativeLayout changePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentButton == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.expirationTimeLayout;
      LinearLayout expirationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeLayout == null) {
        break missingId;
      }

      id = R.id.expirationTimeTextView;
      TextView expirationTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeTextView == null) {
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

      id = R.id.paidViaLayout;
      RelativeLayout paidViaLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidViaLayout == null) {
        break missingId;
      }

      id = R.id.paidViaTextView;
      AppCompatTextView paidViaTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidViaTextView == null) {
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

      id = R.id.paymentSeparator;
      View paymentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paymentSeparator == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      AppCompatTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Reached only when every lookup found its view; the root goes in twice, once as rootView
      // and once as containerLayout.
      return new GiftVoucherOrderDetailsBinding((ConstraintLayout) rootView, amountToCollectArea,
          containerLayout, buttonLayout, cancelButton, changePaymentButton, emailTextView,
          expirationTimeLayout, expirationTimeTextView, itemLabel, orderArea, paidViaLayout,
          paidViaTextView, payButton, paymentMethodLayout, paymentMethodTextView, paymentSeparator,
          priceTextView, quantityTextView, scrollView, statusTextView, swipeRefreshLayout,
          titlePayWith, titleTextView, totalTextView, voucherNameLayout, voucherNameTextView);
    }
    // Turns the numeric id into its resource name so the message names the view. For example, if
    // only buttonLayout is absent, id still equals R.id.buttonLayout here, and the message ends in
    // id/buttonLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
