/*
 * Holds typed references to the views of the booking_fragment layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and passes the root to bind. bind finds each required child by id and constructs
 * the binding around the root only when all six are present. A missing child stops construction
 * with a NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class BookingFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final AppCompatTextView emptyBookingText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton referButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  public BookingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentLayout, @NonNull AppCompatTextView emptyBookingText,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton referButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyBookingText = emptyBookingText;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.referButton = referButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because with true the inflater would
    // return the parent instead of the new root; parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.booking_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was not found.
    int id;
    // Lookups run in field order, and the first null jumps past the return to the error code
    // below; a layout with contentLayout but no emptyBookingText reports emptyBookingText and
    // never checks the rest.
    missingId: {
      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyBookingText;
      AppCompatTextView emptyBookingText = ViewBindings.findChildViewById(rootView, id);
      if (emptyBookingText == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.referButton;
      AppCompatButton referButton = ViewBindings.findChildViewById(rootView, id);
      if (referButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new BookingFragmentBinding((LinearLayout) rootView, contentLayout, emptyBookingText,
          emptyLayout, recyclerView, referButton, titleTextView);
    }
    // getResourceName turns the numeric id into its resource name, of the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
