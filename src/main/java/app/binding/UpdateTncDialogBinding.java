/*
 * Binds the update terms dialog layout: a LinearLayout root holding a title text, a content text,
 * a footer and two RelativeLayout buttons. inflate builds the tree and defers to bind. bind checks
 * five IDs in order and returns a binding only when all exist; otherwise the first absent one is
 * named in a NullPointerException.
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

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the update_tnc_dialog layout file.
 */
public final class UpdateTncDialogBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView contentTextView;

    @NonNull
    public final RelativeLayout dismissButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout learnMoreButton;

    @NonNull
    public final AppCompatTextView titleTextView;

    public UpdateTncDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView contentTextView,
            @NonNull RelativeLayout dismissButton,
            @NonNull LinearLayout footerLayout,
            @NonNull RelativeLayout learnMoreButton,
            @NonNull AppCompatTextView titleTextView
    ) {
        this.root = rootView;
        this.contentTextView = contentTextView;
        this.dismissButton = dismissButton;
        this.footerLayout = footerLayout;
        this.learnMoreButton = learnMoreButton;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument overload exists here, so callers always choose the parent and
     * whether to attach.
     */
    @NonNull
    public static UpdateTncDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is told not to attach so that it returns the layout root. Attaching happens
        // below only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.update_tnc_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateTncDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run content, dismiss, footer, learn-more, title. A missing titleTextView is
        // therefore reported only when the other four are present.
        missingId: {
            id = R.id.contentTextView;
            AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView != null) {
                id = R.id.dismissButton;
                RelativeLayout dismissButton = ViewBindings.findChildViewById(rootView, id);
                if (dismissButton != null) {
                    // Same ID constant as the footer in GiftVoucherRedeemSuccessBinding. The
                    // search is limited to this root, so the two layouts do not interfere.
                    id = R.id.footer_layout;
                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = R.id.learnMoreButton;
                        RelativeLayout learnMoreButton = ViewBindings.findChildViewById(rootView, id);
                        if (learnMoreButton != null) {
                            id = R.id.titleTextView;
                            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                            if (titleTextView != null) {
                                // The cast requires a LinearLayout root. It is reached only after
                                // all five children were found.
                                return new UpdateTncDialogBinding((LinearLayout) rootView, contentTextView,
                                        dismissButton, footerLayout, learnMoreButton, titleTextView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the remaining id into package:id/name form, for example ending in
        // id/learnMoreButton when that button is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
