/*
 * Binds the activity_happy_hour_details layout: a CoordinatorLayout root with an app bar and
 * toolbar, an image, a title, promotion date and time texts, three numbered terms blocks, a
 * blackout-dates block, a recycler list and a scroll container. inflate builds the view tree and
 * hands the root to bind. bind fetches eighteen required children by ID in a fixed order and
 * either returns a holder with all of them or throws naming the first one absent. The holder
 * stores only references, and nothing is looked up again after bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import lanbetix.salon.clientapp.R;

public final class HappyHourDetailsBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final AppCompatTextView blackoutDatesLabel;
    public final ConstraintLayout blackoutDatesLayout;
    public final AppCompatTextView blackoutDatesNumberLabel;
    public final AppCompatTextView clientAppOnlyLabel;
    /**
     * A Fresco SimpleDraweeView, so images load through Fresco's pipeline, and Fresco must be
     * initialized before this layout is inflated.
     */
    public final SimpleDraweeView draweeView;
    /**
     * The three numbered labels and the matching tnc layouts are separate fields, not a list. A
     * fourth terms entry would need its own field, constructor parameter and lookup.
     */
    public final AppCompatTextView numberOneLabel;
    public final AppCompatTextView numberThreeLabel;
    public final AppCompatTextView numberTwoLabel;
    public final AppCompatTextView promotionPeriodDateTextView;
    public final AppCompatTextView promotionPeriodDayTimeTextView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final AppCompatTextView titleTextView;
    public final ConstraintLayout tncNumberOneLayout;
    public final ConstraintLayout tncNumberThreeLayout;
    public final ConstraintLayout tncNumberTwoLayout;
    /**
     * Filled from the view whose ID is toolbarLayout, not toolbar, so the field name and the
     * layout ID differ; renaming either side must keep that mapping.
     */
    public final Toolbar toolbar;

    /**
     * Parameter order matches the argument order in bind, which is alphabetical by field name.
     * Many parameters share the type AppCompatTextView, so swapping two of them would still
     * compile but would bind the wrong views.
     */
    public HappyHourDetailsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            AppCompatTextView blackoutDatesLabel, ConstraintLayout blackoutDatesLayout,
            AppCompatTextView blackoutDatesNumberLabel, AppCompatTextView clientAppOnlyLabel,
            SimpleDraweeView draweeView, AppCompatTextView numberOneLabel,
            AppCompatTextView numberThreeLabel, AppCompatTextView numberTwoLabel,
            AppCompatTextView promotionPeriodDateTextView,
            AppCompatTextView promotionPeriodDayTimeTextView, RecyclerView recyclerView,
            NestedScrollView scrollView, AppCompatTextView titleTextView,
            ConstraintLayout tncNumberOneLayout, ConstraintLayout tncNumberThreeLayout,
            ConstraintLayout tncNumberTwoLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.blackoutDatesLabel = blackoutDatesLabel;
        this.blackoutDatesLayout = blackoutDatesLayout;
        this.blackoutDatesNumberLabel = blackoutDatesNumberLabel;
        this.clientAppOnlyLabel = clientAppOnlyLabel;
        this.draweeView = draweeView;
        this.numberOneLabel = numberOneLabel;
        this.numberThreeLabel = numberThreeLabel;
        this.numberTwoLabel = numberTwoLabel;
        this.promotionPeriodDateTextView = promotionPeriodDateTextView;
        this.promotionPeriodDayTimeTextView = promotionPeriodDayTimeTextView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleTextView = titleTextView;
        this.tncNumberOneLayout = tncNumberOneLayout;
        this.tncNumberThreeLayout = tncNumberThreeLayout;
        this.tncNumberTwoLayout = tncNumberTwoLayout;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Meant for a top-level screen: there is no parent, so the returned root is detached and has
     * no parent-derived layout params.
     */
    @NonNull
    public static HappyHourDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HappyHourDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own CoordinatorLayout. With true
        // it would return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_happy_hour_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HappyHourDetailsBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up. The labeled block lets any of the eighteen checks jump
        // straight to the error path with that ID intact.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.blackoutDatesLabel;
            AppCompatTextView blackoutDatesLabel = ViewBindings.findChildViewById(rootView, id);
            if (blackoutDatesLabel == null) {
                break missingId;
            }

            id = R.id.blackoutDatesLayout;
            ConstraintLayout blackoutDatesLayout = ViewBindings.findChildViewById(rootView, id);
            if (blackoutDatesLayout == null) {
                break missingId;
            }

            id = R.id.blackoutDatesNumberLabel;
            AppCompatTextView blackoutDatesNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (blackoutDatesNumberLabel == null) {
                break missingId;
            }

            id = R.id.clientAppOnlyLabel;
            AppCompatTextView clientAppOnlyLabel = ViewBindings.findChildViewById(rootView, id);
            if (clientAppOnlyLabel == null) {
                break missingId;
            }

            id = R.id.draweeView;
            SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
            if (draweeView == null) {
                break missingId;
            }

            id = R.id.numberOneLabel;
            AppCompatTextView numberOneLabel = ViewBindings.findChildViewById(rootView, id);
            if (numberOneLabel == null) {
                break missingId;
            }

            id = R.id.numberThreeLabel;
            AppCompatTextView numberThreeLabel = ViewBindings.findChildViewById(rootView, id);
            if (numberThreeLabel == null) {
                break missingId;
            }

            id = R.id.numberTwoLabel;
            AppCompatTextView numberTwoLabel = ViewBindings.findChildViewById(rootView, id);
            if (numberTwoLabel == null) {
                break missingId;
            }

            id = R.id.promotionPeriodDateTextView;
            AppCompatTextView promotionPeriodDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (promotionPeriodDateTextView == null) {
                break missingId;
            }

            id = R.id.promotionPeriodDayTimeTextView;
            AppCompatTextView promotionPeriodDayTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (promotionPeriodDayTimeTextView == null) {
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

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.tncNumberOneLayout;
            ConstraintLayout tncNumberOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (tncNumberOneLayout == null) {
                break missingId;
            }

            id = R.id.tncNumberThreeLayout;
            ConstraintLayout tncNumberThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (tncNumberThreeLayout == null) {
                break missingId;
            }

            id = R.id.tncNumberTwoLayout;
            ConstraintLayout tncNumberTwoLayout = ViewBindings.findChildViewById(rootView, id);
            if (tncNumberTwoLayout == null) {
                break missingId;
            }

            // Looks up toolbarLayout, so if this view is missing the message names toolbarLayout,
            // not toolbar.
            id = R.id.toolbarLayout;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so every field of the holder is
            // non-null. The root must be a CoordinatorLayout or the cast throws
            // ClassCastException.
            return new HappyHourDetailsBinding((CoordinatorLayout) rootView, appBarLayout,
                    blackoutDatesLabel, blackoutDatesLayout, blackoutDatesNumberLabel,
                    clientAppOnlyLabel, draweeView, numberOneLabel, numberThreeLabel, numberTwoLabel,
                    promotionPeriodDateTextView, promotionPeriodDayTimeTextView, recyclerView,
                    scrollView, titleTextView, tncNumberOneLayout, tncNumberThreeLayout,
                    tncNumberTwoLayout, toolbar);
        }
        // For example, if scrollView is absent, the twelve earlier lookups pass and id equals
        // R.id.scrollView at the break. The message then ends with that ID's resource name, such
        // as id/scrollView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
