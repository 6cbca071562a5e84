/*
 * Binds one row of the searched dates list, a LinearLayout with a single date text view. inflate
 * passes the row root to bind, which throws with the resource name when that text view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Holds searched_date_item, one row of the searched dates list.
 */
public final class SearchedDateItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView searchedDateTextView;

  /**
   * Stores both references unchecked; bind is where the required child is verified.
   */
  public SearchedDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView searchedDateTextView) {
    this.rootView = rootView;
    this.searchedDateTextView = searchedDateTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchedDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchedDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends the row its layout params while the view stays unattached; list adapters
    // usually pass false so the RecyclerView attaches the row itself.
    View root = inflater.inflate(R.layout.searched_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchedDateItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is named in the exception below.
    int id;
    missingId: {
      id = R.id.searchedDateTextView;
      AppCompatTextView searchedDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchedDateTextView == null) {
        break missingId;
      }

      // A row whose root is not a LinearLayout fails this cast with ClassCastException.
      return new SearchedDateItemBinding((LinearLayout) rootView, searchedDateTextView);
    }
    // Only one lookup exists, so the reported id is always searchedDateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
