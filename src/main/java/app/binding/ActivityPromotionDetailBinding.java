/*
 * Gives typed, final references to the views of the promotion detail layout: an app bar with a
 * collapsing toolbar, a paging image area with an indicator, text views, a terms list and a submit
 * button. inflate builds the tree from R.layout.activity_promotion_detail and passes its root to
 * bind; bind can also take a tree inflated elsewhere. bind looks up each required child by id in a
 * fixed order, casts the root to ConstraintLayout and hands everything to the constructor. The
 * instance keeps only these references. A missing child stops the process with an exception that
 * names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lanbetix.salon.clientapp.R;

import me.relex.circleindicator.CircleIndicator;
import androidx.viewbinding.ViewBindings;


public final class ActivityPromotionDetailBinding {
    /**
     * Comes from casting the view handed to bind. No id lookup is done for the root, so its own id
     * does not matter.
     */
    public final ConstraintLayout rootView;

    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbarLayout;

    public final AppCompatTextView contentTextView;

    public final AppCompatTextView dateTextView;

    public final SimpleDraweeView draweeView;

    /**
     * Declared as plain View, so bind accepts any view class under this id.
     */
    public final View gradientView;

    /**
     * The indicator class comes from a third-party library, but it is found the same way as the
     * platform views.
     */
    public final CircleIndicator indicator;

    public final NestedScrollView scrollView;

    public final View separator;

    public final RelativeLayout submitButton;

    public final AppCompatTextView submitButtonTextView;

    public final AppCompatTextView termsAndConditionsTitle;

    public final AppCompatTextView titleTextView;

    public final LinearLayout tncLayout;

    public final RecyclerView tncRecyclerView;

    public final Toolbar toolbar;

    public final AppCompatTextView toolbarTitle;

    public final ViewPager viewPager;

    /**
     * Assigns every field once, with no checks. Nulls can only get in when the constructor is
     * called directly rather than through bind.
     */
    public ActivityPromotionDetailBinding(ConstraintLayout rootView,
            AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout,
            AppCompatTextView contentTextView, AppCompatTextView dateTextView,
            SimpleDraweeView draweeView, View gradientView,
            CircleIndicator indicator, NestedScrollView scrollView,
            View separator, RelativeLayout submitButton,
            AppCompatTextView submitButtonTextView,
            AppCompatTextView termsAndConditionsTitle,
            AppCompatTextView titleTextView, LinearLayout tncLayout,
            RecyclerView tncRecyclerView, Toolbar toolbar,
            AppCompatTextView toolbarTitle, ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.contentTextView = contentTextView;
        this.dateTextView = dateTextView;
        this.draweeView = draweeView;
        this.gradientView = gradientView;
        this.indicator = indicator;
        this.scrollView = scrollView;
        this.separator = separator;
        this.submitButton = submitButton;
        this.submitButtonTextView = submitButtonTextView;
        this.termsAndConditionsTitle = termsAndConditionsTitle;
        this.titleTextView = titleTextView;
        this.tncLayout = tncLayout;
        this.tncRecyclerView = tncRecyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

    /**
     * Returns the ConstraintLayout that bind received, which contains every other view held here.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPromotionDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout parameters are not built for a container, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityPromotionDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root itself; passing the
        // parent still lets the root's layout parameters be built for that parent type.
        View root = inflater.inflate(R.layout.activity_promotion_detail, parent, false);
        if (attachToParent) {
            // Attaching is done here instead, so root stays the inflated view. A null parent with
            // attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required views in the order below and stops at the first one that
     * ViewBindings.findChildViewById returns null for. Only that id is reported. A found view of
     * another class throws ClassCastException instead.
     */
    public static ActivityPromotionDetailBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
        // Each id is stored before its lookup, so a break leaves id naming exactly the view that
        // was not found.
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout == null) {
        break missingId;
        }

        id = R.id.collapsingToolbarLayout;
        CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsingToolbarLayout);
        if (collapsingToolbarLayout == null) {
        break missingId;
        }

        id = R.id.contentTextView;
        AppCompatTextView contentTextView = ViewBindings.findChildViewById(view, R.id.contentTextView);
        if (contentTextView == null) {
        break missingId;
        }

        id = R.id.dateTextView;
        AppCompatTextView dateTextView = ViewBindings.findChildViewById(view, R.id.dateTextView);
        if (dateTextView == null) {
        break missingId;
        }

        id = R.id.draweeView;
        SimpleDraweeView draweeView = ViewBindings.findChildViewById(view, R.id.draweeView);
        if (draweeView == null) {
        break missingId;
        }

        id = R.id.gradientView;
        // As a plain View this lookup can only fail by returning null, never with a class
        // mismatch.
        View gradientView = ViewBindings.findChildViewById(view, R.id.gradientView);
        if (gradientView == null) {
        break missingId;
        }

        id = R.id.indicator;
        CircleIndicator indicator = ViewBindings.findChildViewById(view, R.id.indicator);
        if (indicator == null) {
        break missingId;
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
        if (scrollView == null) {
        break missingId;
        }

        id = R.id.separator;
        // Also typed as View, so only the id has to match.
        View separator = ViewBindings.findChildViewById(view, R.id.separator);
        if (separator == null) {
        break missingId;
        }

        id = R.id.submitButton;
        RelativeLayout submitButton = ViewBindings.findChildViewById(view, R.id.submitButton);
        if (submitButton == null) {
        break missingId;
        }

        id = R.id.submitButtonTextView;
        AppCompatTextView submitButtonTextView = ViewBindings.findChildViewById(view, R.id.submitButtonTextView);
        if (submitButtonTextView == null) {
        break missingId;
        }

        id = R.id.termsAndConditionsTitle;
        AppCompatTextView termsAndConditionsTitle = ViewBindings.findChildViewById(view, R.id.termsAndConditionsTitle);
        if (termsAndConditionsTitle == null) {
        break missingId;
        }

        id = R.id.titleTextView;
        AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, R.id.titleTextView);
        if (titleTextView == null) {
        break missingId;
        }

        id = R.id.tncLayout;
        LinearLayout tncLayout = ViewBindings.findChildViewById(view, R.id.tncLayout);
        if (tncLayout == null) {
        break missingId;
        }

        id = R.id.tncRecyclerView;
        RecyclerView tncRecyclerView = ViewBindings.findChildViewById(view, R.id.tncRecyclerView);
        if (tncRecyclerView == null) {
        break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
        break missingId;
        }

        id = R.id.toolbarTitle;
        AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(view, R.id.toolbarTitle);
        if (toolbarTitle == null) {
        break missingId;
        }

        id = R.id.viewPager;
        // This is the last required child. Once it is found, every local passed below is non-null.
        ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
        if (viewPager == null) {
        break missingId;
        }

        // The root is cast only here, after all lookups pass. So a missing child is reported
        // before a wrong root class, and a non-ConstraintLayout root then throws
        // ClassCastException.
        return new ActivityPromotionDetailBinding((ConstraintLayout) view, appBarLayout, collapsingToolbarLayout, contentTextView, dateTextView, draweeView, gradientView, indicator, scrollView, separator, submitButton, submitButtonTextView, termsAndConditionsTitle, titleTextView, tncLayout, tncRecyclerView, toolbar, toolbarTitle, viewPager);
        }
        // Example: if toolbar is absent, the walk breaks with id equal to R.id.toolbar, and the
        // message ends with a name such as lanbetix.salon.clientapp:id/toolbar. The lookups for
        // toolbarTitle and viewPager are never made.
        String missingId = view.getResources().getResourceName(id);
        // Failing here keeps callers from ever holding a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
