/*
 * Holds typed references to the rewards and stamps screen views, built from an inflated view tree.
 * The inflate overloads parse the layout and pass its root to bind. bind casts the root, then
 * resolves fourteen children by id in a fixed order before wrapping them in a new instance. The
 * first child it cannot find is reported by resource name in a thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import lanbetix.salon.clientapp.R;

public final class RewardIndexBinding {
  /**
   * Holds the same root object as rootLayout; bind passes one value into both fields.
   */
  public final RelativeLayout rootView;

  public final RelativeLayout rootLayout;

  public final LinearLayout contentLayout;

  public final AppCompatImageView flowerImageView;

  public final ConstraintLayout goToStampsJournalLayout;

  public final ImageView headerArrow;

  public final LinearLayout numberOfStampsLayout;

  public final RecyclerView recyclerView;

  public final RelativeLayout registerStampsButton;

  public final NestedScrollView scrollView;

  public final AppCompatTextView stampsPointInfo;

  public final MaterialCardView stampsPointLayout;

  public final AppCompatTextView stampsTextView;

  public final AppCompatTextView titleTextView;

  public final RelativeLayout unregisteredUser;

  public final LinearLayout userStamps;

  public RewardIndexBinding(RelativeLayout rootView, RelativeLayout rootLayout,
      LinearLayout contentLayout, AppCompatImageView flowerImageView,
      ConstraintLayout goToStampsJournalLayout, ImageView headerArrow,
      LinearLayout numberOfStampsLayout, RecyclerView recyclerView,
      RelativeLayout registerStampsButton, NestedScrollView scrollView,
      AppCompatTextView stampsPointInfo, MaterialCardView stampsPointLayout,
      AppCompatTextView stampsTextView, AppCompatTextView titleTextView,
      RelativeLayout unregisteredUser, LinearLayout userStamps) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.flowerImageView = flowerImageView;
    this.goToStampsJournalLayout = goToStampsJournalLayout;
    this.headerArrow = headerArrow;
    this.numberOfStampsLayout = numberOfStampsLayout;
    this.recyclerView = recyclerView;
    this.registerStampsButton = registerStampsButton;
    this.scrollView = scrollView;
    this.stampsPointInfo = stampsPointInfo;
    this.stampsPointLayout = stampsPointLayout;
    this.stampsTextView = stampsTextView;
    this.titleTextView = titleTextView;
    this.unregisteredUser = unregisteredUser;
    this.userStamps = userStamps;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no container layout parameters.
   */
  public static RewardIndexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardIndexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done only by addView below, never by inflation itself, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reward_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to RelativeLayout before any lookup, so a wrong root type throws
   * ClassCastException even when every child is present. That check comes ahead of any
   * missing-view error.
   */
  public static RewardIndexBinding bind(View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id;
    // Lookups stop at the first null with id left on that view. If headerArrow is missing,
    // contentLayout, flowerImageView and goToStampsJournalLayout were found, and
    // numberOfStampsLayout onward are skipped. Only headerArrow is named, whatever else is absent.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flowerImageView;
      AppCompatImageView flowerImageView = ViewBindings.findChildViewById(rootView, id);
      if (flowerImageView == null) {
        break missingId;
      }

      id = R.id.goToStampsJournalLayout;
      ConstraintLayout goToStampsJournalLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToStampsJournalLayout == null) {
        break missingId;
      }

      id = R.id.headerArrow;
      ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.numberOfStampsLayout;
      LinearLayout numberOfStampsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOfStampsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.registerStampsButton;
      RelativeLayout registerStampsButton = ViewBindings.findChildViewById(rootView, id);
      if (registerStampsButton == null) {
        break missingId;
      }

      // Here the scroll view is a child found by id, not the root, so it is a different object
      // from rootView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stampsPointInfo;
      AppCompatTextView stampsPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (stampsPointInfo == null) {
        break missingId;
      }

      id = R.id.stampsPointLayout;
      MaterialCardView stampsPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampsPointLayout == null) {
        break missingId;
      }

      id = R.id.stampsTextView;
      AppCompatTextView stampsTextView = ViewBindings.findChildViewById(rootView, id);
      if (stampsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unregisteredUser;
      RelativeLayout unregisteredUser = ViewBindings.findChildViewById(rootView, id);
      if (unregisteredUser == null) {
        break missingId;
      }

      // The resource entry is user_stamps while the field is userStamps, so an error for this view
      // shows the underscore name.
      id = R.id.user_stamps;
      LinearLayout userStamps = ViewBindings.findChildViewById(rootView, id);
      if (userStamps == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout fields.
      return new RewardIndexBinding(rootLayout, rootLayout, contentLayout, flowerImageView, goToStampsJournalLayout, headerArrow, numberOfStampsLayout, recyclerView, registerStampsButton, scrollView, stampsPointInfo, stampsPointLayout, stampsTextView, titleTextView, unregisteredUser, userStamps);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
