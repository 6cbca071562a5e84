/*
 * Binds the invitation fragment layout, whose root must be a RelativeLayout, by looking up each of
 * its required children by id and keeping them in public final fields. inflate creates the layout
 * and hands its root to bind, which fills the constructor. bind can also be used on a view
 * inflated elsewhere. A missing id raises NullPointerException naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class InvitationFragmentBinding {
  public final RelativeLayout rootView;

  public final AppCompatTextView freeCredits;

  public final RelativeLayout inviteButton;

  public final AppCompatTextView promoCodeLabel;

  public final AppCompatTextView promoCodeText;

  public final RelativeLayout referralCodeLayout;

  public final AppCompatTextView referralCreditTextView;

  public final AppCompatTextView textAddress;

  public InvitationFragmentBinding(RelativeLayout rootView,
      AppCompatTextView freeCredits, RelativeLayout inviteButton,
      AppCompatTextView promoCodeLabel, AppCompatTextView promoCodeText,
      RelativeLayout referralCodeLayout, AppCompatTextView referralCreditTextView,
      AppCompatTextView textAddress) {
    this.rootView = rootView;
    this.freeCredits = freeCredits;
    this.inviteButton = inviteButton;
    this.promoCodeLabel = promoCodeLabel;
    this.promoCodeText = promoCodeText;
    this.referralCodeLayout = referralCodeLayout;
    this.referralCreditTextView = referralCreditTextView;
    this.textAddress = textAddress;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This binding has only the overload that takes a parent, so a caller needing a detached view
   * passes null and false. Inflation never attaches directly, which means bind always sees the
   * layout root rather than the parent.
   */
  public static InvitationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invitation_fragment, parent, false);
    // A null parent combined with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InvitationFragmentBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was not
    // found. Checks run top to bottom, and the first missing view ends the search.
    missingId: {
      id = R.id.freeCredits;
      AppCompatTextView freeCredits = ViewBindings.findChildViewById(rootView, id);
      if (freeCredits == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      RelativeLayout inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.promo_code_label;
      AppCompatTextView promoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLabel == null) {
        break missingId;
      }

      id = R.id.promoCodeText;
      AppCompatTextView promoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = R.id.referralCodeLayout;
      RelativeLayout referralCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeLayout == null) {
        break missingId;
      }

      id = R.id.referralCreditTextView;
      AppCompatTextView referralCreditTextView = ViewBindings.findChildViewById(rootView, id);
      if (referralCreditTextView == null) {
        break missingId;
      }

      id = R.id.text_address;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new InvitationFragmentBinding((RelativeLayout) rootView, freeCredits, inviteButton,
          promoCodeLabel, promoCodeText, referralCodeLayout, referralCreditTextView, textAddress);
    }
    // For example, a layout lacking promo_code_label but holding freeCredits and inviteButton
    // reaches here with id equal to R.id.promo_code_label, and the message ends in
    // id/promo_code_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
