/*
 * Binds the activity_booking_request layout to typed fields. inflate builds the view tree without
 * attaching it and passes its root to bind. bind finds the four required children by id and wraps
 * them together with the root. A missing child stops bind with a NullPointerException that names
 * its resource, so a binding returned from bind has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class BookingRequestBinding {
  public final RelativeLayout rootView;

  public final LinearLayout picture;

  public final AppCompatTextView subtitleTextView;

  public final AppCompatTextView timeRemainingTextView;

  public final AppCompatTextView titleTextView;

  public BookingRequestBinding(RelativeLayout rootView, LinearLayout picture,
      AppCompatTextView subtitleTextView,
      AppCompatTextView timeRemainingTextView,
      AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.picture = picture;
    this.subtitleTextView = subtitleTextView;
    this.timeRemainingTextView = timeRemainingTextView;
    this.titleTextView = titleTextView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BookingRequestBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the layout root gets no layout params from a
    // parent and is not added to any view group.
    return inflate(inflater, null, false);
  }

  public static BookingRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false, and the root is added by hand afterwards. This
    // means bind always receives the layout's own root, not the parent. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_booking_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookingRequestBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.picture;
      LinearLayout picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.timeRemainingTextView;
      AppCompatTextView timeRemainingTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that has all four
      // children but is not a RelativeLayout throws ClassCastException instead of the missing-view
      // message.
      return new BookingRequestBinding((RelativeLayout) rootView, picture, subtitleTextView,
          timeRemainingTextView, titleTextView);
    }
    // Reached only through a break. For example, if subtitleTextView is absent, id still holds
    // R.id.subtitleTextView and titleTextView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
