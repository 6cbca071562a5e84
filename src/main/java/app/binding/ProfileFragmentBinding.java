/*
 * Collects the views of the profile_fragment layout, a ScrollView root plus thirty-two descendants
 * found by ID, into final fields that screen code reads and updates directly. inflate creates the
 * layout and calls bind. bind looks up the children in field order, takes scrollView from the root
 * itself, and constructs the binding only after every lookup succeeds. The first absent child
 * stops the process and raises an exception naming its resource ID. Several IDs use spellings that
 * differ from their fields, so the ID, not the field name, is what a layout edit must keep.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Thirty-four final fields in all: the root, thirty-two children found by ID, and scrollView,
 * which is the root again under a second name.
 */
public final class ProfileFragmentBinding {
  /**
   * The ScrollView at the top of the hierarchy. getRoot returns it, and scrollView holds the same
   * instance.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView appVersionTextView;

  /**
   * Bound from the ID balance_text and distinct from balanceTextView, which has its own ID.
   */
  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView balanceTextView;

  /**
   * Bound from birthday_icon. The error message uses this snake-case spelling, not birthdayIcon.
   */
  @NonNull
  public final AppCompatImageView birthdayIcon;

  @NonNull
  public final RelativeLayout birthdayLayout;

  @NonNull
  public final AppCompatTextView birthdayTextView;

  @NonNull
  public final RelativeLayout contactLayout;

  @NonNull
  public final RelativeLayout creditCardLayout;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Typed as AppCompatTextView and bound from the ID edit_text.
   */
  @NonNull
  public final AppCompatTextView editText;

  /**
   * Bound from email_icon, so a rename in the layout must update the lookup in bind, not just this
   * field.
   */
  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final AppCompatTextView emailTextView;

  @NonNull
  public final RelativeLayout faqLayout;

  @NonNull
  public final AppCompatTextView freeCredits;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final AppCompatTextView genderTextView;

  @NonNull
  public final RelativeLayout invitationLayout;

  @NonNull
  public final AppCompatTextView logoutButton;

  /**
   * A LinearLayout found by the ID main_layout inside the scroll root. It is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView mobileNumberTextView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final LinearLayout notificationEnabledLayout;

  @NonNull
  public final AppCompatTextView numberOfStampsTextView;

  @NonNull
  public final RelativeLayout preferredPartnersLayout;

  @NonNull
  public final RelativeLayout rateLayout;

  /**
   * Bound from the ID redeemStamps, not redeemStampsLayout. A rename of that ID in the layout must
   * be matched in bind.
   */
  @NonNull
  public final RelativeLayout redeemStampsLayout;

  /**
   * Not looked up. bind sets it to the root cast to ScrollView, so it can never be missing and
   * always equals rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView stampsIcon;

  /**
   * Bound from stamps_text and distinct from numberOfStampsTextView, which has its own ID.
   */
  @NonNull
  public final AppCompatTextView stampsText;

  @NonNull
  public final RelativeLayout tosLayout;

  @NonNull
  public final RelativeLayout turnOnNotifButton;

  /**
   * Parameters follow the alphabetical field order, and many share a type such as RelativeLayout.
   * Swapping two arguments in bind's call would still compile and silently wire the wrong views,
   * so the signature, the assignments and that call must change together.
   */
  public ProfileFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView appVersionTextView, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView balanceTextView, @NonNull AppCompatImageView birthdayIcon,
      @NonNull RelativeLayout birthdayLayout, @NonNull AppCompatTextView birthdayTextView,
      @NonNull RelativeLayout contactLayout, @NonNull RelativeLayout creditCardLayout,
      @NonNull RelativeLayout editLayout, @NonNull AppCompatTextView editText,
      @NonNull AppCompatImageView emailIcon, @NonNull RelativeLayout emailLayout,
      @NonNull AppCompatTextView emailTextView, @NonNull RelativeLayout faqLayout,
      @NonNull AppCompatTextView freeCredits, @NonNull AppCompatImageView genderIcon,
      @NonNull RelativeLayout genderLayout, @NonNull AppCompatTextView genderTextView,
      @NonNull RelativeLayout invitationLayout, @NonNull AppCompatTextView logoutButton,
      @NonNull LinearLayout mainLayout, @NonNull AppCompatTextView mobileNumberTextView,
      @NonNull AppCompatTextView nameTextView,
      @NonNull LinearLayout notificationEnabledLayout,
      @NonNull AppCompatTextView numberOfStampsTextView,
      @NonNull RelativeLayout preferredPartnersLayout, @NonNull RelativeLayout rateLayout,
      @NonNull RelativeLayout redeemStampsLayout, @NonNull ScrollView scrollView,
      @NonNull AppCompatImageView stampsIcon, @NonNull AppCompatTextView stampsText,
      @NonNull RelativeLayout tosLayout, @NonNull RelativeLayout turnOnNotifButton) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.balanceText = balanceText;
    this.balanceTextView = balanceTextView;
    this.birthdayIcon = birthdayIcon;
    this.birthdayLayout = birthdayLayout;
    this.birthdayTextView = birthdayTextView;
    this.contactLayout = contactLayout;
    this.creditCardLayout = creditCardLayout;
    this.editLayout = editLayout;
    this.editText = editText;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.emailTextView = emailTextView;
    this.faqLayout = faqLayout;
    this.freeCredits = freeCredits;
    this.genderIcon = genderIcon;
    this.genderLayout = genderLayout;
    this.genderTextView = genderTextView;
    this.invitationLayout = invitationLayout;
    this.logoutButton = logoutButton;
    this.mainLayout = mainLayout;
    this.mobileNumberTextView = mobileNumberTextView;
    this.nameTextView = nameTextView;
    this.notificationEnabledLayout = notificationEnabledLayout;
    this.numberOfStampsTextView = numberOfStampsTextView;
    this.preferredPartnersLayout = preferredPartnersLayout;
    this.rateLayout = rateLayout;
    this.redeemStampsLayout = redeemStampsLayout;
    this.scrollView = scrollView;
    this.stampsIcon = stampsIcon;
    this.stampsText = stampsText;
    this.tosLayout = tosLayout;
    this.turnOnNotifButton = turnOnNotifButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only contributes layout params for the root. Attachment happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Labeled block covering thirty-two lookups. A null result breaks out to the throw with id
    // still holding the failed ID.
    missingId: {
      // Lookups follow field order, so with both editLayout and tosLayout missing, the message
      // names editLayout, whose lookup comes first.
      id = R.id.appVersionTextView;
      // findChildViewById searches the root's descendants, and the result is typed by this
      // assignment. A view with the right ID but wrong class throws ClassCastException instead of
      // the missing-view error.
      AppCompatTextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      // Snake-case IDs such as balance_text map to camel-case fields such as balanceText. A
      // failure here reports the balance_text spelling.
      id = R.id.balance_text;
      AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.balanceTextView;
      AppCompatTextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.birthday_icon;
      AppCompatImageView birthdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthdayIcon == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      RelativeLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      AppCompatTextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      RelativeLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.creditCardLayout;
      RelativeLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      id = R.id.editLayout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.email_icon;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      AppCompatTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      RelativeLayout faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = R.id.freeCredits;
      AppCompatTextView freeCredits = ViewBindings.findChildViewById(rootView, id);
      if (freeCredits == null) {
        break missingId;
      }

      id = R.id.genderIcon;
      AppCompatImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      RelativeLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      AppCompatTextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.invitationLayout;
      RelativeLayout invitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationLayout == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      AppCompatTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Looked up by main_layout, unlike the root, which is never looked up.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mobileNumberTextView;
      AppCompatTextView mobileNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.notificationEnabledLayout;
      LinearLayout notificationEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationEnabledLayout == null) {
        break missingId;
      }

      id = R.id.numberOfStampsTextView;
      AppCompatTextView numberOfStampsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfStampsTextView == null) {
        break missingId;
      }

      id = R.id.preferredPartnersLayout;
      RelativeLayout preferredPartnersLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferredPartnersLayout == null) {
        break missingId;
      }

      id = R.id.rateLayout;
      RelativeLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      // The ID is redeemStamps while the field is redeemStampsLayout. A failure reports
      // redeemStamps.
      id = R.id.redeemStamps;
      RelativeLayout redeemStampsLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemStampsLayout == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so a root of another type throws ClassCastException.
      // The remaining four lookups are then never run.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.stampsIcon;
      AppCompatImageView stampsIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampsIcon == null) {
        break missingId;
      }

      id = R.id.stamps_text;
      AppCompatTextView stampsText = ViewBindings.findChildViewById(rootView, id);
      if (stampsText == null) {
        break missingId;
      }

      id = R.id.tosLayout;
      RelativeLayout tosLayout = ViewBindings.findChildViewById(rootView, id);
      if (tosLayout == null) {
        break missingId;
      }

      id = R.id.turnOnNotifButton;
      RelativeLayout turnOnNotifButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotifButton == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, which becomes both
      // rootView and scrollView.
      return new ProfileFragmentBinding((ScrollView) rootView, appVersionTextView, balanceText,
          balanceTextView, birthdayIcon, birthdayLayout, birthdayTextView, contactLayout,
          creditCardLayout, editLayout, editText, emailIcon, emailLayout, emailTextView,
          faqLayout, freeCredits, genderIcon, genderLayout, genderTextView, invitationLayout,
          logoutButton, mainLayout, mobileNumberTextView, nameTextView, notificationEnabledLayout,
          numberOfStampsTextView, preferredPartnersLayout, rateLayout, redeemStampsLayout,
          scrollView, stampsIcon, stampsText, tosLayout, turnOnNotifButton);
    }
    // id holds whichever of the thirty-two lookups returned null, and getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this unchecked exception, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
