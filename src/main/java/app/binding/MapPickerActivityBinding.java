/*
 * Holds typed references to the views of the map picker screen: two image markers and a search
 * button over a RelativeLayout root. The inflate overloads parse the layout and pass its root to
 * bind. bind resolves the children by id and stores the root twice, as rootView and rootLayout. A
 * missing child produces an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class MapPickerActivityBinding {
  public final RelativeLayout rootView;

  public final ImageView currentLocation;

  /**
   * Assigned the root itself in bind, so it is always the same object as rootView.
   */
  public final RelativeLayout rootLayout;

  public final AppCompatButton searchButton;

  public final ImageView selectedLocation;

  public MapPickerActivityBinding(RelativeLayout rootView, ImageView currentLocation,
      RelativeLayout rootLayout, AppCompatButton searchButton, ImageView selectedLocation) {
    this.rootView = rootView;
    this.currentLocation = currentLocation;
    this.rootLayout = rootLayout;
    this.searchButton = searchButton;
    this.selectedLocation = selectedLocation;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  public static MapPickerActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapPickerActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout parameters during inflation; addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapPickerActivityBinding bind(View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.currentLocation;
      ImageView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing currentLocation is reported first, but a wrong
      // root type throws ClassCastException before searchButton is looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.selectedLocation;
      ImageView selectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocation == null) {
        break missingId;
      }

      return new MapPickerActivityBinding((RelativeLayout) rootView, currentLocation, rootLayout,
          searchButton, selectedLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
