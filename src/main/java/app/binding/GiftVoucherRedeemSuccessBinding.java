/*
 * Binds the gift voucher redeem success layout: a LinearLayout root with a RelativeLayout action
 * area, a content text, a footer LinearLayout and an image. The inflate overloads create the tree
 * and pass it to bind. bind resolves four child IDs in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the gift_voucher_redeem_success_view layout file.
 */
public final class GiftVoucherRedeemSuccessBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RelativeLayout actionButton;

    @NonNull
    public final AppCompatTextView contentTextView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatImageView imageView;

    public GiftVoucherRedeemSuccessBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout actionButton,
            @NonNull AppCompatTextView contentTextView,
            @NonNull LinearLayout footerLayout,
            @NonNull AppCompatImageView imageView
    ) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.contentTextView = contentTextView;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftVoucherRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach flag, so the root is created without container layout
        // parameters and the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftVoucherRedeemSuccessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so that bind receives the layout root. Attaching to parent is
        // done separately and only on request, with a non-null parent.
        View root = inflater.inflate(R.layout.gift_voucher_redeem_success_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftVoucherRedeemSuccessBinding bind(@NonNull View rootView) {
        int id;
        // If actionButton and contentTextView are found but footer_layout is missing, id is left
        // as R.id.footer_layout and imageView is never looked up.
        missingId: {
            id = R.id.actionButton;
            RelativeLayout actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.contentTextView;
                AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
                if (contentTextView != null) {
                    // R.id.footer_layout is also bound by UpdateTncDialogBinding. Each bind
                    // searches only under its own root, so the shared ID does not mix the two
                    // layouts.
                    id = R.id.footer_layout;
                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = R.id.imageView;
                        // R.id.imageView is a SimpleDraweeView in VoucherListItemBinding. Here the
                        // found view must be an AppCompatImageView, or the cast inserted by this
                        // assignment throws.
                        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            // The cast requires the layout root to be a LinearLayout. It runs only
                            // after all four children were found.
                            return new GiftVoucherRedeemSuccessBinding((LinearLayout) rootView, actionButton,
                                    contentTextView, footerLayout, imageView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
