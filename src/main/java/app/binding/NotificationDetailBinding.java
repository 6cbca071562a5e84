/*
 * Gives typed access to the activity_notification_detail layout, whose CoordinatorLayout root
 * includes an app bar, a toolbar, a nested scroll view, title and content texts, an image view, a
 * YouTube player view, a website row and a terms-and-conditions block. inflate builds the tree and
 * bind resolves twelve child ids in a fixed order. The binding is constructed only when all twelve
 * are found; otherwise a NullPointerException names the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class NotificationDetailBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Bound from the id TermsConditionsTextView (capital T); the field starts lower-case.
     */
    @NonNull
    public final AppCompatTextView termsConditionsTextView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatTextView contentTextView;

    @NonNull
    public final SimpleDraweeView draweeView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * separator is typed as a plain View, so any widget class carrying this id satisfies the
     * lookup without a cast error.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final ConstraintLayout termsConditionsLayout;

    @NonNull
    public final AppCompatTextView termsConditionsTitle;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * This field is bound from the id toolbarLayout, not toolbar. It is the androidx.appcompat
     * Toolbar, not the platform class.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * This view comes from the androidyoutubeplayer library. This class only locates and stores it
     * and does not configure it.
     */
    @NonNull
    public final YouTubePlayerView videoPlayerView;

    @NonNull
    public final RelativeLayout websiteLayout;

    /**
     * Four parameters share the type AppCompatTextView, so their order must match bind's
     * constructor call exactly; the compiler cannot detect a swap.
     */
    public NotificationDetailBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull AppCompatTextView TermsConditionsTextView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatTextView contentTextView,
            @NonNull SimpleDraweeView draweeView,
            @NonNull NestedScrollView scrollView,
            @NonNull View separator,
            @NonNull ConstraintLayout termsConditionsLayout,
            @NonNull AppCompatTextView termsConditionsTitle,
            @NonNull AppCompatTextView titleTextView,
            @NonNull Toolbar toolbar,
            @NonNull YouTubePlayerView videoPlayerView,
            @NonNull RelativeLayout websiteLayout) {
        this.rootLayout = rootLayout;
        this.termsConditionsTextView = TermsConditionsTextView;
        this.appBarLayout = appBarLayout;
        this.contentTextView = contentTextView;
        this.draweeView = draweeView;
        this.scrollView = scrollView;
        this.separator = separator;
        this.termsConditionsLayout = termsConditionsLayout;
        this.termsConditionsTitle = termsConditionsTitle;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.videoPlayerView = videoPlayerView;
        this.websiteLayout = websiteLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the CoordinatorLayout itself. Attaching happens
        // below only when asked for, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        missingId: {
            // The search starts with the terms text view, so when several ids are missing,
            // TermsConditionsTextView is the one that gets reported.
            id = R.id.TermsConditionsTextView;
            AppCompatTextView TermsConditionsTextView = ViewBindings.findChildViewById(rootView, id);
            if (TermsConditionsTextView == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.contentTextView;
            AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.draweeView;
            SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
            if (draweeView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.termsConditionsLayout;
            ConstraintLayout termsConditionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (termsConditionsLayout == null) {
                break missingId;
            }

            // The resource id is written with underscores (terms_conditions_title), and an error
            // message uses that spelling rather than the camel-case field name.
            id = R.id.terms_conditions_title;
            AppCompatTextView termsConditionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (termsConditionsTitle == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.videoPlayerView;
            YouTubePlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }

            id = R.id.websiteLayout;
            RelativeLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
            if (websiteLayout == null) {
                break missingId;
            }

            // This cast requires the root element to be a CoordinatorLayout. A different root
            // throws ClassCastException after all twelve lookups have succeeded.
            return new NotificationDetailBinding((CoordinatorLayout) rootView,
                    TermsConditionsTextView, appBarLayout, contentTextView, draweeView, scrollView,
                    separator, termsConditionsLayout, termsConditionsTitle, titleTextView, toolbar,
                    videoPlayerView, websiteLayout);
        }
        // getResourceName returns the full name, such as one ending in id/websiteLayout. This
        // makes the message readable without a raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
