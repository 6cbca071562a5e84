/*
 * Collects the views of the contact_concierge_view layout into one object, so callers reach its
 * seven children through typed final fields instead of repeated lookups. A caller either uses
 * inflate, which builds the layout and passes the new root to bind, or calls bind on a root it
 * already has. bind looks up each child by resource ID in a fixed order and builds the binding
 * only after every lookup succeeds. The first child it cannot find stops the lookups and raises an
 * exception that names that child's ID.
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
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Every field is final and set once in the constructor. Through bind, each one is a non-null view
 * found in rootView's hierarchy at bind time.
 */
public final class ContactConciergeViewBinding {
    /**
     * The top-level view, cast to LinearLayout in bind. getRoot returns this same instance.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView changePartnerTextView;

    @NonNull
    public final RelativeLayout contactButton;

    @NonNull
    public final AppCompatTextView contentTextView;

    @NonNull
    public final RelativeLayout dismissButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Stores the views as given and checks none of them. The non-null guarantee comes from bind,
     * so code that calls this constructor directly must supply real views itself.
     */
    public ContactConciergeViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView changePartnerTextView,
      @NonNull RelativeLayout contactButton, @NonNull AppCompatTextView contentTextView,
      @NonNull RelativeLayout dismissButton, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.changePartnerTextView = changePartnerTextView;
        this.contactButton = contactButton;
        this.contentTextView = contentTextView;
        this.dismissButton = dismissButton;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactConciergeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater still use parent to build layout params for the root,
        // while the addView below decides attachment. When attachToParent is true, parent is
        // dereferenced, so it must be non-null then.
        View root = inflater.inflate(R.layout.contact_concierge_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws only after root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ContactConciergeViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Labeled block. Each failed lookup breaks out to the throw below with id still holding
        // the failed ID. The block can't fall through, because it ends in a return.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing, the message
            // names the earliest one. For example, changePartnerTextView is reported before
            // contactButton.
            id = R.id.changePartnerTextView;
            // findChildViewById searches the root's descendants, and the result is typed by this
            // assignment. A view with this ID but another class fails with ClassCastException, not
            // the missing-view error.
            AppCompatTextView changePartnerTextView = ViewBindings.findChildViewById(rootView, id);
            if (changePartnerTextView == null) {
                break missingId;
            }

            id = R.id.contactButton;
            RelativeLayout contactButton = ViewBindings.findChildViewById(rootView, id);
            if (contactButton == null) {
                break missingId;
            }

            id = R.id.contentTextView;
            AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.dismissButton;
            RelativeLayout dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            // Looked up under footer_layout, whose spelling differs from the field footerLayout.
            // The error message shows the ID spelling.
            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that isn't a LinearLayout throws
            // ClassCastException here even after all seven children were found.
            return new ContactConciergeViewBinding((LinearLayout) rootView, changePartnerTextView,
                    contactButton, contentTextView, dismissButton, footerLayout, imageView,
                    titleTextView);
        }
        // getResourceName turns the numeric ID into a package:type/entry string, so a missing
        // title shows as something like package:id/titleTextView.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing-view failure surfaces as this unchecked exception. Nothing here catches
        // it, so it reaches the caller of bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
