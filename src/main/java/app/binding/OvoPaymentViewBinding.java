/*
 * Binds the ovo_payment_view layout: a LinearLayout root with an image, a title, a content text, a
 * footer layout and a dismiss button. inflate creates the tree and passes the root to bind, which
 * needs five children and throws on the first missing ID. The image is a Fresco SimpleDraweeView,
 * so Fresco has to be initialized before this layout is inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class OvoPaymentViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView contentTextView;
    public final AppCompatButton dismissButton;
    /**
     * Only the footer container itself is bound; views inside it have no fields of their own here.
     */
    public final LinearLayout footerLayout;
    public final SimpleDraweeView imageView;
    public final AppCompatTextView titleTextView;

    public OvoPaymentViewBinding(LinearLayout rootView, AppCompatTextView contentTextView,
            AppCompatButton dismissButton, LinearLayout footerLayout, SimpleDraweeView imageView,
            AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.contentTextView = contentTextView;
        this.dismissButton = dismissButton;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OvoPaymentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so bind gets this layout's LinearLayout root. Attaching
        // is done by addView when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ovo_payment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OvoPaymentViewBinding bind(@NonNull View rootView) {
        // id always holds the most recent ID tried, so a break sends the failing ID to the
        // message.
        int id;
        missingId: {
            id = R.id.contentTextView;
            AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.dismissButton;
            AppCompatButton dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            // The layout ID is the snake-case footer_layout while the field is footerLayout, so a
            // missing footer is reported as footer_layout, and renaming the ID in the layout means
            // changing this constant.
            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // All five checks passed. The root cast expects a LinearLayout and throws
            // ClassCastException for any other root type.
            return new OvoPaymentViewBinding((LinearLayout) rootView, contentTextView, dismissButton,
                    footerLayout, imageView, titleTextView);
        }
        // For example, a layout without imageView passes contentTextView, dismissButton and
        // footer_layout, then breaks with id set to R.id.imageView, and titleTextView is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
