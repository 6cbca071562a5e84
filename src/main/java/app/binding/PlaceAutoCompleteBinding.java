/*
 * Binds the place search screen: a text field with back and clear icons, a prediction list and an
 * empty-state text. inflate hands its root to bind, which resolves the five children in order and
 * throws, naming the first one missing. The root is exposed both as rootView and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Holds place_auto_complete: the search field, its buttons and the list of place predictions.
 */
public final class PlaceAutoCompleteBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatTextView emptyView;

  /**
   * The list and emptyView are separate views, so which of the two is visible is left to the code
   * that uses this binding.
   */
  @NonNull
  public final RecyclerView predictionsList;

  @NonNull
  public final EditText searchInput;

  /**
   * rootLayout holds the same object as rootView, not a child of it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Callers building this directly should pass the root as both the first and the last argument to
   * keep the two fields matching.
   */
  public PlaceAutoCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView clearButton,
      @NonNull AppCompatTextView emptyView, @NonNull RecyclerView predictionsList,
      @NonNull EditText searchInput, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.emptyView = emptyView;
    this.predictionsList = predictionsList;
    this.searchInput = searchInput;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root itself; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.place_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceAutoCompleteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is named in the exception below.
    int id;
    // When more than one view is missing, only the first one in this order is reported.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.predictionsList;
      RecyclerView predictionsList = ViewBindings.findChildViewById(rootView, id);
      if (predictionsList == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast twice, once for each field, and it must be a LinearLayout.
      return new PlaceAutoCompleteBinding((LinearLayout) rootView, backButton, clearButton,
          emptyView, predictionsList, searchInput, (LinearLayout) rootView);
    }
    // getResourceName builds a message like package:id/searchInput from the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
