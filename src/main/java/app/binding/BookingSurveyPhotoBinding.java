/*
 * Binds the booking_survey_photo layout. inflate creates the view tree and hands its root to bind.
 * bind fetches the captured-image view, the delete button and the image container by id, in that
 * order, and wraps them together with the ConstraintLayout root. The first missing id ends in a
 * NullPointerException that names it, so no instance ever holds an absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class BookingSurveyPhotoBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView capturedImageView;

    @NonNull
    public final AppCompatImageView deleteImageButton;

    @NonNull
    public final RelativeLayout imageLayout;

    /**
     * The constructor takes views that bind has already located. Nothing here checks that they
     * belong to rootLayout, so direct callers must pass children of that same tree.
     */
    public BookingSurveyPhotoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView capturedImageView,
            @NonNull AppCompatImageView deleteImageButton,
            @NonNull RelativeLayout imageLayout) {
        this.rootLayout = rootLayout;
        this.capturedImageView = capturedImageView;
        this.deleteImageButton = deleteImageButton;
        this.imageLayout = imageLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BookingSurveyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingSurveyPhotoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters at this point. root is added to
        // it below only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.booking_survey_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingSurveyPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so the break path reports exactly the view
        // that was not found.
        missingId: {
            id = R.id.capturedImageView;
            ImageView capturedImageView = ViewBindings.findChildViewById(rootView, id);
            if (capturedImageView == null) {
                break missingId;
            }

            id = R.id.deleteImageButton;
            AppCompatImageView deleteImageButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteImageButton == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            // The root element of the layout must be a ConstraintLayout for this cast to succeed;
            // otherwise ClassCastException is thrown after all three lookups have passed.
            return new BookingSurveyPhotoBinding((ConstraintLayout) rootView, capturedImageView,
                    deleteImageButton, imageLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
