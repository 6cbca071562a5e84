/*
 * Binds the list_of_partners layout to typed fields for one partner entry: a photo, name, rating
 * text, star image, icon area and separator. inflate creates the view tree and passes it to bind,
 * which looks up each child by id in a fixed order and builds the binding, or throws naming the
 * first id not found. The root ConstraintLayout is exposed twice, as root and as rootDuplicate,
 * both holding the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class PartnerListItemBinding {
    // Same view as root.
    @NonNull
    public final ConstraintLayout rootDuplicate;

    @NonNull
    public final SimpleDraweeView partnerPhoto;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final RelativeLayout iconArea;

    @NonNull
    public final ImageView starImage;

    @NonNull
    public final View headerSeparator;

    /**
     * Parameters are positional and several share a type, so name and ratingText, both
     * AppCompatTextView, could be swapped without a compile error; bind must pass them in exactly
     * this order.
     */
    public PartnerListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View headerSeparator,
            @NonNull RelativeLayout iconArea,
            @NonNull AppCompatTextView name,
            @NonNull ConstraintLayout rootDuplicate,
            @NonNull SimpleDraweeView partnerPhoto,
            @NonNull AppCompatTextView ratingText,
            @NonNull ImageView starImage) {
        this.root = rootView;
        this.headerSeparator = headerSeparator;
        this.iconArea = iconArea;
        this.name = name;
        this.rootDuplicate = rootDuplicate;
        this.partnerPhoto = partnerPhoto;
        this.ratingText = ratingText;
        this.starImage = starImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PartnerListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root, which bind
        // needs; a non-null parent still supplies layout params. Asking to attach with a null
        // parent fails at addView.
        View view = inflater.inflate(R.layout.list_of_partners, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PartnerListItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.headerSeparator;
            View headerSeparator = ViewBindings.findChildViewById(view, id);
            if (headerSeparator == null) {
                break missingId;
            }

            id = R.id.icon_area;
            RelativeLayout iconArea = ViewBindings.findChildViewById(view, id);
            if (iconArea == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(view, id);
            if (name == null) {
                break missingId;
            }

            // The root is cast from view instead of searched for, and this sits between the
            // lookups, so headerSeparator, icon_area and name are checked before a wrong root type
            // shows up; a root that is not a ConstraintLayout throws ClassCastException, not the
            // missing-id error.
            ConstraintLayout rootDuplicate = (ConstraintLayout) view;

            id = R.id.partnerPhoto;
            SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(view, id);
            if (partnerPhoto == null) {
                break missingId;
            }

            id = R.id.ratingText;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(view, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.starImage;
            ImageView starImage = ViewBindings.findChildViewById(view, id);
            if (starImage == null) {
                break missingId;
            }

            // rootDuplicate is passed twice, filling both the rootView and rootDuplicate
            // parameters, which is why root and rootDuplicate are identical.
            return new PartnerListItemBinding(
                    rootDuplicate,
                    headerSeparator,
                    iconArea,
                    name,
                    rootDuplicate,
                    partnerPhoto,
                    ratingText,
                    starImage);
        }
        // Reached only through a break; getResourceName turns the remembered id into its full
        // resource name, ending in id/starImage when the star image is absent, for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
