/*
 * Binds the reward details layout to typed, final references for its views, so callers use fields
 * instead of repeated lookups. inflate builds the layout from its resource and passes the new root
 * to bind; a caller holding an already inflated root can call bind directly. bind resolves
 * eighteen child ids in a fixed order and constructs the object only when all of them are found;
 * the first miss ends the lookups and throws with that id's resource name. The instance keeps only
 * these references, so it is valid only as long as the view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class ActivityRewardDetailsBinding {
  /**
   * Root of the layout, returned by getRoot; unlike some other layouts, no separate field aliases
   * it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonRedeem;

  @NonNull
  public final AppCompatTextView descriptionReward;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  /**
   * Held as a plain View, so the lookup accepts whatever class the layout uses under this id, and
   * callers get only View methods.
   */
  @NonNull
  public final View footerLayout;

  @NonNull
  public final AppCompatTextView howToUseTextView;

  @NonNull
  public final SimpleDraweeView imageReward;

  @NonNull
  public final AppCompatImageView itemStampsIcon;

  /**
   * recyclerView and recyclerView2 are separate views found by their own ids; nothing in this
   * class gives either one an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final AppCompatTextView redeemDescription;

  @NonNull
  public final AppCompatTextView rewardNameText;

  @NonNull
  public final View rewardSeparator1;

  @NonNull
  public final View rewardSeparator2;

  @NonNull
  public final View rewardSeparator3;

  @NonNull
  public final ConstraintLayout rewardsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView stampsRequiredText;

  @NonNull
  public final AppCompatTextView termsAndConditionsTextView;

  /**
   * Stores each reference as given, without checks; bind calls this only after every lookup has
   * returned a view.
   */
  public ActivityRewardDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonRedeem, @NonNull AppCompatTextView descriptionReward,
      @NonNull AppCompatTextView descriptionTextView, @NonNull View footerLayout,
      @NonNull AppCompatTextView howToUseTextView, @NonNull SimpleDraweeView imageReward,
      @NonNull AppCompatImageView itemStampsIcon, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull AppCompatTextView redeemDescription,
      @NonNull AppCompatTextView rewardNameText, @NonNull View rewardSeparator1,
      @NonNull View rewardSeparator2, @NonNull View rewardSeparator3,
      @NonNull ConstraintLayout rewardsLayout, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView stampsRequiredText,
      @NonNull AppCompatTextView termsAndConditionsTextView) {
    this.rootView = rootView;
    this.buttonRedeem = buttonRedeem;
    this.descriptionReward = descriptionReward;
    this.descriptionTextView = descriptionTextView;
    this.footerLayout = footerLayout;
    this.howToUseTextView = howToUseTextView;
    this.imageReward = imageReward;
    this.itemStampsIcon = itemStampsIcon;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.redeemDescription = redeemDescription;
    this.rewardNameText = rewardNameText;
    this.rewardSeparator1 = rewardSeparator1;
    this.rewardSeparator2 = rewardSeparator2;
    this.rewardSeparator3 = rewardSeparator3;
    this.rewardsLayout = rewardsLayout;
    this.scrollView = scrollView;
    this.stampsRequiredText = stampsRequiredText;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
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
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false during inflation so the parent only supplies layout params; the root is
   * added by hand afterwards, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out to the throw below with id holding the id just
    // tried, so the message names the first missing view in this order. For example, if
    // buttonRedeem is found but descriptionReward is not, id is R.id.descriptionReward at the
    // break and the exception names that resource, even if later views are missing too.
    missingId: {
      id = R.id.buttonRedeem;
      // findChildViewById returns null when no descendant has the id, and its result is cast to
      // the declared type, so a view of another class under this id fails with ClassCastException
      // rather than the missing-view error.
      RelativeLayout buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.descriptionReward;
      AppCompatTextView descriptionReward = ViewBindings.findChildViewById(rootView, id);
      if (descriptionReward == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camelCase; the same holds for
      // item_stamps_icon, reward_separator1 and rewards_layout, so renaming one of these ids in
      // the layout leaves the R.id constant used here undefined.
      id = R.id.footer_layout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.howToUseTextView;
      AppCompatTextView howToUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (howToUseTextView == null) {
        break missingId;
      }

      id = R.id.imageReward;
      SimpleDraweeView imageReward = ViewBindings.findChildViewById(rootView, id);
      if (imageReward == null) {
        break missingId;
      }

      id = R.id.item_stamps_icon;
      AppCompatImageView itemStampsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemStampsIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.redeemDescription;
      AppCompatTextView redeemDescription = ViewBindings.findChildViewById(rootView, id);
      if (redeemDescription == null) {
        break missingId;
      }

      id = R.id.rewardNameText;
      AppCompatTextView rewardNameText = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameText == null) {
        break missingId;
      }

      // Only this separator's id uses an underscore; each of the three separators is looked up by
      // its own name.
      id = R.id.reward_separator1;
      View rewardSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardSeparator1 == null) {
        break missingId;
      }

      id = R.id.rewardSeparator2;
      View rewardSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardSeparator2 == null) {
        break missingId;
      }

      id = R.id.rewardSeparator3;
      View rewardSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (rewardSeparator3 == null) {
        break missingId;
      }

      id = R.id.rewards_layout;
      ConstraintLayout rewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stampsRequiredText;
      AppCompatTextView stampsRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (stampsRequiredText == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      AppCompatTextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all eighteen lookups have succeeded.
      return new ActivityRewardDetailsBinding((RelativeLayout) rootView, buttonRedeem,
          descriptionReward, descriptionTextView, footerLayout, howToUseTextView, imageReward,
          itemStampsIcon, recyclerView, recyclerView2, redeemDescription, rewardNameText,
          rewardSeparator1, rewardSeparator2, rewardSeparator3, rewardsLayout, scrollView,
          stampsRequiredText, termsAndConditionsTextView);
    }
    // getResourceName converts the numeric id into its full package:type/entry name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
