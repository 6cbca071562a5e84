/*
 * Gives typed access to the views of the activity_laboratory_results layout: a RecyclerView, a
 * separator and a title text. The no-parent inflate delegates to the three-argument form, which
 * inflates the layout and passes its root to bind. bind looks up all three children and constructs
 * the binding only if every one is found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class LaboratoryResultsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView titleTextView;

  public LaboratoryResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View separator,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaboratoryResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and attachToParent
    // false keeps parent.addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaboratoryResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_laboratory_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaboratoryResultsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the throw below reports exactly
    // that view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException.
      return new LaboratoryResultsBinding((ConstraintLayout) rootView, recyclerView, separator,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
