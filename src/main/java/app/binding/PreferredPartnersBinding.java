/*
 * Binds the preferred_partners_activity layout. Its views include two booking buttons, a favourite
 * area with a RecyclerView, a separate no-favourite area, a nested scroll view and two labels, all
 * under a LinearLayout root. inflate produces the tree, and bind fetches eight child ids in
 * declaration order. bind returns a fully populated binding or throws NullPointerException
 * carrying the resource name of the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class PreferredPartnersBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout bookStylistButton;

    @NonNull
    public final RelativeLayout bookTherapistButton;

    /**
     * favoriteArea and noFavoriteArea are both required when bind runs. Deciding which one is
     * visible is left to the caller, because this class sets no visibility.
     */
    @NonNull
    public final LinearLayout favoriteArea;

    @NonNull
    public final LinearLayout noFavoriteArea;

    /**
     * The RecyclerView is only located here. Its adapter and layout manager must be set elsewhere
     * before it shows any items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView textAddButton;

    @NonNull
    public final AppCompatTextView textBookStylist;

    /**
     * The two RelativeLayout parameters and the two AppCompatTextView parameters are
     * interchangeable by type, so the argument order must follow bind's call.
     */
    public PreferredPartnersBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout bookStylistButton,
            @NonNull RelativeLayout bookTherapistButton,
            @NonNull LinearLayout favoriteArea,
            @NonNull LinearLayout noFavoriteArea,
            @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView textAddButton,
            @NonNull AppCompatTextView textBookStylist) {
        this.rootLayout = rootLayout;
        this.bookStylistButton = bookStylistButton;
        this.bookTherapistButton = bookTherapistButton;
        this.favoriteArea = favoriteArea;
        this.noFavoriteArea = noFavoriteArea;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textAddButton = textAddButton;
        this.textBookStylist = textBookStylist;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PreferredPartnersBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form means the root's XML layout parameters are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferredPartnersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the LinearLayout itself rather than the parent.
        // Passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.preferred_partners_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferredPartnersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bookStylistButton;
            RelativeLayout bookStylistButton = ViewBindings.findChildViewById(rootView, id);
            if (bookStylistButton == null) {
                break missingId;
            }

            id = R.id.bookTherapistButton;
            RelativeLayout bookTherapistButton = ViewBindings.findChildViewById(rootView, id);
            if (bookTherapistButton == null) {
                break missingId;
            }

            id = R.id.favoriteArea;
            LinearLayout favoriteArea = ViewBindings.findChildViewById(rootView, id);
            if (favoriteArea == null) {
                break missingId;
            }

            id = R.id.noFavoriteArea;
            LinearLayout noFavoriteArea = ViewBindings.findChildViewById(rootView, id);
            if (noFavoriteArea == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The ids text_add_button and text_book_stylist use underscores. Error messages show
            // these names, not the camel-case field names.
            id = R.id.text_add_button;
            AppCompatTextView textAddButton = ViewBindings.findChildViewById(rootView, id);
            if (textAddButton == null) {
                break missingId;
            }

            id = R.id.text_book_stylist;
            AppCompatTextView textBookStylist = ViewBindings.findChildViewById(rootView, id);
            if (textBookStylist == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException
            // after every lookup has succeeded.
            return new PreferredPartnersBinding((LinearLayout) rootView, bookStylistButton,
                    bookTherapistButton, favoriteArea, noFavoriteArea, recyclerView, scrollView,
                    textAddButton, textBookStylist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
