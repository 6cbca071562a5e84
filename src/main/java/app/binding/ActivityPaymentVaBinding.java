/*
 * Binds the payment detail screen, which sits in a NestedScrollView and holds the amount, the
 * account or bill codes with their copy controls, a status button and an instruction list. inflate
 * always ends in bind, which resolves the thirteen required children in a fixed order and builds
 * the binding only once every one is found. A missing child aborts the lookup and raises an
 * exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Holds activity_payment_va: the virtual-account (or Mandiri bill) details and the payment instructions.
 */
public final class ActivityPaymentVaBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView accountDetailsTitleTextView;

  @NonNull
  public final AppCompatTextView amountTextView;

  @NonNull
  public final AppCompatTextView billCodeTextView;

  @NonNull
  public final AppCompatTextView billerCodeTextView;

  @NonNull
  public final AppCompatButton checkPaymentStatusButton;

  /**
   * This field, like the other two copy fields, is typed as a text view rather than a button, so
   * only TextView API is available through it.
   */
  @NonNull
  public final AppCompatTextView copyBillCodeButton;

  @NonNull
  public final AppCompatTextView copyBillerCodeButton;

  @NonNull
  public final AppCompatTextView copyVaNumberButton;

  @NonNull
  public final RecyclerView instructionsRecyclerView;

  /**
   * This layout and vaNumberLayout are separate containers, each holding its own code text views.
   */
  @NonNull
  public final LinearLayout mandiriLayout;

  @NonNull
  public final AppCompatTextView paymentMethodTextView;

  @NonNull
  public final LinearLayout vaNumberLayout;

  @NonNull
  public final AppCompatTextView vaNumberTextView;

  /**
   * The constructor only stores references, so views passed here must already belong to the
   * rootView hierarchy.
   */
  public ActivityPaymentVaBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView accountDetailsTitleTextView,
      @NonNull AppCompatTextView amountTextView, @NonNull AppCompatTextView billCodeTextView,
      @NonNull AppCompatTextView billerCodeTextView,
      @NonNull AppCompatButton checkPaymentStatusButton,
      @NonNull AppCompatTextView copyBillCodeButton,
      @NonNull AppCompatTextView copyBillerCodeButton,
      @NonNull AppCompatTextView copyVaNumberButton, @NonNull RecyclerView instructionsRecyclerView,
      @NonNull LinearLayout mandiriLayout, @NonNull AppCompatTextView paymentMethodTextView,
      @NonNull LinearLayout vaNumberLayout, @NonNull AppCompatTextView vaNumberTextView) {
    this.rootView = rootView;
    this.accountDetailsTitleTextView = accountDetailsTitleTextView;
    this.amountTextView = amountTextView;
    this.billCodeTextView = billCodeTextView;
    this.billerCodeTextView = billerCodeTextView;
    this.checkPaymentStatusButton = checkPaymentStatusButton;
    this.copyBillCodeButton = copyBillCodeButton;
    this.copyBillerCodeButton = copyBillerCodeButton;
    this.copyVaNumberButton = copyVaNumberButton;
    this.instructionsRecyclerView = instructionsRecyclerView;
    this.mandiriLayout = mandiriLayout;
    this.paymentMethodTextView = paymentMethodTextView;
    this.vaNumberLayout = vaNumberLayout;
    this.vaNumberTextView = vaNumberTextView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentVaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets default layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on the layout's own root view; attaching inside
    // inflate would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_payment_va, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentVaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is named in the exception below.
    int id;
    // Lookups run in alphabetical order of the IDs, so when several views are missing only the
    // first one in that order is reported.
    missingId: {
      id = R.id.accountDetailsTitleTextView;
      // findChildViewById searches the whole subtree beneath rootView, so nested children are
      // found as well.
      AppCompatTextView accountDetailsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsTitleTextView == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      AppCompatTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.billCodeTextView;
      AppCompatTextView billCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (billCodeTextView == null) {
        break missingId;
      }

      id = R.id.billerCodeTextView;
      AppCompatTextView billerCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (billerCodeTextView == null) {
        break missingId;
      }

      id = R.id.checkPaymentStatusButton;
      // The declared type has to match the view in the layout; a mismatched view type shows up as
      // a ClassCastException, not as a missing ID.
      AppCompatButton checkPaymentStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (checkPaymentStatusButton == null) {
        break missingId;
      }

      id = R.id.copyBillCodeButton;
      AppCompatTextView copyBillCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyBillCodeButton == null) {
        break missingId;
      }

      id = R.id.copyBillerCodeButton;
      AppCompatTextView copyBillerCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyBillerCodeButton == null) {
        break missingId;
      }

      id = R.id.copyVaNumberButton;
      AppCompatTextView copyVaNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (copyVaNumberButton == null) {
        break missingId;
      }

      id = R.id.instructionsRecyclerView;
      // Finding the RecyclerView does not give it an adapter or a layout manager; both still have
      // to be set on it.
      RecyclerView instructionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mandiriLayout;
      LinearLayout mandiriLayout = ViewBindings.findChildViewById(rootView, id);
      if (mandiriLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextView;
      AppCompatTextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.vaNumberLayout;
      LinearLayout vaNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaNumberLayout == null) {
        break missingId;
      }

      id = R.id.vaNumberTextView;
      AppCompatTextView vaNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (vaNumberTextView == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups succeeded; the root must be a
      // NestedScrollView or the cast throws.
      return new ActivityPaymentVaBinding((NestedScrollView) rootView, accountDetailsTitleTextView,
          amountTextView, billCodeTextView, billerCodeTextView, checkPaymentStatusButton,
          copyBillCodeButton, copyBillerCodeButton, copyVaNumberButton, instructionsRecyclerView,
          mandiriLayout, paymentMethodTextView, vaNumberLayout, vaNumberTextView);
    }
    // id still holds the resource that failed, because every step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
