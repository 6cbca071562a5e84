/*
 * Gives typed access to the views of the booking_success_activity layout, so callers use fields
 * instead of repeated id lookups. inflate builds the view tree and passes its root to bind; bind
 * can also be called directly on a tree that is already inflated. bind looks up each required
 * child id in a fixed order and wraps the health-status subtree in its own
 * HealthReportCardBinding. It constructs the binding only once every view has been found, and the
 * first absent id ends in an exception that names it. All fields are final, so a binding keeps
 * pointing at the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class BookingSuccessBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatTextView averageRatingDisplayTextView;

    @NonNull
    public final AppCompatTextView avgRatingTextView;

    /**
     * This field is a nested binding rather than a raw view. bind wraps the subtree found under
     * this id with HealthReportCardBinding.bind, so that subtree's own children are reached
     * through this object.
     */
    @NonNull
    public final HealthReportCardBinding healthStatusLayout;

    @NonNull
    public final ScrollView laboratoryBookingLayout;

    @NonNull
    public final LinearLayout notesLayout;

    @NonNull
    public final LinearLayout partnerDetailsLayout;

    @NonNull
    public final AppCompatTextView partnerNameTextView;

    @NonNull
    public final SimpleDraweeView partnerPhoto;

    @NonNull
    public final AppCompatTextView partnerRatingTextView;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView regularBookingLayout;

    @NonNull
    public final LinearLayout seeYouImageLayout;

    @NonNull
    public final AppCompatTextView strNumberTextView;

    /**
     * The button is a RelativeLayout container, and its label is the separate
     * submitButtonTextView, so text changes go to that field rather than to this one.
     */
    @NonNull
    public final RelativeLayout submitButton;

    @NonNull
    public final AppCompatTextView submitButtonTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * The arguments must arrive in the order bind passes them. Nine parameters share the type
     * AppCompatTextView, so swapping two would still compile but would attach those fields to the
     * wrong views.
     */
    public BookingSuccessBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull AppCompatTextView averageRatingDisplayTextView,
            @NonNull AppCompatTextView avgRatingTextView,
            @NonNull HealthReportCardBinding healthStatusLayout,
            @NonNull ScrollView laboratoryBookingLayout,
            @NonNull LinearLayout notesLayout,
            @NonNull LinearLayout partnerDetailsLayout,
            @NonNull AppCompatTextView partnerNameTextView,
            @NonNull SimpleDraweeView partnerPhoto,
            @NonNull AppCompatTextView partnerRatingTextView,
            @NonNull LinearLayout ratingLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull ScrollView regularBookingLayout,
            @NonNull LinearLayout seeYouImageLayout,
            @NonNull AppCompatTextView strNumberTextView,
            @NonNull RelativeLayout submitButton,
            @NonNull AppCompatTextView submitButtonTextView,
            @NonNull AppCompatTextView titleTextView) {
        this.rootLayout = rootLayout;
        this.averageRatingDisplayTextView = averageRatingDisplayTextView;
        this.avgRatingTextView = avgRatingTextView;
        this.healthStatusLayout = healthStatusLayout;
        this.laboratoryBookingLayout = laboratoryBookingLayout;
        this.notesLayout = notesLayout;
        this.partnerDetailsLayout = partnerDetailsLayout;
        this.partnerNameTextView = partnerNameTextView;
        this.partnerPhoto = partnerPhoto;
        this.partnerRatingTextView = partnerRatingTextView;
        this.ratingLayout = ratingLayout;
        this.recyclerView = recyclerView;
        this.regularBookingLayout = regularBookingLayout;
        this.seeYouImageLayout = seeYouImageLayout;
        this.strNumberTextView = strNumberTextView;
        this.submitButton = submitButton;
        this.submitButtonTextView = submitButtonTextView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BookingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's XML layout parameters are not
        // resolved against any container. Use the three-argument form when a parent is available.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingSuccessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root (with true,
        // LayoutInflater returns the parent instead). The parent, when given, still supplies
        // layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.booking_success_activity, parent, false);
        if (attachToParent) {
            // This call requires parent to be non-null whenever attachToParent is true; otherwise
            // addView is called on null and throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after the attach, so when attachToParent is true and an id is missing, bind
        // throws with root already added to parent.
        return bind(root);
    }

    @NonNull
    public static BookingSuccessBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // The labelled block gives every failed lookup a single exit through break. Reaching the
        // return statement inside the block means all lookups succeeded.
        missingId: {
            id = R.id.averageRatingDisplayTextView;
            // findChildViewById is generic, so the result is cast to the declared type at this
            // assignment. A view that has this id but a different class throws ClassCastException
            // here instead of producing null.
            AppCompatTextView averageRatingDisplayTextView = ViewBindings.findChildViewById(rootView, id);
            if (averageRatingDisplayTextView == null) {
                break missingId;
            }

            // The resource id is avg_rating while the field is avgRatingTextView, so a
            // missing-view message shows avg_rating.
            id = R.id.avg_rating;
            AppCompatTextView avgRatingTextView = ViewBindings.findChildViewById(rootView, id);
            if (avgRatingTextView == null) {
                break missingId;
            }

            id = R.id.healthStatusLayout;
            View healthStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthStatusLayout == null) {
                break missingId;
            }
            // The child binding is built as soon as its root view is found. Any exception from
            // HealthReportCardBinding.bind propagates before the remaining ids are checked.
            HealthReportCardBinding binding__healthStatusLayout = HealthReportCardBinding.bind(healthStatusLayout);

            id = R.id.laboratoryBookingLayout;
            ScrollView laboratoryBookingLayout = ViewBindings.findChildViewById(rootView, id);
            if (laboratoryBookingLayout == null) {
                break missingId;
            }

            id = R.id.notesLayout;
            LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
            if (notesLayout == null) {
                break missingId;
            }

            id = R.id.partnerDetailsLayout;
            LinearLayout partnerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (partnerDetailsLayout == null) {
                break missingId;
            }

            id = R.id.partnerNameTextView;
            AppCompatTextView partnerNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (partnerNameTextView == null) {
                break missingId;
            }

            id = R.id.partnerPhoto;
            SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
            if (partnerPhoto == null) {
                break missingId;
            }

            id = R.id.partnerRatingTextView;
            AppCompatTextView partnerRatingTextView = ViewBindings.findChildViewById(rootView, id);
            if (partnerRatingTextView == null) {
                break missingId;
            }

            id = R.id.ratingLayout;
            LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.regularBookingLayout;
            ScrollView regularBookingLayout = ViewBindings.findChildViewById(rootView, id);
            if (regularBookingLayout == null) {
                break missingId;
            }

            id = R.id.seeYouImageLayout;
            LinearLayout seeYouImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (seeYouImageLayout == null) {
                break missingId;
            }

            id = R.id.strNumberTextView;
            AppCompatTextView strNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (strNumberTextView == null) {
                break missingId;
            }

            id = R.id.submitButton;
            RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.submitButtonTextView;
            AppCompatTextView submitButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (submitButtonTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // This cast requires the layout's root element to be a RelativeLayout. Any other root
            // type throws ClassCastException even when every child was found.
            return new BookingSuccessBinding((RelativeLayout) rootView, averageRatingDisplayTextView,
                    avgRatingTextView, binding__healthStatusLayout, laboratoryBookingLayout,
                    notesLayout, partnerDetailsLayout, partnerNameTextView, partnerPhoto,
                    partnerRatingTextView, ratingLayout, recyclerView, regularBookingLayout,
                    seeYouImageLayout, strNumberTextView, submitButton, submitButtonTextView,
                    titleTextView);
        }
        // The numeric id is turned into its full resource name for the message; for example, a
        // missing titleTextView gives a name ending in id/titleTextView. The lookups run in
        // declaration order, so only the first absent view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure throws instead of returning null, so a caller never receives a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
