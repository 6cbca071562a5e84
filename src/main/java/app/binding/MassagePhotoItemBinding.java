/*
 * Binds the massage_photo_item layout, a ConstraintLayout root holding one SimpleDraweeView under
 * R.id.photo; inflate creates the view and calls bind, which either returns the pair or throws
 * NullPointerException naming the photo id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class MassagePhotoItemBinding {
  public final ConstraintLayout rootView;

  public final SimpleDraweeView photo;

  public MassagePhotoItemBinding(ConstraintLayout rootView,
      SimpleDraweeView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MassagePhotoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.massage_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MassagePhotoItemBinding bind(View rootView) {
    // With a single lookup, id can only be R.id.photo by the time the throw below runs.
    int id;
    missingId: {
      id = R.id.photo;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new MassagePhotoItemBinding((ConstraintLayout) rootView, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
