/*
 * Binds a photo item: a RelativeLayout root holding two image views, header and photo. inflate
 * builds the layout and calls bind. bind requires both children by id and throws an exception
 * naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class PhotoItemBinding {
  public final RelativeLayout root;

  public final SimpleDraweeView header;

  public final SimpleDraweeView photo;

  public PhotoItemBinding(RelativeLayout root, SimpleDraweeView header,
      SimpleDraweeView photo) {
    this.root = root;
    this.header = header;
    this.photo = photo;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflated against parent for correct layout params, but attached only when attachToParent is
   * true, which needs a non-null parent.
   */
  public static PhotoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, and the cast happens only after both lookups succeed. If
   * header and photo are both absent, header is reported.
   */
  public static PhotoItemBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.header;
      SimpleDraweeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.photo;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new PhotoItemBinding((RelativeLayout) rootView, header, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
