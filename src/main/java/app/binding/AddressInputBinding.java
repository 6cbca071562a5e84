/*
 * Gives typed access to the views of the address_input_activity layout. Callers either call
 * inflate, which creates the layout and hands its root to bind, or pass an already inflated root
 * straight to bind. bind looks up five required children by resource ID and stores them with the
 * root in public final fields, which keep pointing at those views for the holder's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class AddressInputBinding {
    public final RelativeLayout rootView;
    public final AppCompatEditText addressEditText;
    public final ImageView arrow;
    public final RelativeLayout nextButton;
    public final AppCompatTextView nextButtonText;
    public final NestedScrollView scrollView;

    public AddressInputBinding(RelativeLayout rootView, AppCompatEditText addressEditText,
            ImageView arrow, RelativeLayout nextButton, AppCompatTextView nextButtonText,
            NestedScrollView scrollView) {
        this.rootView = rootView;
        this.addressEditText = addressEditText;
        this.arrow = arrow;
        this.nextButton = nextButton;
        this.nextButtonText = nextButtonText;
        this.scrollView = scrollView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the returned root is detached and gets no layout params
     * from a container; the caller must add it to the screen itself.
     */
    @NonNull
    public static AddressInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. With true, inflate
        // would return the parent, and bind would search and cast the wrong view. The parent is
        // used only for layout params, and the add happens in the next step. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.address_input_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressInputBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and break leaves the labeled
        // block, id still names the view that failed. Lookups run in field order and the first
        // missing view wins.
        int id;
        missingId: {
            id = R.id.addressEditText;
            AppCompatEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
            if (addressEditText == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.nextButton;
            RelativeLayout nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.nextButtonText;
            AppCompatTextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonText == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast assumes the layout's root is
            // a RelativeLayout and throws ClassCastException for any other root type.
            return new AddressInputBinding((RelativeLayout) rootView, addressEditText, arrow, nextButton, nextButtonText,
                    scrollView);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names, for example, id/arrow rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
