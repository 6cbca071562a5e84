/*
 * Wraps an existing toolbar view whose AppBarLayout root holds three image buttons. There is no
 * inflate method. Among the classes shown, only ChatRoomActivityBinding.bind creates one, passing
 * in the included toolbar view it found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the toolbar shown while a comment is selected.
 */
public final class SelectedCommentToolbarBinding {
    @NonNull
    public final AppBarLayout root;

    @NonNull
    public final ImageButton btnActionCopy;

    @NonNull
    public final ImageButton btnActionReply;

    @NonNull
    public final ImageButton btnActionReplyCancel;

    public SelectedCommentToolbarBinding(
            @NonNull AppBarLayout rootView,
            @NonNull ImageButton btnActionCopy,
            @NonNull ImageButton btnActionReply,
            @NonNull ImageButton btnActionReplyCancel
    ) {
        this.root = rootView;
        this.btnActionCopy = btnActionCopy;
        this.btnActionReply = btnActionReply;
        this.btnActionReplyCancel = btnActionReplyCancel;
    }

    @NonNull
    public AppBarLayout getRoot() {
        return root;
    }

    @NonNull
    public static SelectedCommentToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Buttons are checked in the order copy, reply, cancel. If both reply buttons are missing,
        // the exception therefore names btn_action_reply.
        missingId: {
            id = R.id.btn_action_copy;
            ImageButton btnActionCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnActionCopy != null) {
                id = R.id.btn_action_reply;
                ImageButton btnActionReply = ViewBindings.findChildViewById(rootView, id);
                if (btnActionReply != null) {
                    id = R.id.btn_action_reply_cancel;
                    ImageButton btnActionReplyCancel = ViewBindings.findChildViewById(rootView, id);
                    if (btnActionReplyCancel != null) {
                        // Casting to AppBarLayout requires the toolbar's root to be one. The cast
                        // runs only after all three buttons were found.
                        return new SelectedCommentToolbarBinding((AppBarLayout) rootView, btnActionCopy,
                                btnActionReply, btnActionReplyCancel);
                    }
                }
            }
        }
        // The thrown exception leaves any enclosing bind that called this one, so it reaches that
        // method's caller unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
