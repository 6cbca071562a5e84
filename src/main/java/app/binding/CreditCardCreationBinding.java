/*
 * Binds the credit-card entry form in fragment_credit_card_creation: card number, valid-thru, CVV
 * and email fields, their labels, a title, an encryption label and a submit button. The layout's
 * root is itself a NestedScrollView, so rootView and scrollView end up holding the same object.
 * Only the three-argument inflate exists here. It inflates, optionally attaches to the parent, and
 * hands the root to bind. bind checks nine children in a fixed order and builds the instance only
 * after all of them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class CreditCardCreationBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText cardNumberEditText;

  @NonNull
  public final AppCompatTextView cardNumberLabel;

  /**
   * Looked up under the snake_case id credit_card_title, as is emailLabel under email_label; the
   * field names do not match the ids character for character.
   */
  @NonNull
  public final AppCompatTextView creditCardTitle;

  @NonNull
  public final AppCompatEditText cvvEditText;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatTextView labelEncrypted;

  /**
   * Holds the same reference as rootView, so scrolling or styling through either field acts on one
   * view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * An AppCompatButton here, unlike the RelativeLayout submit rows in the activity bindings, so
   * click and text handling apply to the button directly.
   */
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText validThruEditText;

  public CreditCardCreationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText cardNumberEditText, @NonNull AppCompatTextView cardNumberLabel,
      @NonNull AppCompatTextView creditCardTitle, @NonNull AppCompatEditText cvvEditText,
      @NonNull AppCompatEditText emailEditText, @NonNull AppCompatTextView emailLabel,
      @NonNull AppCompatTextView labelEncrypted, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatEditText validThruEditText) {
    this.rootView = rootView;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberLabel = cardNumberLabel;
    this.creditCardTitle = creditCardTitle;
    this.cvvEditText = cvvEditText;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.labelEncrypted = labelEncrypted;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.validThruEditText = validThruEditText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the scroll view itself; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_credit_card_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardCreationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cardNumberEditText;
      AppCompatEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberLabel;
      AppCompatTextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.credit_card_title;
      AppCompatTextView creditCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTitle == null) {
        break missingId;
      }

      id = R.id.cvvEditText;
      AppCompatEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.labelEncrypted;
      AppCompatTextView labelEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (labelEncrypted == null) {
        break missingId;
      }

      // No lookup or null check here: the root is taken as the scroll view by cast, so a root of
      // another type throws ClassCastException at this step, before submitButton is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.validThruEditText;
      AppCompatEditText validThruEditText = ViewBindings.findChildViewById(rootView, id);
      if (validThruEditText == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument; both casts yield the same object
      // that was assigned to scrollView above.
      return new CreditCardCreationBinding((NestedScrollView) rootView, cardNumberEditText,
          cardNumberLabel, creditCardTitle, cvvEditText, emailEditText, emailLabel, labelEncrypted,
          scrollView, submitButton, validThruEditText);
    }
    // getResourceName gives the qualified form, e.g. "lanbetix.salon.clientapp:id/cvvEditText", so
    // the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
