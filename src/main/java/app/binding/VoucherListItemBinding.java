/*
 * Binds one voucher list entry: a ConstraintLayout root with a CardView, a SimpleDraweeView image,
 * title, validity and date texts, a date container and a RelativeLayout action area with its own
 * label. inflate builds the entry and hands it to bind. bind resolves eight child IDs in order and
 * constructs the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the list_of_voucher layout file.
 */
public final class VoucherListItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout actionButton;

    @NonNull
    public final AppCompatTextView actionButtonTextView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final AppCompatTextView dateTextView;

    /**
     * R.id.imageView is an AppCompatImageView in GiftVoucherRedeemSuccessBinding. The type here
     * follows this layout only, and the lookup below casts to it.
     */
    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatTextView validityTextView;

    public VoucherListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout actionButton,
            @NonNull AppCompatTextView actionButtonTextView,
            @NonNull CardView cardView,
            @NonNull LinearLayout dateLayout,
            @NonNull AppCompatTextView dateTextView,
            @NonNull SimpleDraweeView imageView,
            @NonNull AppCompatTextView titleTextView,
            @NonNull AppCompatTextView validityTextView
    ) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.actionButtonTextView = actionButtonTextView;
        this.cardView = cardView;
        this.dateLayout = dateLayout;
        this.dateTextView = dateTextView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.validityTextView = validityTextView;
    }

    /**
     * Returns the same ConstraintLayout stored in root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument form exists, so callers must pass a parent, which may be null, and
     * an attach flag.
     */
    @NonNull
    public static VoucherListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes the inflater return the entry's root for bind, while a non-null
        // parent provides its layout parameters. A true attachToParent then needs that parent for
        // addView.
        View root = inflater.inflate(R.layout.list_of_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoucherListItemBinding bind(@NonNull View rootView) {
        int id;
        // The eight checks are nested, and a failure at any depth skips the rest. A layout missing
        // both cardView and dateTextView reports cardView, because cardView is checked third and
        // dateTextView fifth.
        missingId: {
            id = R.id.actionButton;
            RelativeLayout actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.actionButtonTextView;
                AppCompatTextView actionButtonTextView = ViewBindings.findChildViewById(rootView, id);
                if (actionButtonTextView != null) {
                    // A view with this ID that is not a CardView throws ClassCastException from
                    // this assignment instead of being reported as missing.
                    id = R.id.cardView;
                    CardView cardView = ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        id = R.id.dateLayout;
                        LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
                        if (dateLayout != null) {
                            id = R.id.dateTextView;
                            AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
                            if (dateTextView != null) {
                                id = R.id.imageView;
                                // Assigning to SimpleDraweeView inserts a cast, so the layout must
                                // use that view type for this ID.
                                SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
                                if (imageView != null) {
                                    id = R.id.titleTextView;
                                    AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (titleTextView != null) {
                                        id = R.id.validityTextView;
                                        AppCompatTextView validityTextView = ViewBindings.findChildViewById(rootView, id);
                                        if (validityTextView != null) {
                                            // Arguments must match the constructor's parameter
                                            // order. titleTextView and validityTextView are
                                            // adjacent AppCompatTextView parameters, so swapping
                                            // them would compile and bind the wrong views.
                                            return new VoucherListItemBinding((ConstraintLayout) rootView,
                                                    actionButton, actionButtonTextView, cardView, dateLayout, dateTextView, imageView,
                                                    titleTextView, validityTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is "Missing required view with ID: " followed by the package name, id/ and
        // the entry name of the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
