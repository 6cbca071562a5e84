/*
 * Binds the favorite_partner_layout tree to typed final fields. The tree is a RelativeLayout
 * holding an arrow ImageView, two text views and a Fresco SimpleDraweeView. inflate creates the
 * tree and hands it to bind, which looks up the four children by id and throws a
 * NullPointerException naming the first one missing. Only the three-argument inflate exists, so
 * callers must state a parent, possibly null, and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class FavoritePartnerBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView availability;

  @NonNull
  public final AppCompatTextView partnerName;

  @NonNull
  public final SimpleDraweeView partnerPicture;

  /**
   * Not looked up by id: bind fills it from the top-level view itself, the same object that goes
   * into rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public FavoritePartnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull AppCompatTextView availability, @NonNull AppCompatTextView partnerName,
      @NonNull SimpleDraweeView partnerPicture, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.availability = availability;
    this.partnerName = partnerName;
    this.partnerPicture = partnerPicture;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching happens below when requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.favorite_partner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePartnerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.availability;
      AppCompatTextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.partnerName;
      AppCompatTextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.partnerPicture;
      SimpleDraweeView partnerPicture = ViewBindings.findChildViewById(rootView, id);
      if (partnerPicture == null) {
        break missingId;
      }

      // The cast comes only after all four lookups succeed, so a missing child is reported before
      // a wrong root type can raise ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FavoritePartnerBinding((RelativeLayout) rootView, arrow, availability, partnerName,
          partnerPicture, rootLayout);
    }
    // If partnerPicture is absent, id still holds R.id.partnerPicture and the message ends in
    // id/partnerPicture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
