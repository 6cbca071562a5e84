/*
 * Binds partner_marker_view, a FrameLayout holding an ImageView. inflate creates the view tree,
 * and bind finds the imageView child and pairs it with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class PartnerMarkerViewBinding {


  @NonNull
  public final FrameLayout root;
  @NonNull
  public final ImageView imageView;

  public PartnerMarkerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.root = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static PartnerMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.imageView;
      // If this lookup returns null, id already holds R.id.imageView for the error message.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView != null) {
        // The root is cast, so the layout's top view must be a FrameLayout.
        return new PartnerMarkerViewBinding((FrameLayout) rootView, imageView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartnerMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent-derived layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.partner_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
