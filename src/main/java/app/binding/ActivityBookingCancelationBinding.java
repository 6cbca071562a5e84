/*
 * Wraps the booking-cancelation screen's inflated layout so callers reach its back arrow, reason
 * field, scroll view, submit row and two text views through final fields instead of repeated
 * lookups. Either inflate overload builds the hierarchy from activity_booking_cancelation and
 * hands the root to bind. Callers can also pass an existing root to bind directly. bind resolves
 * all six children in a fixed order and calls the constructor only after every lookup succeeds. As
 * a result, each field of a returned instance is non-null and never reassigned, and a missing
 * child stops construction with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class ActivityBookingCancelationBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final AppCompatEditText reasonTextView;

  /**
   * Filled from the view with id rootLayout, not an id named scrollView, so renaming that id in
   * the layout must be matched in bind or binding fails.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout submitButton;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView titleView;

  public ActivityBookingCancelationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImage, @NonNull AppCompatEditText reasonTextView,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout submitButton,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.reasonTextView = reasonTextView;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.textView = textView;
    this.titleView = titleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingCancelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingCancelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself rather than the parent, while the parent still supplies layout params; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_booking_cancelation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingCancelationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.reasonTextView;
      AppCompatEditText reasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type fails
      // here with ClassCastException instead of the missing-view message.
      return new ActivityBookingCancelationBinding((RelativeLayout) rootView, arrowImage,
          reasonTextView, scrollView, submitButton, textView, titleView);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null; e.g. if
    // arrow is found but reasonTextView is not, the message ends in id/reasonTextView and later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
