/*
 * Binds the time_selection_activity layout, whose root is a BottomSheetLayout, to thirty typed
 * fields. These cover gender, partner and time choices, a time grid, promotion and happy-hour
 * views, vaccination views and a nested binding for an antigen-check block. inflate builds the
 * tree detached and hands the root to bind. bind first casts the root, then looks up each child by
 * id in a fixed order. The found antigen-check view is passed to AntigenCheckViewBinding.bind. A
 * missing child ends binding with a NullPointerException that names its resource. Otherwise every
 * reference goes positionally to the constructor, and rootView and bottomSheet hold the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;

import lanbetix.salon.clientapp.R;

public final class TimeSelectionBinding {
  public final com.flipboard.bottomsheet.BottomSheetLayout rootView;

  /**
   * Points to the same object as rootView. bind assigns it by casting the root rather than by
   * looking up an id.
   */
  public final com.flipboard.bottomsheet.BottomSheetLayout bottomSheet;

  /**
   * The field is named differently from its id: it is filled from R.id.changeGender. In the same
   * way, changePartnerLayout comes from changePartner and changeTimeLayout from changeTime.
   */
  public final LinearLayout changeGenderLayout;

  public final RelativeLayout changePartnerLayout;

  public final RelativeLayout changeTimeLayout;

  public final RelativeLayout confirmationButton;

  public final ImageView genderImage;

  public final AppCompatTextView genderPreferenceLabel;

  public final TextView genderTextView;

  public final RecyclerView gridView;

  /**
   * Filled from R.id.happyHourImageView, whereas happyHourTimeImageView below comes from
   * R.id.happyHourTimeImageView. The two names are easy to confuse when changing the layout.
   */
  public final ImageView happyHourImage;

  public final ConstraintLayout happyHourPromotionLayout;

  /**
   * The constructor parameter that fills this field is named happyHourTimeImage, without the View
   * suffix.
   */
  public final ImageView happyHourTimeImageView;

  /**
   * Filled from R.id.icPartnerPhoto, a RelativeLayout. It is separate from partnerPhoto, which is
   * the SimpleDraweeView found under R.id.partnerPhoto.
   */
  public final RelativeLayout icPartnerPhotoLayout;

  public final AppCompatTextView labelTime;

  /**
   * This is a nested binding, not a view. It wraps the view found under
   * R.id.lastAntigenCheckLayout, so its own fields belong to that subtree.
   */
  public final AntigenCheckViewBinding lastAntigenCheckBinding;

  public final LinearLayout partnerLayout;

  public final AppCompatTextView partnerNameTextView;

  public final SimpleDraweeView partnerPhoto;

  public final ConstraintLayout preferredPartnerLayout;

  public final View promoCodeSeparator;

  public final AppCompatTextView promotionDescriptionTextView;

  public final ConstraintLayout promotionTitleLayout;

  public final AppCompatTextView salutationLabel;

  public final ConstraintLayout selectedPartnerLayout;

  public final RelativeLayout timeLayout;

  public final AppCompatTextView timeTextView;

  public final AppCompatImageView vaccinatedIcon;

  public final ConstraintLayout vaccinatedLayout;

  public final AppCompatTextView vaccinatedTextView;

  /**
   * Takes thirty positional arguments, and many neighbouring ones share a type, such as the three
   * RelativeLayouts after changeGenderLayout. Swapping two of them still compiles but puts views
   * in the wrong fields, so the call in bind must follow this exact order.
   */
  public TimeSelectionBinding(com.flipboard.bottomsheet.BottomSheetLayout rootView,
      com.flipboard.bottomsheet.BottomSheetLayout bottomSheet,
      LinearLayout changeGenderLayout, RelativeLayout changePartnerLayout,
      RelativeLayout changeTimeLayout, RelativeLayout confirmationButton,
      ImageView genderImage, AppCompatTextView genderPreferenceLabel,
      TextView genderTextView, RecyclerView gridView,
      ImageView happyHourImage, ConstraintLayout happyHourPromotionLayout,
      ImageView happyHourTimeImage, RelativeLayout icPartnerPhotoLayout,
      AppCompatTextView labelTime, AntigenCheckViewBinding lastAntigenCheckBinding,
      LinearLayout partnerLayout, AppCompatTextView partnerNameTextView,
      SimpleDraweeView partnerPhoto, ConstraintLayout preferredPartnerLayout,
      View promoCodeSeparator,
      AppCompatTextView promotionDescriptionTextView,
      ConstraintLayout promotionTitleLayout, AppCompatTextView salutationLabel,
      ConstraintLayout selectedPartnerLayout, RelativeLayout timeLayout,
      AppCompatTextView timeTextView, AppCompatImageView vaccinatedIcon,
      ConstraintLayout vaccinatedLayout, AppCompatTextView vaccinatedTextView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.changeGenderLayout = changeGenderLayout;
    this.changePartnerLayout = changePartnerLayout;
    this.changeTimeLayout = changeTimeLayout;
    this.confirmationButton = confirmationButton;
    this.genderImage = genderImage;
    this.genderPreferenceLabel = genderPreferenceLabel;
    this.genderTextView = genderTextView;
    this.gridView = gridView;
    this.happyHourImage = happyHourImage;
    this.happyHourPromotionLayout = happyHourPromotionLayout;
    this.happyHourTimeImageView = happyHourTimeImage;
    this.icPartnerPhotoLayout = icPartnerPhotoLayout;
    this.labelTime = labelTime;
    this.lastAntigenCheckBinding = lastAntigenCheckBinding;
    this.partnerLayout = partnerLayout;
    this.partnerNameTextView = partnerNameTextView;
    this.partnerPhoto = partnerPhoto;
    this.preferredPartnerLayout = preferredPartnerLayout;
    this.promoCodeSeparator = promoCodeSeparator;
    this.promotionDescriptionTextView = promotionDescriptionTextView;
    this.promotionTitleLayout = promotionTitleLayout;
    this.salutationLabel = salutationLabel;
    this.selectedPartnerLayout = selectedPartnerLayout;
    this.timeLayout = timeLayout;
    this.timeTextView = timeTextView;
    this.vaccinatedIcon = vaccinatedIcon;
    this.vaccinatedLayout = vaccinatedLayout;
    this.vaccinatedTextView = vaccinatedTextView;
  }

  public com.flipboard.bottomsheet.BottomSheetLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, giving a standalone root view that is not attached anywhere.
   */
  public static TimeSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TimeSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the root is added manually afterwards. This way bind
    // receives the BottomSheetLayout itself, not the parent. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.time_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and throws NullPointerException naming only the
   * first one that is absent. For example, a missing changeGender view gives "Missing required
   * view with ID: lanbetix.salon.clientapp:id/changeGender". A root that is not a
   * BottomSheetLayout throws ClassCastException instead.
   */
  public static TimeSelectionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails at once, before any
      // child is checked.
      com.flipboard.bottomsheet.BottomSheetLayout bottomSheet = (com.flipboard.bottomsheet.BottomSheetLayout) rootView;
      id = R.id.changeGender;
      // Lookups below run in this order. When several views are absent, only the first in this
      // sequence is reported.
      LinearLayout changeGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeGenderLayout == null) {
        break missingId;
      }

      id = R.id.changePartner;
      RelativeLayout changePartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePartnerLayout == null) {
        break missingId;
      }

      id = R.id.changeTime;
      RelativeLayout changeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeLayout == null) {
        break missingId;
      }

      id = R.id.confirmationButton;
      RelativeLayout confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.genderImage;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.genderPreferenceLabel;
      AppCompatTextView genderPreferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderPreferenceLabel == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.gridView;
      // The view under R.id.gridView is bound as a RecyclerView. If that view is a different type,
      // the assignment fails with ClassCastException instead of the missing-view message.
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.happyHourImageView;
      ImageView happyHourImage = ViewBindings.findChildViewById(rootView, id);
      if (happyHourImage == null) {
        break missingId;
      }

      id = R.id.happyHourPromotionLayout;
      ConstraintLayout happyHourPromotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (happyHourPromotionLayout == null) {
        break missingId;
      }

      id = R.id.happyHourTimeImageView;
      ImageView happyHourTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (happyHourTimeImage == null) {
        break missingId;
      }

      id = R.id.icPartnerPhoto;
      RelativeLayout icPartnerPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (icPartnerPhotoLayout == null) {
        break missingId;
      }

      id = R.id.labelTime;
      AppCompatTextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.lastAntigenCheckLayout;
      // The nested block is first checked as a plain View, so its absence is reported through the
      // missingId path like any other child.
      View lastAntigenCheckView = ViewBindings.findChildViewById(rootView, id);
      if (lastAntigenCheckView == null) {
        break missingId;
      }
      // Called only once the view is known to exist. Any failure inside this call is not handled
      // by the missingId block, because it does not break out of it. id is reassigned at the next
      // lookup, so later misses report their own ids.
      AntigenCheckViewBinding lastAntigenCheckBinding = AntigenCheckViewBinding.bind(lastAntigenCheckView);

      id = R.id.partnerLayout;
      LinearLayout partnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.partnerNameTextView;
      AppCompatTextView partnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameTextView == null) {
        break missingId;
      }

      id = R.id.partnerPhoto;
      // SimpleDraweeView comes from the Fresco library. If the layout uses another view type at
      // this id, this line fails with ClassCastException instead of a missing-view error.
      SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      id = R.id.preferredPartnerLayout;
      ConstraintLayout preferredPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferredPartnerLayout == null) {
        break missingId;
      }

      id = R.id.promoCodeSeparator;
      View promoCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSeparator == null) {
        break missingId;
      }

      id = R.id.promotionDescriptionTextView;
      AppCompatTextView promotionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.promotionTitleLayout;
      ConstraintLayout promotionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitleLayout == null) {
        break missingId;
      }

      id = R.id.salutationLabel;
      AppCompatTextView salutationLabel = ViewBindings.findChildViewById(rootView, id);
      if (salutationLabel == null) {
        break missingId;
      }

      id = R.id.selectedPartnerLayout;
      ConstraintLayout selectedPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartnerLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.vaccinatedIcon;
      AppCompatImageView vaccinatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (vaccinatedIcon == null) {
        break missingId;
      }

      id = R.id.vaccinatedLayout;
      ConstraintLayout vaccinatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccinatedLayout == null) {
        break missingId;
      }

      id = R.id.vaccinatedTextView;
      AppCompatTextView vaccinatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (vaccinatedTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomSheet, which was already cast
      // at the start. The imported BottomSheetLayout here is the same type as the fully qualified
      // name used elsewhere in the class.
      return new TimeSelectionBinding((BottomSheetLayout) rootView, bottomSheet, changeGenderLayout,
          changePartnerLayout, changeTimeLayout, confirmationButton, genderImage,
          genderPreferenceLabel, genderTextView, gridView, happyHourImage,
          happyHourPromotionLayout, happyHourTimeImage, icPartnerPhotoLayout, labelTime,
          lastAntigenCheckBinding, partnerLayout, partnerNameTextView, partnerPhoto,
          preferredPartnerLayout, promoCodeSeparator, promotionDescriptionTextView,
          promotionTitleLayout, salutationLabel, selectedPartnerLayout, timeLayout, timeTextView,
          vaccinatedIcon, vaccinatedLayout, vaccinatedTextView);
    }
    // id holds the last id assigned before the break. For example, if every view through labelTime
    // exists but lastAntigenCheckLayout does not, id is R.id.lastAntigenCheckLayout and none of
    // the partner, promotion, time or vaccinated views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
