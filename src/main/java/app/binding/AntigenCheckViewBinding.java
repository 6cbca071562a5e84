/*
 * Wraps an already inflated view that shows an antigen check entry: a date, an icon, a text and a
 * separator. Unlike the other bindings there is no inflate method, so the code that owns the
 * layout inflates it and passes its root to bind. bind looks up four children and returns the
 * holder, or throws naming the first one not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class AntigenCheckViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView antigenCheckDateTextView;
    public final AppCompatImageView antigenCheckIcon;
    public final AppCompatTextView antigenCheckTextView;
    public final AppCompatTextView separatorDate;

    public AntigenCheckViewBinding(ConstraintLayout rootView,
            AppCompatTextView antigenCheckDateTextView, AppCompatImageView antigenCheckIcon,
            AppCompatTextView antigenCheckTextView, AppCompatTextView separatorDate) {
        this.rootView = rootView;
        this.antigenCheckDateTextView = antigenCheckDateTextView;
        this.antigenCheckIcon = antigenCheckIcon;
        this.antigenCheckTextView = antigenCheckTextView;
        this.separatorDate = separatorDate;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the ConstraintLayout root of that layout. Any other root type fails the
     * cast after the lookups succeed, with ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public static AntigenCheckViewBinding bind(@NonNull View rootView) {
        // Each id assignment comes before its lookup, so a break leaves id on the first view not
        // found. For example, if antigenCheckIcon is missing, antigenCheckTextView and
        // separatorDate are never looked up.
        int id;
        missingId: {
            id = R.id.antigenCheckDateTextView;
            AppCompatTextView antigenCheckDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (antigenCheckDateTextView == null) {
                break missingId;
            }

            id = R.id.antigenCheckIcon;
            AppCompatImageView antigenCheckIcon = ViewBindings.findChildViewById(rootView, id);
            if (antigenCheckIcon == null) {
                break missingId;
            }

            id = R.id.antigenCheckTextView;
            AppCompatTextView antigenCheckTextView = ViewBindings.findChildViewById(rootView, id);
            if (antigenCheckTextView == null) {
                break missingId;
            }

            id = R.id.separatorDate;
            AppCompatTextView separatorDate = ViewBindings.findChildViewById(rootView, id);
            if (separatorDate == null) {
                break missingId;
            }

            return new AntigenCheckViewBinding((ConstraintLayout) rootView, antigenCheckDateTextView,
                    antigenCheckIcon, antigenCheckTextView, separatorDate);
        }
        // Building the message reads resources through rootView. The exception type is
        // NullPointerException even though the cause is a layout that lacks a required ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
