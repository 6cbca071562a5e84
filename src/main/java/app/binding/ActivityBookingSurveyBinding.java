/*
 * Gives typed, final references to the views of the booking survey layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate method builds the tree from
 * R.layout.activity_booking_survey and hands its root to bind, or a caller passes an already
 * inflated root straight to bind. bind resolves each required child by id and the constructor
 * stores the results; an instance holds no other state. A missing child makes bind throw, so a
 * binding built through bind never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;


public final class ActivityBookingSurveyBinding {
    /**
     * The inflated root. bind passes the same object here and to rootLayout, so both fields refer
     * to one view.
     */
    public final RelativeLayout rootView;

    public final ImageButton addPhotoButton;

    public final LinearLayout checkboxLayout;

    public final ImageView favoritePartnerImageView;

    public final ConstraintLayout favoritePartnerLayout;

    public final LinearLayout listOfPhotoLayout;

    public final LinearLayout partnerNameAndRatingLayout;

    public final AppCompatTextView partnerNameTextView;

    public final SimpleDraweeView partnerPhoto;

    public final AppCompatRatingBar ratingBar;

    public final AppCompatEditText reviewField;

    /**
     * Not found by id: bind casts the root view itself into this field, so it is identical to
     * rootView.
     */
    public final RelativeLayout rootLayout;

    public final NestedScrollView scrollView;

    public final View separator;

    public final RelativeLayout submitButton;

    public final AppCompatTextView subtitleTextView;

    /**
     * Stores each reference as given, with no null checks. Only bind guarantees that every view is
     * present, so calling the constructor directly skips that guarantee.
     */
    public ActivityBookingSurveyBinding(RelativeLayout rootView,
            ImageButton addPhotoButton, LinearLayout checkboxLayout,
            ImageView favoritePartnerImageView, ConstraintLayout favoritePartnerLayout,
            LinearLayout listOfPhotoLayout, LinearLayout partnerNameAndRatingLayout,
            AppCompatTextView partnerNameTextView, SimpleDraweeView partnerPhoto,
            AppCompatRatingBar ratingBar, AppCompatEditText reviewField,
            RelativeLayout rootLayout, NestedScrollView scrollView,
            View separator, RelativeLayout submitButton,
            AppCompatTextView subtitleTextView) {
        this.rootView = rootView;
        this.addPhotoButton = addPhotoButton;
        this.checkboxLayout = checkboxLayout;
        this.favoritePartnerImageView = favoritePartnerImageView;
        this.favoritePartnerLayout = favoritePartnerLayout;
        this.listOfPhotoLayout = listOfPhotoLayout;
        this.partnerNameAndRatingLayout = partnerNameAndRatingLayout;
        this.partnerNameTextView = partnerNameTextView;
        this.partnerPhoto = partnerPhoto;
        this.ratingBar = ratingBar;
        this.reviewField = reviewField;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.separator = separator;
        this.submitButton = submitButton;
        this.subtitleTextView = subtitleTextView;
    }

    /**
     * Returns the root RelativeLayout, the ancestor of every other view held by this binding.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityBookingSurveyBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout parameters are not built for any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityBookingSurveyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, because LayoutInflater.inflate returns the parent rather
        // than the new view when it attaches. The parent is still passed so the root's layout
        // parameters are built to suit it.
        View root = inflater.inflate(R.layout.activity_booking_survey, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root pointing at the inflated view. With attachToParent true
            // and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required views in the order below and fails on the first one that
     * ViewBindings.findChildViewById returns null for. A found view of another class throws
     * ClassCastException.
     */
    public static ActivityBookingSurveyBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
        // id is set before each lookup so that after a break it names the view that failed, not
        // one checked earlier.
        id = R.id.addPhotoButton;
        ImageButton addPhotoButton = ViewBindings.findChildViewById(view, R.id.addPhotoButton);
        if (addPhotoButton == null) {
        break missingId;
        }

        id = R.id.checkboxLayout;
        LinearLayout checkboxLayout = ViewBindings.findChildViewById(view, R.id.checkboxLayout);
        if (checkboxLayout == null) {
        break missingId;
        }

        id = R.id.favoritePartnerImageView;
        ImageView favoritePartnerImageView = ViewBindings.findChildViewById(view, R.id.favoritePartnerImageView);
        if (favoritePartnerImageView == null) {
        break missingId;
        }

        id = R.id.favoritePartnerLayout;
        ConstraintLayout favoritePartnerLayout = ViewBindings.findChildViewById(view, R.id.favoritePartnerLayout);
        if (favoritePartnerLayout == null) {
        break missingId;
        }

        id = R.id.listOfPhotoLayout;
        LinearLayout listOfPhotoLayout = ViewBindings.findChildViewById(view, R.id.listOfPhotoLayout);
        if (listOfPhotoLayout == null) {
        break missingId;
        }

        id = R.id.partnerNameAndRatingLayout;
        LinearLayout partnerNameAndRatingLayout = ViewBindings.findChildViewById(view, R.id.partnerNameAndRatingLayout);
        if (partnerNameAndRatingLayout == null) {
        break missingId;
        }

        id = R.id.partnerNameTextView;
        AppCompatTextView partnerNameTextView = ViewBindings.findChildViewById(view, R.id.partnerNameTextView);
        if (partnerNameTextView == null) {
        break missingId;
        }

        id = R.id.partnerPhoto;
        SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(view, R.id.partnerPhoto);
        if (partnerPhoto == null) {
        break missingId;
        }

        id = R.id.ratingBar;
        AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBar);
        if (ratingBar == null) {
        break missingId;
        }

        id = R.id.reviewField;
        AppCompatEditText reviewField = ViewBindings.findChildViewById(view, R.id.reviewField);
        if (reviewField == null) {
        break missingId;
        }

        // The root is cast rather than searched for. This cast runs only after the ten lookups
        // above succeed, so a root that is not a RelativeLayout fails here only when those views
        // all exist.
        RelativeLayout rootLayout = (RelativeLayout) view;

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
        if (scrollView == null) {
        break missingId;
        }

        id = R.id.separator;
        // Typed as plain View, so a view of any class with this id is accepted and no cast can
        // fail for it.
        View separator = ViewBindings.findChildViewById(view, R.id.separator);
        if (separator == null) {
        break missingId;
        }

        id = R.id.submitButton;
        RelativeLayout submitButton = ViewBindings.findChildViewById(view, R.id.submitButton);
        if (submitButton == null) {
        break missingId;
        }

        id = R.id.subtitleTextView;
        AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(view, R.id.subtitleTextView);
        if (subtitleTextView == null) {
        break missingId;
        }

        // Reaching this return leaves the method, so the statements after the block run only after
        // a break.
        return new ActivityBookingSurveyBinding(rootLayout, addPhotoButton, checkboxLayout, favoritePartnerImageView, favoritePartnerLayout, listOfPhotoLayout, partnerNameAndRatingLayout, partnerNameTextView, partnerPhoto, ratingBar, reviewField, rootLayout, scrollView, separator, submitButton, subtitleTextView);
        }
        // Example: if reviewField and scrollView are both absent, the walk stops at reviewField
        // and id still holds R.id.reviewField. getResourceName then gives a package:type/entry
        // name such as lanbetix.salon.clientapp:id/reviewField for the message.
        String missingId = view.getResources().getResourceName(id);
        // The method throws instead of returning null, so a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
