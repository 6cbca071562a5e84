/*
 * Binds the out_of_coverage_dialog layout, a LinearLayout holding a title, a content text and a
 * dismiss button. inflate builds it and forwards the root to bind, which requires those three
 * children and builds the holder or throws with the missing ID. Only references are kept; setting
 * text and handling clicks are left to the caller.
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

import lanbetix.salon.clientapp.R;

public final class OutOfCoverageDialogBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView contentTextView;
    public final AppCompatButton dismissButton;
    public final AppCompatTextView titleTextView;

    public OutOfCoverageDialogBinding(LinearLayout rootView, AppCompatTextView contentTextView,
            AppCompatButton dismissButton, AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.contentTextView = contentTextView;
        this.dismissButton = dismissButton;
        this.titleTextView = titleTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OutOfCoverageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the LinearLayout root is returned. The parent only shapes
        // its layout params unless attachToParent asks for the explicit addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.out_of_coverage_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutOfCoverageDialogBinding bind(@NonNull View rootView) {
        // Starts unassigned. Every path into the error block passes through an assignment first,
        // which lets Java accept reading id after the labeled block.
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

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Returns only when contentTextView, dismissButton and titleTextView were all found.
            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new OutOfCoverageDialogBinding((LinearLayout) rootView, contentTextView,
                    dismissButton, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
