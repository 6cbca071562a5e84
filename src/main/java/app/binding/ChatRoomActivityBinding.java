/*
 * Binds the chat room activity layout, whose ConstraintLayout root holds an app bar, an avatar, a
 * back button, a contact row with its text, a fragment container, a toolbar, a title and an
 * included selected-comment toolbar. inflate builds the tree and calls bind, which checks nine
 * child IDs one after another. For the included toolbar, bind delegates to
 * SelectedCommentToolbarBinding.bind, so this binding holds a nested binding rather than a raw
 * view. Any absent ID ends the chain with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_qiscus_chat_room layout file.
 */
public final class ChatRoomActivityBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final RelativeLayout contactConciergeLayout;

    @NonNull
    public final TextView contactConciergeTextView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Nested binding for the included toolbar. Its copy and reply buttons are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final SelectedCommentToolbarBinding toolbarSelectedComment;

    @NonNull
    public final TextView tvTitle;

    public ChatRoomActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CircleImageView avatar,
            @NonNull ImageButton btnBack,
            @NonNull RelativeLayout contactConciergeLayout,
            @NonNull TextView contactConciergeTextView,
            @NonNull FrameLayout fragmentContainer,
            @NonNull ConstraintLayout toolbar,
            @NonNull SelectedCommentToolbarBinding toolbarSelectedComment,
            @NonNull TextView tvTitle
    ) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.avatar = avatar;
        this.btnBack = btnBack;
        this.contactConciergeLayout = contactConciergeLayout;
        this.contactConciergeTextView = contactConciergeTextView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.toolbarSelectedComment = toolbarSelectedComment;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the returned root has no container layout parameters
        // and the caller adds it wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false so that the returned view is the layout root rather than
        // the parent. Attaching happens only when requested, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_qiscus_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block. Only the innermost branch returns; any failed check skips the remaining
        // lookups and leaves the block with id set to the view that was not found.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.avatar;
                CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
                if (avatar != null) {
                    id = R.id.btn_back;
                    ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
                    if (btnBack != null) {
                        id = R.id.contactConciergeLayout;
                        RelativeLayout contactConciergeLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contactConciergeLayout != null) {
                            id = R.id.contactConciergeTextView;
                            TextView contactConciergeTextView = ViewBindings.findChildViewById(rootView, id);
                            if (contactConciergeTextView != null) {
                                id = R.id.fragment_container;
                                FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                                if (fragmentContainer != null) {
                                    id = R.id.toolbar;
                                    ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = R.id.toolbar_selected_comment;
                                        // Looked up as a plain View because the included layout
                                        // gets its own binding class, built from this view on the
                                        // next line.
                                        View toolbarSelectedComment = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarSelectedComment != null) {
                                            // The nested bind casts this view to AppBarLayout and
                                            // throws its own NullPointerException if one of its
                                            // buttons is missing. That exception leaves this
                                            // method before tvTitle is checked, so the message
                                            // names the inner button ID.
                                            SelectedCommentToolbarBinding binding_toolbarSelectedComment = SelectedCommentToolbarBinding.bind(toolbarSelectedComment);
                                            id = R.id.tvTitle;
                                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout. A different root type fails here
                                                // with ClassCastException instead of the missing-ID
                                                // message.
                                                return new ChatRoomActivityBinding((ConstraintLayout) rootView,
                                                        appBarLayout, avatar, btnBack, contactConciergeLayout, contactConciergeTextView,
                                                        fragmentContainer, toolbar, binding_toolbarSelectedComment, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so a missing title gives a
        // message ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
