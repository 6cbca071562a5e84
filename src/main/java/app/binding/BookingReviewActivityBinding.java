/*
 * Binds the booking review screen: a RelativeLayout root holding twenty-one required child views,
 * among them rating, favorite, survey, submit and stamp controls. Either inflate overload builds
 * the layout and passes its root to bind. bind looks each child up by id in a fixed sequence and
 * stops at the first one missing. It then returns a fully populated binding or throws an exception
 * naming that id. Unlike the list-row bindings, rootLayout here is a separate scrolling child
 * found by id, not the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class BookingReviewActivityBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout root;

  public final ConstraintLayout addCCLayout;

  public final RelativeLayout favoriteButton;

  public final AppCompatTextView favoriteButtonTextView;

  public final AppCompatTextView favoriteDescriptionText;

  public final AppCompatImageView icAddCc;

  public final AppCompatImageView icCc;

  public final AppCompatTextView labelInfo;

  public final SimpleDraweeView partnerPhoto;

  /**
   * partnerSeparator, ratingSeparator and separator are typed as plain View, so bind checks only
   * that they exist. A view of any class carrying those ids satisfies it.
   */
  public final View partnerSeparator;

  public final AppCompatRatingBar ratingBar;

  public final View ratingSeparator;

  public final AppCompatTextView ratingTextView;

  public final ConstraintLayout rewardArea;

  /**
   * A distinct NestedScrollView found among the root's children, not an alias of root.
   */
  public final NestedScrollView rootLayout;

  public final View separator;

  public final AppCompatImageView stampsIcon;

  public final AppCompatTextView stampsText;

  public final RelativeLayout submitButton;

  public final AppCompatTextView submitButtonTextView;

  public final RelativeLayout surveyButton;

  public final AppCompatTextView surveyTextView;

  /**
   * Stores the references exactly as given, without checks. Only the bind path guarantees that
   * none of them is null.
   */
  public BookingReviewActivityBinding(RelativeLayout root,
      ConstraintLayout addCCLayout, RelativeLayout favoriteButton,
      AppCompatTextView favoriteButtonTextView,
      AppCompatTextView favoriteDescriptionText, AppCompatImageView icAddCc,
      AppCompatImageView icCc, AppCompatTextView labelInfo,
      SimpleDraweeView partnerPhoto, View partnerSeparator,
      AppCompatRatingBar ratingBar, View ratingSeparator,
      AppCompatTextView ratingTextView, ConstraintLayout rewardArea,
      NestedScrollView rootLayout, View separator,
      AppCompatImageView stampsIcon, AppCompatTextView stampsText,
      RelativeLayout submitButton, AppCompatTextView submitButtonTextView,
      RelativeLayout surveyButton, AppCompatTextView surveyTextView) {
    this.root = root;
    this.addCCLayout = addCCLayout;
    this.favoriteButton = favoriteButton;
    this.favoriteButtonTextView = favoriteButtonTextView;
    this.favoriteDescriptionText = favoriteDescriptionText;
    this.icAddCc = icAddCc;
    this.icCc = icCc;
    this.labelInfo = labelInfo;
    this.partnerPhoto = partnerPhoto;
    this.partnerSeparator = partnerSeparator;
    this.ratingBar = ratingBar;
    this.ratingSeparator = ratingSeparator;
    this.ratingTextView = ratingTextView;
    this.rewardArea = rewardArea;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.stampsIcon = stampsIcon;
    this.stampsText = stampsText;
    this.submitButton = submitButton;
    this.submitButtonTextView = submitButtonTextView;
    this.surveyButton = surveyButton;
    this.surveyTextView = surveyTextView;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching. The returned root has no parent, and attaching
   * it is left to the caller.
   */
  public static BookingReviewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attach set to false, inflate lets the root's layout attributes resolve against parent's
   * layout params. addView then attaches it only when requested, which needs a non-null parent.
   */
  public static BookingReviewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_review_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout. The cast happens only at construction, after
   * all twenty-one lookups succeed. A wrong root type therefore surfaces as a ClassCastException
   * only when every child was found.
   */
  public static BookingReviewActivityBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup overwrites id first, so after a break id names the failing child. If ratingBar
    // and surveyButton are both absent, the error reports ratingBar because it comes earlier in
    // the sequence.
    missingId: {
      id = R.id.addCCLayout;
      ConstraintLayout addCCLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCCLayout == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      RelativeLayout favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteButtonTextView;
      AppCompatTextView favoriteButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonTextView == null) {
        break missingId;
      }

      id = R.id.favoriteDescriptionText;
      AppCompatTextView favoriteDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDescriptionText == null) {
        break missingId;
      }

      id = R.id.ic_add_cc;
      AppCompatImageView icAddCc = ViewBindings.findChildViewById(rootView, id);
      if (icAddCc == null) {
        break missingId;
      }

      id = R.id.ic_cc;
      AppCompatImageView icCc = ViewBindings.findChildViewById(rootView, id);
      if (icCc == null) {
        break missingId;
      }

      id = R.id.label_info;
      AppCompatTextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.partnerPhoto;
      SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      id = R.id.partnerSeparator;
      View partnerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (partnerSeparator == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingSeparator;
      View ratingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingSeparator == null) {
        break missingId;
      }

      id = R.id.ratingTextView;
      AppCompatTextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.reward_area;
      ConstraintLayout rewardArea = ViewBindings.findChildViewById(rootView, id);
      if (rewardArea == null) {
        break missingId;
      }

      // The root cannot satisfy this lookup itself. A NestedScrollView with this id must exist
      // somewhere beneath it.
      id = R.id.rootLayout;
      NestedScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stamps_icon;
      AppCompatImageView stampsIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampsIcon == null) {
        break missingId;
      }

      id = R.id.stampsText;
      AppCompatTextView stampsText = ViewBindings.findChildViewById(rootView, id);
      if (stampsText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonTextView;
      AppCompatTextView submitButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonTextView == null) {
        break missingId;
      }

      id = R.id.surveyButton;
      RelativeLayout surveyButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyButton == null) {
        break missingId;
      }

      id = R.id.surveyTextView;
      AppCompatTextView surveyTextView = ViewBindings.findChildViewById(rootView, id);
      if (surveyTextView == null) {
        break missingId;
      }

      return new BookingReviewActivityBinding((RelativeLayout) rootView, addCCLayout, favoriteButton,
          favoriteButtonTextView, favoriteDescriptionText, icAddCc, icCc, labelInfo, partnerPhoto,
          partnerSeparator, ratingBar, ratingSeparator, ratingTextView, rewardArea, rootLayout,
          separator, stampsIcon, stampsText, submitButton, submitButtonTextView, surveyButton,
          surveyTextView);
    }
    // Only a failed lookup reaches this point. The resource name replaces the raw integer in the
    // message, and the exception replaces any partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
