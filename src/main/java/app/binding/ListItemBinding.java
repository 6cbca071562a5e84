/*
 * Collects the views of the list_of_item layout into one object: a LinearLayout root and seven
 * children, held in typed final fields. inflate builds the layout, attaches it to parent if asked,
 * and hands the root to bind. bind resolves the seven children by ID in a fixed order and
 * constructs the binding only when all were found. The first missing child ends the lookups and
 * raises an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * One instance per inflated root. happyHourInfoTextView is typed as a plain TextView while the
 * other text fields are AppCompatTextView, so code using it gets only the TextView API.
 */
public final class ListItemBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView discountedPriceTextView;

    @NonNull
    public final RelativeLayout happyHourInfoLayout;

    @NonNull
    public final TextView happyHourInfoTextView;

    @NonNull
    public final AppCompatTextView nameTextView;

    @NonNull
    public final AppCompatTextView originalPriceTextView;

    @NonNull
    public final RelativeLayout productNameLayout;

    @NonNull
    public final AppCompatTextView quantityTextView;

    /**
     * The arguments must follow the field order. Several of them share the AppCompatTextView type,
     * so swapping two would compile and wire the wrong views.
     */
    public ListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView discountedPriceTextView,
      @NonNull RelativeLayout happyHourInfoLayout, @NonNull TextView happyHourInfoTextView,
      @NonNull AppCompatTextView nameTextView, @NonNull AppCompatTextView originalPriceTextView,
      @NonNull RelativeLayout productNameLayout, @NonNull AppCompatTextView quantityTextView) {
        this.rootView = rootView;
        this.discountedPriceTextView = discountedPriceTextView;
        this.happyHourInfoLayout = happyHourInfoLayout;
        this.happyHourInfoTextView = happyHourInfoTextView;
        this.nameTextView = nameTextView;
        this.originalPriceTextView = originalPriceTextView;
        this.productNameLayout = productNameLayout;
        this.quantityTextView = quantityTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, parent only supplies layout params for the root. Attachment happens below,
        // and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.list_of_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws only after root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Labeled block. A null lookup breaks out to the throw at the end, and id still holds the
        // ID that failed.
        missingId: {
            // Order decides the error. If both nameTextView and quantityTextView are missing, the
            // message names nameTextView, because its lookup runs first.
            id = R.id.discountedPriceTextView;
            AppCompatTextView discountedPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (discountedPriceTextView == null) {
                break missingId;
            }

            id = R.id.happyHourInfoLayout;
            RelativeLayout happyHourInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (happyHourInfoLayout == null) {
                break missingId;
            }

            id = R.id.happyHourInfoTextView;
            // Assigned to TextView, so any TextView subclass carrying this ID is accepted. A
            // non-TextView with this ID fails with ClassCastException.
            TextView happyHourInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (happyHourInfoTextView == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.originalPriceTextView;
            AppCompatTextView originalPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceTextView == null) {
                break missingId;
            }

            id = R.id.productNameLayout;
            RelativeLayout productNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (productNameLayout == null) {
                break missingId;
            }

            id = R.id.quantityTextView;
            AppCompatTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
            if (quantityTextView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that isn't a LinearLayout fails
            // here with ClassCastException after all lookups succeeded.
            return new ListItemBinding((LinearLayout) rootView, discountedPriceTextView,
                    happyHourInfoLayout, happyHourInfoTextView, nameTextView, originalPriceTextView,
                    productNameLayout, quantityTextView);
        }
        // Resolves the numeric id to its resource name so the message names the view, for example
        // package:id/originalPriceTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
