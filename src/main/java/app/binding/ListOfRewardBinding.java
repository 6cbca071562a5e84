/*
 * Binds one reward row from list_of_reward: a stamps icon, name and stamps-to-redeem text views, a
 * SimpleDraweeView picture, a detail layout, a separator and a user-stamps container. inflate
 * creates the row and passes its root to bind. bind resolves seven children in a fixed order and
 * builds the instance only after all are found. The row's root ConstraintLayout is passed twice,
 * as rootView and as itemLayout, so both fields hold one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class ListOfRewardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemStampsIcon;

  @NonNull
  public final AppCompatTextView nameTextView;

  /**
   * A SimpleDraweeView, so image loading goes through that library's view rather than a plain
   * ImageView.
   */
  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final LinearLayout rewardDetailLayout;

  /**
   * Same reference as rootView, taken by cast in bind, so changes through either field affect the
   * row's root.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Typed as a plain View, so any view class with the separator id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView stampsToRedeemTextView;

  @NonNull
  public final LinearLayout userStamps;

  public ListOfRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemStampsIcon, @NonNull AppCompatTextView nameTextView,
      @NonNull SimpleDraweeView picture, @NonNull LinearLayout rewardDetailLayout,
      @NonNull ConstraintLayout itemLayout, @NonNull View separator,
      @NonNull AppCompatTextView stampsToRedeemTextView, @NonNull LinearLayout userStamps) {
    this.rootView = rootView;
    this.itemStampsIcon = itemStampsIcon;
    this.nameTextView = nameTextView;
    this.picture = picture;
    this.rewardDetailLayout = rewardDetailLayout;
    this.itemLayout = itemLayout;
    this.separator = separator;
    this.stampsToRedeemTextView = stampsToRedeemTextView;
    this.userStamps = userStamps;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOfRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; for a list row the caller
    // can pass attachToParent false and let the container add the view, and true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_of_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOfRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.itemStampsIcon;
      ImageView itemStampsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemStampsIcon == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.picture;
      SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.rewardDetailLayout;
      LinearLayout rewardDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailLayout == null) {
        break missingId;
      }

      // Obtained by cast with no null check; a row root that is not a ConstraintLayout throws
      // ClassCastException here, after four lookups have passed.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stampsToRedeemTextView;
      AppCompatTextView stampsToRedeemTextView = ViewBindings.findChildViewById(rootView, id);
      if (stampsToRedeemTextView == null) {
        break missingId;
      }

      // Looked up by the snake_case id user_stamps; a mismatch with the layout surfaces only at
      // bind time as the missing-view error.
      id = R.id.user_stamps;
      LinearLayout userStamps = ViewBindings.findChildViewById(rootView, id);
      if (userStamps == null) {
        break missingId;
      }

      return new ListOfRewardBinding((ConstraintLayout) rootView, itemStampsIcon, nameTextView,
          picture, rewardDetailLayout, itemLayout, separator, stampsToRedeemTextView, userStamps);
    }
    // id holds the first id whose lookup returned null; if separator is absent,
    // stampsToRedeemTextView and user_stamps are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
