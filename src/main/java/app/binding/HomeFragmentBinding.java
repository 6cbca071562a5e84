/*
 * Gives the home fragment typed access to the thirty-three child views of
 * R.layout.home_fragment_v2 and to its ConstraintLayout root. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks each child up by ID in
 * field order and either builds the binding or throws, naming the first ID it could not find. The
 * references are final and set once, and the class holds no other state: it sets no text,
 * listeners, adapters or visibility, so all of that is left to the code that uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

import me.relex.circleindicator.CircleIndicator;

public final class HomeFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerImageSlider;

  @NonNull
  public final LinearLayout bookingReminderActionLayout;

  /**
   * Declared as plain TextView, as are bookingReminderLabel and bookingReminderTitleTextView, so
   * their lookups accept any TextView subclass. The AppCompatTextView fields below instead fail
   * with ClassCastException if the layout puts a plain TextView at their ID.
   */
  @NonNull
  public final TextView bookingReminderDateTextView;

  @NonNull
  public final LinearLayout bookingReminderImageLayout;

  @NonNull
  public final LinearLayout bookingReminderInfoLayout;

  @NonNull
  public final TextView bookingReminderLabel;

  @NonNull
  public final ConstraintLayout bookingReminderLayout;

  @NonNull
  public final RelativeLayout bookingReminderMessageButton;

  /**
   * One of three SimpleDraweeView fields, with browseServicesImage and happyHourImage; the layout
   * must declare this class, or a subclass, at this ID or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView bookingReminderPartnerPhoto;

  @NonNull
  public final AppCompatButton bookingReminderPayNowButton;

  @NonNull
  public final TextView bookingReminderTitleTextView;

  @NonNull
  public final RelativeLayout bookingReminderTrackButton;

  @NonNull
  public final ImageView bookingReminderWarningIcon;

  @NonNull
  public final SimpleDraweeView browseServicesImage;

  @NonNull
  public final SimpleDraweeView happyHourImage;

  @NonNull
  public final ConstraintLayout happyHourLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView icNotesOrder;

  /**
   * Held only as a reference; the binding does not connect it to viewPager, so any pairing of
   * indicator and pager must be done by the caller.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final AppCompatTextView infoTextView;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; whatever it needs to show items
   * must come from the layout or the caller.
   */
  @NonNull
  public final RecyclerView listOfSkills;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatImageView notificationIcon;

  @NonNull
  public final AppCompatButton payNowVoucherOrderButton;

  /**
   * Filled from R.id.stamps_icon; the layout ID uses underscores while the field is camel case, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final AppCompatImageView stampsIcon;

  @NonNull
  public final LinearLayout stampsLayout;

  @NonNull
  public final AppCompatTextView stampsTextView;

  @NonNull
  public final AppCompatImageView trackIcon;

  @NonNull
  public final ConstraintLayout unpaidBookingsRootLayout;

  @NonNull
  public final ConstraintLayout unpaidVoucherOrderLayout;

  @NonNull
  public final AppCompatTextView unpaidVoucherOrderTextView;

  /**
   * This is the androidx.viewpager ViewPager class, and the layout must declare that class at
   * R.id.viewPager for the lookup's cast to succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageButton whatsappButton;

  /**
   * Arguments are positional and many share a type (six ConstraintLayout parameters alone,
   * counting the root), so swapping two same-typed arguments still compiles but silently crosses
   * the fields. bind passes them in field declaration order, which is the order to keep when
   * adding a view.
   */
  public HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerImageSlider,
      @NonNull LinearLayout bookingReminderActionLayout,
      @NonNull TextView bookingReminderDateTextView,
      @NonNull LinearLayout bookingReminderImageLayout,
      @NonNull LinearLayout bookingReminderInfoLayout, @NonNull TextView bookingReminderLabel,
      @NonNull ConstraintLayout bookingReminderLayout,
      @NonNull RelativeLayout bookingReminderMessageButton,
      @NonNull SimpleDraweeView bookingReminderPartnerPhoto,
      @NonNull AppCompatButton bookingReminderPayNowButton,
      @NonNull TextView bookingReminderTitleTextView,
      @NonNull RelativeLayout bookingReminderTrackButton,
      @NonNull ImageView bookingReminderWarningIcon,
      @NonNull SimpleDraweeView browseServicesImage, @NonNull SimpleDraweeView happyHourImage,
      @NonNull ConstraintLayout happyHourLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView icNotesOrder, @NonNull CircleIndicator indicator,
      @NonNull AppCompatTextView infoTextView, @NonNull RecyclerView listOfSkills,
      @NonNull AppCompatTextView nameTextView, @NonNull AppCompatImageView notificationIcon,
      @NonNull AppCompatButton payNowVoucherOrderButton, @NonNull AppCompatImageView stampsIcon,
      @NonNull LinearLayout stampsLayout, @NonNull AppCompatTextView stampsTextView,
      @NonNull AppCompatImageView trackIcon, @NonNull ConstraintLayout unpaidBookingsRootLayout,
      @NonNull ConstraintLayout unpaidVoucherOrderLayout,
      @NonNull AppCompatTextView unpaidVoucherOrderTextView, @NonNull ViewPager viewPager,
      @NonNull ImageButton whatsappButton) {
    this.rootView = rootView;
    this.bannerImageSlider = bannerImageSlider;
    this.bookingReminderActionLayout = bookingReminderActionLayout;
    this.bookingReminderDateTextView = bookingReminderDateTextView;
    this.bookingReminderImageLayout = bookingReminderImageLayout;
    this.bookingReminderInfoLayout = bookingReminderInfoLayout;
    this.bookingReminderLabel = bookingReminderLabel;
    this.bookingReminderLayout = bookingReminderLayout;
    this.bookingReminderMessageButton = bookingReminderMessageButton;
    this.bookingReminderPartnerPhoto = bookingReminderPartnerPhoto;
    this.bookingReminderPayNowButton = bookingReminderPayNowButton;
    this.bookingReminderTitleTextView = bookingReminderTitleTextView;
    this.bookingReminderTrackButton = bookingReminderTrackButton;
    this.bookingReminderWarningIcon = bookingReminderWarningIcon;
    this.browseServicesImage = browseServicesImage;
    this.happyHourImage = happyHourImage;
    this.happyHourLayout = happyHourLayout;
    this.headerLayout = headerLayout;
    this.icNotesOrder = icNotesOrder;
    this.indicator = indicator;
    this.infoTextView = infoTextView;
    this.listOfSkills = listOfSkills;
    this.nameTextView = nameTextView;
    this.notificationIcon = notificationIcon;
    this.payNowVoucherOrderButton = payNowVoucherOrderButton;
    this.stampsIcon = stampsIcon;
    this.stampsLayout = stampsLayout;
    this.stampsTextView = stampsTextView;
    this.trackIcon = trackIcon;
    this.unpaidBookingsRootLayout = unpaidBookingsRootLayout;
    this.unpaidVoucherOrderLayout = unpaidVoucherOrderLayout;
    this.unpaidVoucherOrderTextView = unpaidVoucherOrderTextView;
    this.viewPager = viewPager;
    this.whatsappButton = whatsappButton;
  }

  /**
   * Returns the same object as rootView; all other fields are views inside this tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so a caller with no parent passes null and false;
   * passing true with a null parent throws NullPointerException at addView below.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the returned view is the layout root rather than
    // the parent; the parent only supplies layout parameters, and any attach happens just after.
    View root = inflater.inflate(R.layout.home_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the optional attach, so if bind throws, the inflated view has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Each null result breaks out of this block and skips the constructor call, so execution past
    // the block always means a failed lookup and goes straight to the error code.
    missingId: {
      id = R.id.bannerImageSlider;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so a non-group root is reported as a missing
      // bannerImageSlider.
      RelativeLayout bannerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageSlider == null) {
        break missingId;
      }

      id = R.id.bookingReminderActionLayout;
      LinearLayout bookingReminderActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderActionLayout == null) {
        break missingId;
      }

      id = R.id.bookingReminderDateTextView;
      TextView bookingReminderDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderDateTextView == null) {
        break missingId;
      }

      id = R.id.bookingReminderImageLayout;
      LinearLayout bookingReminderImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderImageLayout == null) {
        break missingId;
      }

      id = R.id.bookingReminderInfoLayout;
      LinearLayout bookingReminderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderInfoLayout == null) {
        break missingId;
      }

      id = R.id.bookingReminderLabel;
      TextView bookingReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderLabel == null) {
        break missingId;
      }

      id = R.id.bookingReminderLayout;
      ConstraintLayout bookingReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderLayout == null) {
        break missingId;
      }

      id = R.id.bookingReminderMessageButton;
      RelativeLayout bookingReminderMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderMessageButton == null) {
        break missingId;
      }

      id = R.id.bookingReminderPartnerPhoto;
      SimpleDraweeView bookingReminderPartnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderPartnerPhoto == null) {
        break missingId;
      }

      id = R.id.bookingReminderPayNowButton;
      AppCompatButton bookingReminderPayNowButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderPayNowButton == null) {
        break missingId;
      }

      id = R.id.bookingReminderTitleTextView;
      TextView bookingReminderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderTitleTextView == null) {
        break missingId;
      }

      id = R.id.bookingReminderTrackButton;
      RelativeLayout bookingReminderTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderTrackButton == null) {
        break missingId;
      }

      id = R.id.bookingReminderWarningIcon;
      ImageView bookingReminderWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookingReminderWarningIcon == null) {
        break missingId;
      }

      id = R.id.browseServicesImage;
      SimpleDraweeView browseServicesImage = ViewBindings.findChildViewById(rootView, id);
      if (browseServicesImage == null) {
        break missingId;
      }

      id = R.id.happyHourImage;
      SimpleDraweeView happyHourImage = ViewBindings.findChildViewById(rootView, id);
      if (happyHourImage == null) {
        break missingId;
      }

      id = R.id.happyHourLayout;
      ConstraintLayout happyHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (happyHourLayout == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if headerLayout and viewPager are both
      // absent, the exception names only headerLayout, and viewPager is reported on a later run
      // after the first one is restored.
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icNotesOrder;
      AppCompatImageView icNotesOrder = ViewBindings.findChildViewById(rootView, id);
      if (icNotesOrder == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.listOfSkills;
      RecyclerView listOfSkills = ViewBindings.findChildViewById(rootView, id);
      if (listOfSkills == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      AppCompatImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.payNowVoucherOrderButton;
      AppCompatButton payNowVoucherOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowVoucherOrderButton == null) {
        break missingId;
      }

      // The ID here is stamps_icon even though the neighbouring stampsLayout and stampsTextView
      // use camel-case IDs.
      id = R.id.stamps_icon;
      AppCompatImageView stampsIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampsIcon == null) {
        break missingId;
      }

      id = R.id.stampsLayout;
      LinearLayout stampsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampsLayout == null) {
        break missingId;
      }

      id = R.id.stampsTextView;
      AppCompatTextView stampsTextView = ViewBindings.findChildViewById(rootView, id);
      if (stampsTextView == null) {
        break missingId;
      }

      id = R.id.trackIcon;
      AppCompatImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      id = R.id.unpaidBookingsRootLayout;
      ConstraintLayout unpaidBookingsRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (unpaidBookingsRootLayout == null) {
        break missingId;
      }

      id = R.id.unpaidVoucherOrderLayout;
      ConstraintLayout unpaidVoucherOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (unpaidVoucherOrderLayout == null) {
        break missingId;
      }

      id = R.id.unpaidVoucherOrderTextView;
      AppCompatTextView unpaidVoucherOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (unpaidVoucherOrderTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.whatsappButton;
      // Plain framework ImageButton and the last lookup, so its presence is checked only after all
      // thirty-two earlier views were found.
      ImageButton whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root of the wrong type with
      // all children present fails with ClassCastException rather than the missing-view message.
      return new HomeFragmentBinding((ConstraintLayout) rootView, bannerImageSlider,
          bookingReminderActionLayout, bookingReminderDateTextView, bookingReminderImageLayout,
          bookingReminderInfoLayout, bookingReminderLabel, bookingReminderLayout,
          bookingReminderMessageButton, bookingReminderPartnerPhoto, bookingReminderPayNowButton,
          bookingReminderTitleTextView, bookingReminderTrackButton, bookingReminderWarningIcon,
          browseServicesImage, happyHourImage, happyHourLayout, headerLayout, icNotesOrder,
          indicator, infoTextView, listOfSkills, nameTextView, notificationIcon,
          payNowVoucherOrderButton, stampsIcon, stampsLayout, stampsTextView, trackIcon,
          unpaidBookingsRootLayout, unpaidVoucherOrderLayout, unpaidVoucherOrderTextView, viewPager,
          whatsappButton);
    }
    // id still holds the ID of the lookup that broke out of the block; getResourceName turns it
    // into its full resource name for the message, for example id/viewPager with the package
    // prefix in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
