/*
 * Binds a small item layout, things_to_know_item, with one image and one text view inside a
 * ConstraintLayout root. inflate creates the item and passes it to bind. bind looks up the two
 * children in order, and if either is missing it throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class ThingsToKnowItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView textView;

  public ThingsToKnowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingsToKnowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here names the same class as the imported R, so this resolves exactly
    // like the shorter form used elsewhere.
    View root = inflater.inflate(lanbetix.salon.clientapp.R.layout.things_to_know_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingsToKnowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The field is named textView, but the layout id it is found under is text_view.
      id = lanbetix.salon.clientapp.R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ThingsToKnowItemBinding((ConstraintLayout) rootView, image, textView);
    }
    // When image is missing, id still holds the image id, so the message names it and text_view is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
