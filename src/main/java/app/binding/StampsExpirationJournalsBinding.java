/*
 * Holds a typed reference to the single list view of the stamps expiration screen under a
 * LinearLayout root. The inflate overloads parse the layout and pass its root to bind. bind finds
 * the list by id or throws an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class StampsExpirationJournalsBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public StampsExpirationJournalsBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment.
   */
  public static StampsExpirationJournalsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StampsExpirationJournalsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; addView attaches it afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stamps_expiration_journals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StampsExpirationJournalsBinding bind(View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // With one lookup, the only possible failure message names the recyclerView id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StampsExpirationJournalsBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
