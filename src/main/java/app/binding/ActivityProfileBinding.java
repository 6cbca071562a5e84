/*
 * Holds typed references to the profile screen's views: back arrow, name and email fields,
 * birthday text, two gender image views, the stamps registration block, and the submit button with
 * its label. inflate builds the hierarchy from activity_profile and passes the root to bind. bind
 * resolves all seventeen children in a fixed order and calls the constructor only once every
 * lookup has succeeded, so an instance is never built with a missing view. getRoot returns the
 * same RelativeLayout that bind received, which is the view a caller puts on screen.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class ActivityProfileBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final AppCompatTextView birthdayTextView;

  @NonNull
  public final AppCompatEditText emailField;

  /**
   * This class keeps no selection state between femaleButton and maleButton; it only exposes both
   * image views, and any choice between them must be tracked by the caller.
   */
  @NonNull
  public final ImageView femaleButton;

  @NonNull
  public final LinearLayout fieldLayout;

  @NonNull
  public final ImageView maleButton;

  @NonNull
  public final AppCompatEditText nameField;

  @NonNull
  public final AppCompatTextView profileTitleTextView;

  /**
   * Necessarily a different object from rootView, because the root is cast to RelativeLayout while
   * this view must be a NestedScrollView found below it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout stampsDescriptionLayout;

  /**
   * Resolved from the snake_case ids stamps_icon and stamps_layout while most neighbouring ids are
   * camelCase, so search the layout by those ids, not by the field names.
   */
  @NonNull
  public final ImageView stampsIcon;

  @NonNull
  public final RelativeLayout stampsLayout;

  @NonNull
  public final AppCompatTextView stampsRegistrationButtonLabel;

  @NonNull
  public final AppCompatTextView stampsRegistrationSubtitleTextView;

  @NonNull
  public final AppCompatTextView stampsRegistrationTitleTextView;

  @NonNull
  public final RelativeLayout submitButton;

  @NonNull
  public final AppCompatTextView submitButtonLabel;

  /**
   * Public, so code that already holds the views can build an instance without any lookup; the
   * eighteen arguments must follow this order, and several share a type, so swapping a pair such
   * as maleButton and femaleButton compiles without complaint.
   */
  public ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull AppCompatTextView birthdayTextView, @NonNull AppCompatEditText emailField,
      @NonNull ImageView femaleButton, @NonNull LinearLayout fieldLayout,
      @NonNull ImageView maleButton, @NonNull AppCompatEditText nameField,
      @NonNull AppCompatTextView profileTitleTextView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout stampsDescriptionLayout, @NonNull ImageView stampsIcon,
      @NonNull RelativeLayout stampsLayout,
      @NonNull AppCompatTextView stampsRegistrationButtonLabel,
      @NonNull AppCompatTextView stampsRegistrationSubtitleTextView,
      @NonNull AppCompatTextView stampsRegistrationTitleTextView,
      @NonNull RelativeLayout submitButton, @NonNull AppCompatTextView submitButtonLabel) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.birthdayTextView = birthdayTextView;
    this.emailField = emailField;
    this.femaleButton = femaleButton;
    this.fieldLayout = fieldLayout;
    this.maleButton = maleButton;
    this.nameField = nameField;
    this.profileTitleTextView = profileTitleTextView;
    this.scrollView = scrollView;
    this.stampsDescriptionLayout = stampsDescriptionLayout;
    this.stampsIcon = stampsIcon;
    this.stampsLayout = stampsLayout;
    this.stampsRegistrationButtonLabel = stampsRegistrationButtonLabel;
    this.stampsRegistrationSubtitleTextView = stampsRegistrationSubtitleTextView;
    this.stampsRegistrationTitleTextView = stampsRegistrationTitleTextView;
    this.submitButton = submitButton;
    this.submitButtonLabel = submitButtonLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent; the
    // parent, when given, still provides layout params for that root.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or addView
      // throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The label and the String missingId declared after the block share a name without conflict,
    // since Java keeps statement labels in a separate namespace from variables.
    missingId: {
      id = R.id.arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      AppCompatTextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.emailField;
      AppCompatEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      ImageView femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.fieldLayout;
      LinearLayout fieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = R.id.maleButton;
      ImageView maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.nameField;
      AppCompatEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.profileTitleTextView;
      AppCompatTextView profileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stampsDescriptionLayout;
      RelativeLayout stampsDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampsDescriptionLayout == null) {
        break missingId;
      }

      // The first lookup that uses a snake_case id in this method; a mismatch between this id and
      // the layout surfaces as the missing-view error, not as a compile failure, if the id still
      // exists elsewhere.
      id = R.id.stamps_icon;
      ImageView stampsIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampsIcon == null) {
        break missingId;
      }

      id = R.id.stamps_layout;
      RelativeLayout stampsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampsLayout == null) {
        break missingId;
      }

      id = R.id.stampsRegistrationButtonLabel;
      AppCompatTextView stampsRegistrationButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (stampsRegistrationButtonLabel == null) {
        break missingId;
      }

      id = R.id.stampsRegistrationSubtitleTextView;
      AppCompatTextView stampsRegistrationSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stampsRegistrationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.stampsRegistrationTitleTextView;
      AppCompatTextView stampsRegistrationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stampsRegistrationTitleTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonLabel;
      AppCompatTextView submitButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonLabel == null) {
        break missingId;
      }

      // The cast requires the profile layout's top view to be a RelativeLayout; another root type
      // throws ClassCastException even after all seventeen lookups succeed.
      return new ActivityProfileBinding((RelativeLayout) rootView, arrowImage, birthdayTextView,
          emailField, femaleButton, fieldLayout, maleButton, nameField, profileTitleTextView,
          scrollView, stampsDescriptionLayout, stampsIcon, stampsLayout,
          stampsRegistrationButtonLabel, stampsRegistrationSubtitleTextView,
          stampsRegistrationTitleTextView, submitButton, submitButtonLabel);
    }
    // The message names the first missing view, e.g. "lanbetix.salon.clientapp:id/nameField".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers get no compile-time prompt to handle it; it
    // appears during inflate or bind whenever the layout and this class disagree about a required
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
