/*
 * Binds the mobile entry layout, whose root is a RelativeLayout. inflate turns the layout into a
 * view tree, and bind finds seven child views by id, throwing on the first one that is absent.
 * Otherwise bind wraps the views in an instance with final public fields, through which callers
 * reach the number field, the country code label and the confirmation button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class MobileEntryBinding {
  public final RelativeLayout root;

  public final ImageView arrow;

  public final RelativeLayout confirmationButton;

  public final AppCompatTextView countryCode;

  public final ScrollView globalLayout;

  public final ImageView logo;

  public final AppCompatEditText mobileNumber;

  public final AppCompatTextView textView;

  /**
   * Stores arguments unchanged. The order must match the positional call in bind, where arrow and
   * logo are both ImageView and would swap without a compile error.
   */
  public MobileEntryBinding(RelativeLayout root, ImageView arrow,
      RelativeLayout confirmationButton, AppCompatTextView countryCode,
      ScrollView globalLayout, ImageView logo,
      AppCompatEditText mobileNumber, AppCompatTextView textView) {
    this.root = root;
    this.arrow = arrow;
    this.confirmationButton = confirmationButton;
    this.countryCode = countryCode;
    this.globalLayout = globalLayout;
    this.logo = logo;
    this.mobileNumber = mobileNumber;
    this.textView = textView;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static MobileEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MobileEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root for bind; a given parent only
    // supplies layout params. parent must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.mobile_entry_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MobileEntryBinding bind(View rootView) {
    // Set before every lookup so the throw can name the id that failed. Checks run top to bottom
    // and stop at the first miss.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.confirmationButton;
      RelativeLayout confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.countryCode;
      AppCompatTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.globalLayout;
      ScrollView globalLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalLayout == null) {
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

      // The field textView is bound to the view with id text, not an id named textView, so
      // renaming either side breaks this lookup.
      id = R.id.text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout.
      return new MobileEntryBinding((RelativeLayout) rootView, arrow, confirmationButton,
          countryCode, globalLayout, logo, mobileNumber, textView);
    }
    // Runs only after a break; the id becomes its resource name, so a missing logo reports a name
    // ending in id/logo.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
