/*
 * Binds the credit-card details layout fragment_credit_card_details: two images, expiry, suffix
 * and type text views, an expiry label, star text, title, subtitle and a delete button. inflate
 * creates the hierarchy and passes its root to bind, which resolves ten children in a fixed order
 * before calling the constructor. The root is itself a NestedScrollView and is passed twice, as
 * rootView and as scrollView, so both fields refer to one view. A missing child raises a
 * NullPointerException that names the first absent id in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class FragmentCreditCardDetailsBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from the id card_holder and cardImage from card_image, so the field and id names differ
   * beyond case.
   */
  @NonNull
  public final AppCompatImageView cardHolderImage;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView creditCardExp;

  @NonNull
  public final AppCompatTextView creditCardSuffix;

  @NonNull
  public final AppCompatTextView creditCardType;

  /**
   * An AppCompatButton found under the id delete, not deleteButton; renaming that id in the layout
   * requires changing the lookup in bind.
   */
  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatTextView expLabel;

  /**
   * Same object as rootView, obtained by cast in bind rather than by a child lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView starText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  public FragmentCreditCardDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView cardHolderImage, @NonNull AppCompatImageView cardImage,
      @NonNull AppCompatTextView creditCardExp, @NonNull AppCompatTextView creditCardSuffix,
      @NonNull AppCompatTextView creditCardType, @NonNull AppCompatButton deleteButton,
      @NonNull AppCompatTextView expLabel, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView starText, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardHolderImage = cardHolderImage;
    this.cardImage = cardImage;
    this.creditCardExp = creditCardExp;
    this.creditCardSuffix = creditCardSuffix;
    this.creditCardType = creditCardType;
    this.deleteButton = deleteButton;
    this.expLabel = expLabel;
    this.scrollView = scrollView;
    this.starText = starText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to supply layout params while attachToRoot stays false, so the returned
    // root is the scroll view; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_credit_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.card_holder;
      AppCompatImageView cardHolderImage = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderImage == null) {
        break missingId;
      }

      id = R.id.card_image;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.creditCardExp;
      AppCompatTextView creditCardExp = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExp == null) {
        break missingId;
      }

      id = R.id.creditCardSuffix;
      AppCompatTextView creditCardSuffix = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSuffix == null) {
        break missingId;
      }

      id = R.id.creditCardType;
      AppCompatTextView creditCardType = ViewBindings.findChildViewById(rootView, id);
      if (creditCardType == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.exp_label;
      AppCompatTextView expLabel = ViewBindings.findChildViewById(rootView, id);
      if (expLabel == null) {
        break missingId;
      }

      // Taken from the root by cast, so no null check is needed, but a root that is not a
      // NestedScrollView throws ClassCastException here, after seven lookups have already passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.star_text;
      AppCompatTextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each lookup above either succeeded or
      // left the block by break.
      return new FragmentCreditCardDetailsBinding((NestedScrollView) rootView, cardHolderImage,
          cardImage, creditCardExp, creditCardSuffix, creditCardType, deleteButton, expLabel,
          scrollView, starText, subtitle, title);
    }
    // getResourceName gives the qualified form such as "lanbetix.salon.clientapp:id/star_text".
    String missingId = rootView.getResources().getResourceName(id);
    // With expLabel found but star_text missing, the break leaves id at the star_text id, so the
    // message names star_text and subtitle and title are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
