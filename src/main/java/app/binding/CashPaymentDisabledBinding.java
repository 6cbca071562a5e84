/*
 * Binds the cash_payment_disabled layout, resolving seven children including two RelativeLayout
 * rows (changePartnerButton, changePaymentButton), their texts, a footer, an image and a title.
 * inflate creates the layout and hands its root to bind. bind returns an instance only when every
 * child is found and otherwise throws with the resource name of the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class CashPaymentDisabledBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout changePartnerButton;

  @NonNull
  public final AppCompatTextView changePartnerTextView;

  @NonNull
  public final RelativeLayout changePaymentButton;

  @NonNull
  public final AppCompatTextView contentTextView;

  /**
   * Field name and id differ: this view is looked up under footer_layout.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Arguments are stored as given; the non-null promise on the fields holds because bind checks
   * each view before calling this.
   */
  public CashPaymentDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changePartnerButton,
      @NonNull AppCompatTextView changePartnerTextView,
      @NonNull RelativeLayout changePaymentButton, @NonNull AppCompatTextView contentTextView,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView titleTextView) {
    this.root = rootView;
    this.changePartnerButton = changePartnerButton;
    this.changePartnerTextView = changePartnerTextView;
    this.changePaymentButton = changePaymentButton;
    this.contentTextView = contentTextView;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashPaymentDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here; attachment, if asked for, happens on
    // the next lines so the returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.cash_payment_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashPaymentDisabledBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in alphabetical field order, so when several views are absent the message names
    // the earliest; with both imageView and titleTextView missing, it reports imageView.
    missingId: {
      id = R.id.changePartnerButton;
      RelativeLayout changePartnerButton = ViewBindings.findChildViewById(rootView, id);
      if (changePartnerButton == null) {
        break missingId;
      }

      id = R.id.changePartnerTextView;
      AppCompatTextView changePartnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePartnerTextView == null) {
        break missingId;
      }

      id = R.id.changePaymentButton;
      RelativeLayout changePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentButton == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails with
      // ClassCastException instead of the missing-view message.
      return new CashPaymentDisabledBinding((LinearLayout) rootView, changePartnerButton,
          changePartnerTextView, changePaymentButton, contentTextView, footerLayout, imageView,
          titleTextView);
    }
    // Reached only via a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
