/*
 * Binds the activity_partner_selection screen, whose root is a NestedScrollView holding
 * choose-partner labels, an any-stylist row with its icon and texts, a separator and a
 * RecyclerView. inflate builds it and bind looks up nine children by id, then takes the root
 * itself as scrollView, so root and scrollView refer to one object. Any absent child stops bind
 * with an exception naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class PartnerSelectionBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatTextView anyStylistDescriptionLabel;

  @NonNull
  public final AppCompatTextView anyStylistLabel;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final SimpleDraweeView icAnyStylist;

  @NonNull
  public final RelativeLayout icStylistLayout;

  @NonNull
  public final AppCompatTextView labelChoosePartner;

  /**
   * Typed as plain View, so any kind of view carrying the lastSeparator id satisfies bind.
   */
  @NonNull
  public final View lastSeparator;

  @NonNull
  public final RelativeLayout layoutAnyStylist;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a child: holds the root NestedScrollView again.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public PartnerSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView anyStylistDescriptionLabel,
      @NonNull AppCompatTextView anyStylistLabel, @NonNull AppCompatTextView descriptionLabel,
      @NonNull SimpleDraweeView icAnyStylist, @NonNull RelativeLayout icStylistLayout,
      @NonNull AppCompatTextView labelChoosePartner, @NonNull View lastSeparator,
      @NonNull RelativeLayout layoutAnyStylist, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView) {
    // Stored as passed; bind guarantees non-null values, but direct callers must supply them
    // themselves.
    this.root = rootView;
    this.anyStylistDescriptionLabel = anyStylistDescriptionLabel;
    this.anyStylistLabel = anyStylistLabel;
    this.descriptionLabel = descriptionLabel;
    this.icAnyStylist = icAnyStylist;
    this.icStylistLayout = icStylistLayout;
    this.labelChoosePartner = labelChoosePartner;
    this.lastSeparator = lastSeparator;
    this.layoutAnyStylist = layoutAnyStylist;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Shortcut for inflate with no parent and no attachment.
   */
  @NonNull
  public static PartnerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the NestedScrollView root, which bind and
    // its casts require; attachment, when requested, is done by addView.
    View root = inflater.inflate(R.layout.activity_partner_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.anyStylistDescriptionLabel;
      AppCompatTextView anyStylistDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (anyStylistDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.anyStylistLabel;
      AppCompatTextView anyStylistLabel = ViewBindings.findChildViewById(rootView, id);
      if (anyStylistLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.icAnyStylist;
      // The assignment's implicit cast throws ClassCastException if the view under icAnyStylist is
      // not a SimpleDraweeView, rather than producing the missing-view message.
      SimpleDraweeView icAnyStylist = ViewBindings.findChildViewById(rootView, id);
      if (icAnyStylist == null) {
        break missingId;
      }

      id = R.id.icStylistLayout;
      RelativeLayout icStylistLayout = ViewBindings.findChildViewById(rootView, id);
      if (icStylistLayout == null) {
        break missingId;
      }

      id = R.id.labelChoosePartner;
      AppCompatTextView labelChoosePartner = ViewBindings.findChildViewById(rootView, id);
      if (labelChoosePartner == null) {
        break missingId;
      }

      id = R.id.lastSeparator;
      View lastSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lastSeparator == null) {
        break missingId;
      }

      id = R.id.layoutAnyStylist;
      RelativeLayout layoutAnyStylist = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnyStylist == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, and scrollView is the root
      // itself, taken by cast; this runs after every lookup, so a wrong root type surfaces only
      // once all nine children were found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Both root and scrollView receive the same cast rootView.
      return new PartnerSelectionBinding((NestedScrollView) rootView, anyStylistDescriptionLabel,
          anyStylistLabel, descriptionLabel, icAnyStylist, icStylistLayout, labelChoosePartner,
          lastSeparator, layoutAnyStylist, recyclerView, scrollView);
    }
    // With labelChoosePartner and recyclerView both missing, alphabetical lookup order means
    // labelChoosePartner is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
