/*
 * Holds typed references to the views of one item_partners row: a LinearLayout root with partner
 * name and photo, rating, separator, a vaccination block and a nested antigen-check section.
 * inflate builds the row and hands its root to bind. bind looks up each required child in a fixed
 * order, binds the antigen-check section through its own binding class, and then builds the
 * instance. A missing child stops the chain and raises an exception naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class ItemPartnersBinding {


  /**
   * This is the same object as root, because bind passes the cast rootView for both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout root;
  /**
   * This is created by AntigenCheckViewBinding.bind from the view with id lastAntigenCheckLayout,
   * not stored as a plain view reference.
   */
  @NonNull
  public final AntigenCheckViewBinding lastAntigenCheck;

  @NonNull
  public final LinearLayout partnerLayout;

  @NonNull
  public final AppCompatTextView partnerName;

  @NonNull
  public final SimpleDraweeView partnerPhoto;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatImageView vaccinatedIcon;

  @NonNull
  public final ConstraintLayout vaccinatedLayout;

  @NonNull
  public final AppCompatTextView vaccinatedTextView;

  @NonNull
  public final AppCompatTextView lastRating;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * The parameter order differs from the field order. bind passes arguments by position, so
   * reordering here must be matched in the call there.
   */
  public ItemPartnersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout itemLayout,
      @NonNull AntigenCheckViewBinding lastAntigenCheck,
      @NonNull AppCompatTextView lastRating,
      @NonNull LinearLayout partnerLayout,
      @NonNull AppCompatTextView partnerName, @NonNull SimpleDraweeView partnerPhoto,
      @NonNull LinearLayout container,
      @NonNull View separator,
      @NonNull AppCompatImageView vaccinatedIcon,
      @NonNull ConstraintLayout vaccinatedLayout,
      @NonNull AppCompatTextView vaccinatedTextView) {
    this.root = rootView;
    this.itemLayout = itemLayout;
    this.lastAntigenCheck = lastAntigenCheck;
    this.lastRating = lastRating;
    this.partnerLayout = partnerLayout;
    this.partnerName = partnerName;
    this.partnerPhoto = partnerPhoto;
    this.container = container;
    this.separator = separator;
    this.vaccinatedIcon = vaccinatedIcon;
    this.vaccinatedLayout = vaccinatedLayout;
    this.vaccinatedTextView = vaccinatedTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemPartnersBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is never left by a break. Any failed null check falls out of the nested
    // ifs to the exception below.
    missingId:
    {
      // Before each lookup, id is set to the id about to be searched. For example, if lastRating
      // and partnerLayout are found but partnerName is absent, id holds R.id.partnerName when the
      // chain falls through, and the message names it.
      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, R.id.itemLayout);
      if (itemLayout != null) {
        id = R.id.lastAntigenCheckLayout;
        View lastAntigenCheckLayout = ViewBindings.findChildViewById(rootView, R.id.lastAntigenCheckLayout);
        if (lastAntigenCheckLayout != null) {
          // The nested binding is created before the remaining lookups here, so its own checks run
          // even if a later view in this row turns out to be missing.
          AntigenCheckViewBinding lastAntigenCheck = AntigenCheckViewBinding.bind(lastAntigenCheckLayout);
          id = R.id.lastRating;
          AppCompatTextView lastRating = ViewBindings.findChildViewById(rootView, R.id.lastRating);
          if (lastRating != null) {
            id = R.id.partnerLayout;
            LinearLayout partnerLayout = ViewBindings.findChildViewById(rootView, R.id.partnerLayout);
            if (partnerLayout != null) {
              id = R.id.partnerName;
              AppCompatTextView partnerName = ViewBindings.findChildViewById(rootView, R.id.partnerName);
              if (partnerName != null) {
                id = R.id.partnerPhoto;
                SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(rootView, R.id.partnerPhoto);
                if (partnerPhoto != null) {
                  // There is no lookup here: container reuses the root, which must be a
                  // LinearLayout or the cast fails.
                  LinearLayout container = (LinearLayout) rootView;
                  id = R.id.separator;
                  View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                  if (separator != null) {
                    id = R.id.vaccinatedIcon;
                    AppCompatImageView vaccinatedIcon = ViewBindings.findChildViewById(rootView, R.id.vaccinatedIcon);
                    if (vaccinatedIcon != null) {
                      id = R.id.vaccinatedLayout;
                      ConstraintLayout vaccinatedLayout = ViewBindings.findChildViewById(rootView, R.id.vaccinatedLayout);
                      if (vaccinatedLayout != null) {
                        id = R.id.vaccinatedTextView;
                        AppCompatTextView vaccinatedTextView = ViewBindings.findChildViewById(rootView, R.id.vaccinatedTextView);
                        if (vaccinatedTextView != null) {
                          return new ItemPartnersBinding((LinearLayout) rootView, itemLayout, lastAntigenCheck, lastRating, partnerLayout, partnerName, partnerPhoto, container, separator, vaccinatedIcon, vaccinatedLayout, vaccinatedTextView);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id left by the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and attached by hand only when asked, so bind always receives
    // the row's own root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
