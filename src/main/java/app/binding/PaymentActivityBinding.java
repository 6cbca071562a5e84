/*
 * Binds the activity_payment layout to final typed fields covering price, discount, surcharge,
 * balance-used and tip sections, a RecyclerView and a pay button. Callers go through one of the
 * two inflate methods, or through bind when they already hold the view; both inflate paths end in
 * bind. bind resolves 31 child ids in a fixed order and stops at the first one it cannot find,
 * throwing with that id's name, so a binding exists only when every field is non-null. root and
 * rootDuplicate refer to the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class PaymentActivityBinding {

  // Same view as root.
  @NonNull
  public final RelativeLayout rootDuplicate;

  @NonNull
  public final AppCompatTextView discountTextView;

  @NonNull
  public final LinearLayout surchargeLabel;

  @NonNull
  public final LinearLayout bookingPriceLayout;

  @NonNull
  public final AppCompatTextView surchargeTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout payButton;

  @NonNull
  public final AppCompatTextView tipTextView;

  /**
   * Six tip buttons are bound, for values named 10, 25, 50, 75, 100 and 125; each is a separate
   * required lookup, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatButton tipValue100Button;

  @NonNull
  public final AppCompatTextView paymentText;

  @NonNull
  public final AppCompatTextView tipTitle;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final ConstraintLayout surchargeLayout;

  @NonNull
  public final AppCompatButton tipValue25Button;

  @NonNull
  public final AppCompatButton tipValue125Button;

  @NonNull
  public final AppCompatTextView payButtonText;

  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final AppCompatTextView paymentTotalText;

  @NonNull
  public final AppCompatTextView balanceUsedTextView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Despite its name, rootLayout is found by searching below the root, so it is a LinearLayout
   * nested inside root and never the same object as root or rootDuplicate.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout totalPaymentLayout;

  @NonNull
  public final AppCompatButton tipValue10Button;

  @NonNull
  public final AppCompatTextView tipTotalText;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final RelativeLayout balanceUsedLayout;

  @NonNull
  public final AppCompatButton tipValue50Button;

  @NonNull
  public final AppCompatTextView priceLabelTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final View priceSeparator;

  @NonNull
  public final AppCompatButton tipValue75Button;

  /**
   * Set from the view handed to bind after a cast; getRoot returns this field.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * All 33 parameters are positional and many share a type, for example the six AppCompatButton
   * tip buttons; passing them in the wrong order compiles and silently binds the wrong button, so
   * the argument list in bind must follow this parameter order exactly.
   */
  public PaymentActivityBinding(
    @NonNull RelativeLayout root,
    @NonNull ImageView arrow,
    @NonNull RelativeLayout balanceUsedLayout,
    @NonNull AppCompatTextView balanceUsedTextView,
    @NonNull LinearLayout bookingPriceLayout,
    @NonNull RelativeLayout rootDuplicate,
    @NonNull ConstraintLayout constraintLayout,
    @NonNull RelativeLayout discountLayout,
    @NonNull AppCompatTextView discountTextView,
    @NonNull RelativeLayout payButton,
    @NonNull AppCompatTextView payButtonText,
    @NonNull AppCompatTextView paymentText,
    @NonNull AppCompatTextView paymentTotalText,
    @NonNull AppCompatTextView priceLabelTextView,
    @NonNull View priceSeparator,
    @NonNull RecyclerView recyclerView,
    @NonNull LinearLayout rootLayout,
    @NonNull LinearLayout surchargeLabel,
    @NonNull ConstraintLayout surchargeLayout,
    @NonNull AppCompatTextView surchargeTextView,
    @NonNull ImageView tipImage,
    @NonNull ConstraintLayout tipLayout,
    @NonNull AppCompatTextView tipTextView,
    @NonNull AppCompatTextView tipTitle,
    @NonNull AppCompatTextView tipTotalText,
    @NonNull AppCompatButton tipValue100Button,
    @NonNull AppCompatButton tipValue10Button,
    @NonNull AppCompatButton tipValue125Button,
    @NonNull AppCompatButton tipValue25Button,
    @NonNull AppCompatButton tipValue50Button,
    @NonNull AppCompatButton tipValue75Button,
    @NonNull AppCompatTextView titleTextView,
    @NonNull ConstraintLayout totalPaymentLayout) {
    // Every final field must be assigned exactly once here; the assignment order does not matter
    // because none of these fields is read during construction.
    this.root = root;
    this.arrow = arrow;
    this.balanceUsedLayout = balanceUsedLayout;
    this.balanceUsedTextView = balanceUsedTextView;
    this.bookingPriceLayout = bookingPriceLayout;
    this.rootDuplicate = rootDuplicate;
    this.constraintLayout = constraintLayout;
    this.discountLayout = discountLayout;
    this.discountTextView = discountTextView;
    this.payButton = payButton;
    this.payButtonText = payButtonText;
    this.paymentText = paymentText;
    this.paymentTotalText = paymentTotalText;
    this.priceLabelTextView = priceLabelTextView;
    this.priceSeparator = priceSeparator;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.surchargeLabel = surchargeLabel;
    this.surchargeLayout = surchargeLayout;
    this.surchargeTextView = surchargeTextView;
    this.tipImage = tipImage;
    this.tipLayout = tipLayout;
    this.tipTextView = tipTextView;
    this.tipTitle = tipTitle;
    this.tipTotalText = tipTotalText;
    this.tipValue100Button = tipValue100Button;
    this.tipValue10Button = tipValue10Button;
    this.tipValue125Button = tipValue125Button;
    this.tipValue25Button = tipValue25Button;
    this.tipValue50Button = tipValue50Button;
    this.tipValue75Button = tipValue75Button;
    this.titleTextView = titleTextView;
    this.totalPaymentLayout = totalPaymentLayout;
  }

  /**
   * Convenience form with no parent: the view is inflated detached and without parent layout
   * params, and the caller is responsible for placing getRoot() in a window or hierarchy.
   */
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the inflated RelativeLayout rather than parent, which bind
    // relies on when it casts the view; parent, if given, only supplies layout params at this
    // point.
    final View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // Attaching happens here instead; parent must be non-null whenever attachToParent is true,
    // since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in a fixed order and the first null ends them, so only one missing id is reported
   * per call even when several are absent.
   */
  public static PaymentActivityBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      // findChildViewById searches below view, not view itself, which is why the root is taken by
      // a cast further down instead of by id.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(view, id);
      if (arrow == null) {break missingId;}

      id = R.id.balanceUsedLayout;
      RelativeLayout balanceUsedLayout = ViewBindings.findChildViewById(view, id);
      if (balanceUsedLayout == null) {break missingId;}

      id = R.id.balanceUsedTextView;
      AppCompatTextView balanceUsedTextView = ViewBindings.findChildViewById(view, id);
      if (balanceUsedTextView == null) {break missingId;}

      id = R.id.bookingPriceLayout;
      LinearLayout bookingPriceLayout = ViewBindings.findChildViewById(view, id);
      if (bookingPriceLayout == null) {break missingId;}

      // A cast, not a lookup: if the top view of the layout is not a RelativeLayout this throws
      // ClassCastException, and since the four lookups above run first, a missing arrow is
      // reported before a wrong root type is noticed.
      RelativeLayout root = (RelativeLayout) view;

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
      if (constraintLayout == null) {break missingId;}

      id = R.id.discountLayout;
      RelativeLayout discountLayout = ViewBindings.findChildViewById(view, id);
      if (discountLayout == null) {break missingId;}

      id = R.id.discountTextView;
      AppCompatTextView discountTextView = ViewBindings.findChildViewById(view, id);
      if (discountTextView == null) {break missingId;}

      id = R.id.payButton;
      RelativeLayout payButton = ViewBindings.findChildViewById(view, id);
      if (payButton == null) {break missingId;}

      id = R.id.payButtonText;
      AppCompatTextView payButtonText = ViewBindings.findChildViewById(view, id);
      if (payButtonText == null) {break missingId;}

      id = R.id.paymentText;
      AppCompatTextView paymentText = ViewBindings.findChildViewById(view, id);
      if (paymentText == null) {break missingId;}

      id = R.id.paymentTotalText;
      AppCompatTextView paymentTotalText = ViewBindings.findChildViewById(view, id);
      if (paymentTotalText == null) {break missingId;}

      id = R.id.priceLabelTextView;
      AppCompatTextView priceLabelTextView = ViewBindings.findChildViewById(view, id);
      if (priceLabelTextView == null) {break missingId;}

      id = R.id.priceSeparator;
      View priceSeparator = ViewBindings.findChildViewById(view, id);
      if (priceSeparator == null) {break missingId;}

      // Only the RecyclerView itself is bound; no adapter or layout manager is attached here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {break missingId;}

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(view, id);
      if (rootLayout == null) {break missingId;}

      id = R.id.surchargeLabel;
      LinearLayout surchargeLabel = ViewBindings.findChildViewById(view, id);
      if (surchargeLabel == null) {break missingId;}

      id = R.id.surchargeLayout;
      ConstraintLayout surchargeLayout = ViewBindings.findChildViewById(view, id);
      if (surchargeLayout == null) {break missingId;}

      id = R.id.surchargeTextView;
      AppCompatTextView surchargeTextView = ViewBindings.findChildViewById(view, id);
      if (surchargeTextView == null) {break missingId;}

      id = R.id.tipImage;
      ImageView tipImage = ViewBindings.findChildViewById(view, id);
      if (tipImage == null) {break missingId;}

      id = R.id.tipLayout;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(view, id);
      if (tipLayout == null) {break missingId;}

      id = R.id.tipTextView;
      AppCompatTextView tipTextView = ViewBindings.findChildViewById(view, id);
      if (tipTextView == null) {break missingId;}

      id = R.id.tipTitle;
      AppCompatTextView tipTitle = ViewBindings.findChildViewById(view, id);
      if (tipTitle == null) {break missingId;}

      id = R.id.tipTotalText;
      AppCompatTextView tipTotalText = ViewBindings.findChildViewById(view, id);
      if (tipTotalText == null) {break missingId;}

      // The tip buttons are looked up in the order 100, 10, 125, 25, 50, 75, the same order the
      // constructor declares them, and the argument list below passes them that way.
      id = R.id.tipValue100Button;
      AppCompatButton tipValue100Button = ViewBindings.findChildViewById(view, id);
      if (tipValue100Button == null) {break missingId;}

      id = R.id.tipValue10Button;
      AppCompatButton tipValue10Button = ViewBindings.findChildViewById(view, id);
      if (tipValue10Button == null) {break missingId;}

      id = R.id.tipValue125Button;
      AppCompatButton tipValue125Button = ViewBindings.findChildViewById(view, id);
      if (tipValue125Button == null) {break missingId;}

      id = R.id.tipValue25Button;
      AppCompatButton tipValue25Button = ViewBindings.findChildViewById(view, id);
      if (tipValue25Button == null) {break missingId;}

      id = R.id.tipValue50Button;
      AppCompatButton tipValue50Button = ViewBindings.findChildViewById(view, id);
      if (tipValue50Button == null) {break missingId;}

      id = R.id.tipValue75Button;
      AppCompatButton tipValue75Button = ViewBindings.findChildViewById(view, id);
      if (tipValue75Button == null) {break missingId;}

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, id);
      if (titleTextView == null) {break missingId;}

      id = R.id.totalPaymentLayout;
      ConstraintLayout totalPaymentLayout = ViewBindings.findChildViewById(view, id);
      if (totalPaymentLayout == null) {break missingId;}

      // root appears twice, as the first and sixth argument, so that both root and rootDuplicate
      // end up holding the same view.
      return new PaymentActivityBinding(root, arrow, balanceUsedLayout, balanceUsedTextView, bookingPriceLayout,
          root, constraintLayout, discountLayout, discountTextView, payButton, payButtonText, paymentText,
          paymentTotalText, priceLabelTextView, priceSeparator, recyclerView, rootLayout, surchargeLabel,
          surchargeLayout, surchargeTextView, tipImage, tipLayout, tipTextView, tipTitle, tipTotalText,
          tipValue100Button, tipValue10Button, tipValue125Button, tipValue25Button, tipValue50Button,
          tipValue75Button, titleTextView, totalPaymentLayout);
    }
    // Only reached by a break, with id still set to the lookup that failed; for example, a missing
    // tipTitle leaves id equal to R.id.tipTitle, and getResourceName gives its full name ending in
    // id/tipTitle.
    String missingId = view.getResources().getResourceName(id);
    // The exception is thrown rather than null returned, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
