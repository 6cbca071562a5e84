/*
 * Binds the partner-already-booked dialog layout to typed final fields: a title, a content text, a
 * footer row, and two RelativeLayout containers with one label text. Only the three-argument
 * inflate is offered. It inflates the layout, optionally attaches it, and passes the root to bind,
 * which looks up the six children in a fixed order. bind then either builds the holder or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class PartnerAlreadyBookedDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changePartnerButton;

  @NonNull
  public final AppCompatTextView changePartnerTextView;

  @NonNull
  public final RelativeLayout changeTimeButton;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Assigns the views without any checks; bind is the path that confirms each one was found before
   * constructing.
   */
  public PartnerAlreadyBookedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changePartnerButton,
      @NonNull AppCompatTextView changePartnerTextView,
      @NonNull RelativeLayout changeTimeButton, @NonNull AppCompatTextView contentTextView,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.changePartnerButton = changePartnerButton;
    this.changePartnerTextView = changePartnerTextView;
    this.changeTimeButton = changeTimeButton;
    this.contentTextView = contentTextView;
    this.footerLayout = footerLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerAlreadyBookedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView does it afterwards, so a true attachToParent
    // needs a non-null parent, while a null parent with false returns a free-standing root.
    View root = inflater.inflate(R.layout.partner_already_booked_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerAlreadyBookedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, leaving id set to that view's id for the message
    // below; the return inside is reached only when all six were found.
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

      id = R.id.changeTimeButton;
      RelativeLayout changeTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeButton == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // This id is spelled footer_layout, unlike the camel-case field, so the layout must keep
      // that exact id or bind throws for it.
      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new PartnerAlreadyBookedDialogBinding((LinearLayout) rootView, changePartnerButton,
          changePartnerTextView, changeTimeButton, contentTextView, footerLayout, titleTextView);
    }
    // The reported name has the full package:type/entry form; a missing footer, for example, gives
    // a name ending in id/footer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
