/*
 * Binds a note item layout: inflate creates R.layout.note_item, and bind finds its one
 * AppCompatTextView under a LinearLayout root, throwing with the ID name if the text view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import lanbetix.salon.clientapp.R;

public final class NoteItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noteTextView;

  public NoteItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noteTextView) {
    this.rootView = rootView;
    this.noteTextView = noteTextView;
  }

  /**
   * Returns the LinearLayout passed to bind; the accessor here is named getRootView.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the item is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.noteTextView;
      AppCompatTextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the text view lookup succeeds, so a wrong root
      // type fails with ClassCastException.
      return new NoteItemBinding((LinearLayout) rootView, noteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
