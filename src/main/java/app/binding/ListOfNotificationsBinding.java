/*
 * Collects the views of the list_of_notifications layout into typed fields for its LinearLayout
 * root, a body text and a title text. inflate creates the layout and delegates to bind. bind finds
 * bodyTextView, then titleTextView, and throws naming the first one it can't find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * rootView and rootLayout always hold the same LinearLayout instance, since bind derives both from
 * the root it is given.
 */
public final class ListOfNotificationsBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView bodyTextView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleTextView;

    public ListOfNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bodyTextView, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.bodyTextView = bodyTextView;
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListOfNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only supplies layout params here. Attachment happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_of_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListOfNotificationsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.bodyTextView;
            AppCompatTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            // No lookup for rootLayout: it is the root itself. This cast throws ClassCastException
            // for any other root type before titleTextView is searched.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ListOfNotificationsBinding((LinearLayout) rootView, bodyTextView,
                    rootLayout, titleTextView);
        }
        // id still holds bodyTextView's or titleTextView's ID, whichever lookup returned null, so
        // the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
