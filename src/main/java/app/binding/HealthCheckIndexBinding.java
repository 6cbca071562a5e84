/*
 * Binds the health-check index layout's root and six child views to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the root to bind. bind finds each child by id and either builds the
 * holder or throws, naming the first id it could not find. The fields are set once in the
 * constructor and never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class HealthCheckIndexBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView partnerNameTextView;

  @NonNull
  public final SimpleDraweeView partnerPhoto;

  @NonNull
  public final AppCompatTextView partnerSalutationTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Stores the given views as they are, without checking them; bind verifies that each one exists
   * before calling this.
   */
  public HealthCheckIndexBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView partnerNameTextView, @NonNull SimpleDraweeView partnerPhoto,
      @NonNull AppCompatTextView partnerSalutationTextView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.partnerNameTextView = partnerNameTextView;
    this.partnerPhoto = partnerPhoto;
    this.partnerSalutationTextView = partnerSalutationTextView;
    this.recyclerView = recyclerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HealthCheckIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCheckIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and, when requested, added by addView afterwards; the
    // parent still supplies layout parameters during inflation, and it must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_health_check_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCheckIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break from this labelled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed; lookups run in a fixed order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.partnerNameTextView;
      AppCompatTextView partnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameTextView == null) {
        break missingId;
      }

      id = R.id.partnerPhoto;
      SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      id = R.id.partnerSalutationTextView;
      AppCompatTextView partnerSalutationTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerSalutationTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new HealthCheckIndexBinding((LinearLayout) rootView, partnerNameTextView,
          partnerPhoto, partnerSalutationTextView, recyclerView, subtitleTextView, titleTextView);
    }
    // getResourceName returns the package:type/entry form, so a missing list would be reported
    // with a name ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
