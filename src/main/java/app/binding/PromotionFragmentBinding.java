/*
 * Collects the views of the promotion_fragment layout, a LinearLayout root holding a text label
 * and a RecyclerView, into typed final fields. inflate creates the layout, attaches it if asked,
 * and calls bind. bind looks up promotionsLabel, then promotionsRecyclerView, and throws naming
 * the first one missing. Otherwise it builds the binding with the root also stored as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * rootLayout and rootView always refer to the same LinearLayout, because bind takes rootLayout
 * from the root rather than from a lookup.
 */
public final class PromotionFragmentBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView promotionsLabel;

    /**
     * Exposed as found. Nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView promotionsRecyclerView;

    @NonNull
    public final LinearLayout rootLayout;

    public PromotionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView promotionsLabel, @NonNull RecyclerView promotionsRecyclerView,
      @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.promotionsLabel = promotionsLabel;
        this.promotionsRecyclerView = promotionsRecyclerView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The addView below attaches the root and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.promotion_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookups run label first, so with both children missing, the message names
            // promotionsLabel.
            id = R.id.promotionsLabel;
            AppCompatTextView promotionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (promotionsLabel == null) {
                break missingId;
            }

            id = R.id.promotionsRecyclerView;
            RecyclerView promotionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (promotionsRecyclerView == null) {
                break missingId;
            }

            // Runs only after both lookups succeed. A root that isn't a LinearLayout then throws
            // ClassCastException rather than the missing-view error.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new PromotionFragmentBinding((LinearLayout) rootView, promotionsLabel,
                    promotionsRecyclerView, rootLayout);
        }
        // id still holds the ID of the lookup that returned null. getResourceName turns it into a
        // package:id/name string, such as package:id/promotionsRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
