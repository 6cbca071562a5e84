/*
 * Binds the login option layout to typed, final references for its views: phone entry fields,
 * labels, the logo and the next button. inflate builds the layout and hands the new root to bind,
 * or a caller with an existing root calls bind directly. bind resolves eleven child ids in a fixed
 * order, casts the root itself for rootLayout partway through, and constructs the object only when
 * every step succeeds. The first missing id stops the lookups and is reported by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import lanbetix.salon.clientapp.R;

public final class LoginOptionActivityBinding {
  /**
   * Root of the layout, returned by getRoot; bind passes the same object again as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView countryCode;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView loginMethod;

  @NonNull
  public final RelativeLayout loginMethodArea;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatEditText mobileNumber;

  @NonNull
  public final RelativeLayout mobileNumberLayout;

  @NonNull
  public final RelativeLayout nextButton;

  /**
   * Not found by id: bind fills it with the root cast to RelativeLayout, so it always equals
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView textAlternatif;

  /**
   * Stores each reference as given, without checks; bind calls this only once all lookups have
   * returned views.
   */
  public LoginOptionActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull AppCompatTextView countryCode, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView loginMethod, @NonNull RelativeLayout loginMethodArea,
      @NonNull ImageView logo, @NonNull AppCompatEditText mobileNumber,
      @NonNull RelativeLayout mobileNumberLayout, @NonNull RelativeLayout nextButton,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView textAlternatif) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.countryCode = countryCode;
    this.labelText = labelText;
    this.loginMethod = loginMethod;
    this.loginMethodArea = loginMethodArea;
    this.logo = logo;
    this.mobileNumber = mobileNumber;
    this.mobileNumberLayout = mobileNumberLayout;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.text = text;
    this.textAlternatif = textAlternatif;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, and the root is
   * attached nowhere.
   */
  @NonNull
  public static LoginOptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false during inflation so the parent only supplies layout params; the root is
   * added afterwards, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static LoginOptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_option_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOptionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the throw with id still set to the id just tried.
    // For example, if arrow and countryCode are found but labelText is not, the message names the
    // labelText resource even when later views are missing too.
    missingId: {
      id = R.id.arrow;
      // findChildViewById returns null when no descendant has the id; its result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException
      // instead.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.countryCode;
      AppCompatTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The layout id login_method maps to the camelCase field loginMethod, and text_alternatif
      // maps to textAlternatif below; renaming either id in the layout leaves the R.id constant
      // used here undefined.
      id = R.id.login_method;
      AppCompatTextView loginMethod = ViewBindings.findChildViewById(rootView, id);
      if (loginMethod == null) {
        break missingId;
      }

      id = R.id.loginMethodArea;
      RelativeLayout loginMethodArea = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodArea == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      AppCompatEditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.mobileNumberLayout;
      RelativeLayout mobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      RelativeLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after the nine earlier views are found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_alternatif;
      AppCompatTextView textAlternatif = ViewBindings.findChildViewById(rootView, id);
      if (textAlternatif == null) {
        break missingId;
      }

      return new LoginOptionActivityBinding((RelativeLayout) rootView, arrow, countryCode,
          labelText, loginMethod, loginMethodArea, logo, mobileNumber, mobileNumberLayout,
          nextButton, rootLayout, text, textAlternatif);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
