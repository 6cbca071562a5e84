/*
 * Binds the item_happy_hour_product row layout, which shows a product name, a normal price, a
 * happy hour price and a separator. inflate builds the row and passes its root to bind, and bind
 * requires all four children and fails with the first missing ID. The fields are typed as plain
 * TextView and View, so any subclass in the layout satisfies them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class HappyHourProductItemBinding {
    public final ConstraintLayout rootView;
    public final TextView happyHourPrice;
    public final TextView normalPrice;
    public final TextView productName;
    public final View separator;

    public HappyHourProductItemBinding(ConstraintLayout rootView, TextView happyHourPrice,
            TextView normalPrice, TextView productName, View separator) {
        this.rootView = rootView;
        this.happyHourPrice = happyHourPrice;
        this.normalPrice = normalPrice;
        this.productName = productName;
        this.separator = separator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HappyHourProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the row's own root. When
        // attachToParent is true, the row is added to the parent next, which must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_happy_hour_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HappyHourProductItemBinding bind(@NonNull View rootView) {
        // Lookups run happyHourPrice, normalPrice, productName, separator. id is reassigned before
        // each one, so it names the view that returned null when the block breaks.
        int id;
        missingId: {
            id = R.id.happyHourPrice;
            TextView happyHourPrice = ViewBindings.findChildViewById(rootView, id);
            if (happyHourPrice == null) {
                break missingId;
            }

            id = R.id.normalPrice;
            TextView normalPrice = ViewBindings.findChildViewById(rootView, id);
            if (normalPrice == null) {
                break missingId;
            }

            id = R.id.productName;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root's type must be
            // ConstraintLayout for this cast to pass.
            return new HappyHourProductItemBinding((ConstraintLayout) rootView, happyHourPrice,
                    normalPrice, productName, separator);
        }
        // The message carries the full resource name, for example ending in id/normalPrice if that
        // price view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
