/*
 * Binds the activity_happy_hour_index layout, a ConstraintLayout with a title, a separator, a
 * recycler list and an empty-state layout. inflate creates the views and forwards the root to
 * bind, which requires all four children and builds the holder. emptyLayout and recyclerView are
 * both bound every time, and nothing here decides which of them is visible.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class HappyHourIndexBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    /**
     * Declared as a plain View, so any view type that carries the separator ID satisfies the
     * lookup.
     */
    public final View separator;
    public final AppCompatTextView titleTextView;

    public HappyHourIndexBinding(ConstraintLayout rootView, LinearLayout emptyLayout,
            RecyclerView recyclerView, View separator, AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.separator = separator;
        this.titleTextView = titleTextView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, the only combination in which a null parent is
     * allowed.
     */
    @NonNull
    public static HappyHourIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HappyHourIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to inflate only for layout params. Attaching is done by addView
        // below, so bind receives this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_happy_hour_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HappyHourIndexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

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

            // The type is checked only at runtime: the layout's root must be a ConstraintLayout or
            // this throws ClassCastException.
            return new HappyHourIndexBinding((ConstraintLayout) rootView, emptyLayout, recyclerView,
                    separator, titleTextView);
        }
        // Reached through any break. id holds the generated R.id constant of the first child not
        // found, which getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
