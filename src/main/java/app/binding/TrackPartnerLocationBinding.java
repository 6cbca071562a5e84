/*
 * Wraps the track partner location layout, holding only its ConstraintLayout root; no child view
 * is looked up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.salon.clientapp.R;

public final class TrackPartnerLocationBinding {
  public final ConstraintLayout root;

  public TrackPartnerLocationBinding(ConstraintLayout root) {
    this.root = root;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static TrackPartnerLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrackPartnerLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_partner_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs an explicit null check because no child lookup dereferences rootView and a cast of null
   * succeeds. Without the check, a null root would be stored silently.
   */
  public static TrackPartnerLocationBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrackPartnerLocationBinding((ConstraintLayout) rootView);
  }
}
