/*
 * Binds one product_galery_item view: a title, a description and a nested RecyclerView under a
 * ConstraintLayout root. Only the inflate form that takes a parent exists here; it inflates the
 * layout, optionally attaches it, then calls bind. bind checks the three ids in order and throws
 * on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class ProductGalleryItemBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView descriptionTextView;

    /**
     * This is a RecyclerView nested inside the item. It is only located here, so its adapter and
     * layout manager must be set by the caller before it can show anything.
     */
    @NonNull
    public final RecyclerView listPhotoRecyclerView;

    @NonNull
    public final AppCompatTextView titleTextView;

    public ProductGalleryItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView descriptionTextView,
            @NonNull RecyclerView listPhotoRecyclerView,
            @NonNull AppCompatTextView titleTextView) {
        this.rootLayout = rootLayout;
        this.descriptionTextView = descriptionTextView;
        this.listPhotoRecyclerView = listPhotoRecyclerView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductGalleryItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is named product_galery_item, with a single l, which differs from
        // the class name; edit that XML file when changing these views. Passing true for
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.product_galery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductGalleryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order (description, then list, then title) decides which id is reported
            // when several are missing.
            id = R.id.descriptionTextView;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.listPhotoRecyclerView;
            RecyclerView listPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listPhotoRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root element must be a ConstraintLayout for this cast to succeed; otherwise
            // ClassCastException is thrown even though all three children were found.
            return new ProductGalleryItemBinding((ConstraintLayout) rootView, descriptionTextView,
                    listPhotoRecyclerView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
