/*
 * Binds the item_address layout, a row that shows a name and a full address. inflate creates the
 * row and passes its root to bind, which requires two child IDs and throws when either is absent.
 * The root ConstraintLayout itself serves as both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class AddressItemBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView addressName;
    public final TextView fullAddress;
    public final ConstraintLayout container;

    public AddressItemBinding(ConstraintLayout rootView, AppCompatTextView addressName,
            TextView fullAddress, ConstraintLayout container) {
        this.rootView = rootView;
        this.addressName = addressName;
        this.fullAddress = fullAddress;
        this.container = container;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists. The parent supplies layout params while attaching is
     * done by hand, and a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addressName;
            AppCompatTextView addressName = ViewBindings.findChildViewById(rootView, id);
            if (addressName == null) {
                break missingId;
            }

            id = R.id.fullAddress;
            TextView fullAddress = ViewBindings.findChildViewById(rootView, id);
            if (fullAddress == null) {
                break missingId;
            }

            // container has no lookup of its own: it is the root cast to ConstraintLayout. This
            // step cannot take the missing-ID path, and rootView and container refer to the same
            // object.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new AddressItemBinding(container, addressName, fullAddress, container);
        }
        // id still holds whichever of addressName or fullAddress failed, because the cast above
        // never resets it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
