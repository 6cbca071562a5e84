/*
 * Binds the chat room fragment layout: a RelativeLayout root holding a RecyclerView, an EditText
 * inside a LinearLayout, a ProgressBar, several ImageViews and TextViews, and a plain View. Only
 * the three-argument inflate exists, and it always routes through bind. bind resolves sixteen
 * child IDs in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the fragment_qiscus_chat_room layout file.
 */
public final class ChatRoomBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Declared as a plain View, so any view type carrying this ID satisfies bind, and callers get
     * no widget-specific methods from it.
     */
    @NonNull
    public final View bar;

    @NonNull
    public final ImageView btnCancelReply;

    @NonNull
    public final ImageView buttonAddImage;

    @NonNull
    public final ImageView buttonSend;

    @NonNull
    public final LinearLayout emptyChat;

    @NonNull
    public final TextView emptyChatHelpTextView;

    @NonNull
    public final EditText fieldMessage;

    @NonNull
    public final LinearLayout fieldMessageContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView originContent;

    @NonNull
    public final ImageView originImage;

    @NonNull
    public final TextView originSender;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from R.id.recyclerview. The ID is all lower case while the field is camel case, so
     * searching the layout for the field name will miss it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * An ordinary child LinearLayout found by ID, not the binding's root. The root is the root
     * field.
     */
    @NonNull
    public final LinearLayout rootViewSender;

    @NonNull
    public final TextView textView8;

    public ChatRoomBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View bar,
            @NonNull ImageView btnCancelReply,
            @NonNull ImageView buttonAddImage,
            @NonNull ImageView buttonSend,
            @NonNull LinearLayout emptyChat,
            @NonNull TextView emptyChatHelpTextView,
            @NonNull EditText fieldMessage,
            @NonNull LinearLayout fieldMessageContainer,
            @NonNull ImageView icon,
            @NonNull TextView originContent,
            @NonNull ImageView originImage,
            @NonNull TextView originSender,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout rootViewSender,
            @NonNull TextView textView8
    ) {
        this.root = rootView;
        this.bar = bar;
        this.btnCancelReply = btnCancelReply;
        this.buttonAddImage = buttonAddImage;
        this.buttonSend = buttonSend;
        this.emptyChat = emptyChat;
        this.emptyChatHelpTextView = emptyChatHelpTextView;
        this.fieldMessage = fieldMessage;
        this.fieldMessageContainer = fieldMessageContainer;
        this.icon = icon;
        this.originContent = originContent;
        this.originImage = originImage;
        this.originSender = originSender;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootViewSender = rootViewSender;
        this.textView8 = textView8;
    }

    /**
     * Returns the same RelativeLayout stored in root, so the getter and the field are
     * interchangeable.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * There is no single-argument overload here. Callers must always pass a parent, which may be
     * null, and an attach flag.
     */
    @NonNull
    public static ChatRoomBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToRoot false the inflater returns the layout root itself, which bind expects.
        // A non-null parent only contributes layout parameters, and a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_qiscus_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. Suppose bar, the three buttons and both empty-chat
        // views are found but field_message is not. Control then leaves this block with id equal
        // to R.id.field_message, and the nine lookups after it never run.
        missingId: {
            id = R.id.bar;
            // findChildViewById searches the children of rootView. An ID placed on rootView itself
            // would therefore count as missing.
            View bar = ViewBindings.findChildViewById(rootView, id);
            if (bar != null) {
                id = R.id.btnCancelReply;
                ImageView btnCancelReply = ViewBindings.findChildViewById(rootView, id);
                if (btnCancelReply != null) {
                    id = R.id.button_add_image;
                    ImageView buttonAddImage = ViewBindings.findChildViewById(rootView, id);
                    if (buttonAddImage != null) {
                        id = R.id.button_send;
                        ImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
                        if (buttonSend != null) {
                            id = R.id.emptyChat;
                            LinearLayout emptyChat = ViewBindings.findChildViewById(rootView, id);
                            if (emptyChat != null) {
                                id = R.id.emptyChatHelpTextView;
                                TextView emptyChatHelpTextView = ViewBindings.findChildViewById(rootView, id);
                                if (emptyChatHelpTextView != null) {
                                    id = R.id.field_message;
                                    // Assigning to EditText inserts a cast, so a view with this ID
                                    // but another type throws ClassCastException rather than being
                                    // reported as missing.
                                    EditText fieldMessage = ViewBindings.findChildViewById(rootView, id);
                                    if (fieldMessage != null) {
                                        id = R.id.field_message_container;
                                        LinearLayout fieldMessageContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (fieldMessageContainer != null) {
                                            id = R.id.icon;
                                            ImageView icon = ViewBindings.findChildViewById(rootView, id);
                                            if (icon != null) {
                                                id = R.id.originContent;
                                                TextView originContent = ViewBindings.findChildViewById(rootView, id);
                                                if (originContent != null) {
                                                    id = R.id.originImage;
                                                    ImageView originImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (originImage != null) {
                                                        id = R.id.originSender;
                                                        TextView originSender = ViewBindings.findChildViewById(rootView, id);
                                                        if (originSender != null) {
                                                            id = R.id.progress_bar;
                                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (progressBar != null) {
                                                                id = R.id.recyclerview;
                                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                if (recyclerView != null) {
                                                                    id = R.id.rootViewSender;
                                                                    LinearLayout rootViewSender = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rootViewSender != null) {
                                                                        id = R.id.textView8;
                                                                        TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView8 != null) {
                                                                            // Arguments must follow the constructor's parameter
                                                                            // order. Three ImageView parameters sit side by
                                                                            // side, as do several TextView ones, so a swapped
                                                                            // pair would still compile and bind the wrong views.
                                                                            return new ChatRoomBinding((RelativeLayout) rootView, bar,
                                                                                    btnCancelReply, buttonAddImage, buttonSend, emptyChat, emptyChatHelpTextView,
                                                                                    fieldMessage, fieldMessageContainer, icon, originContent, originImage,
                                                                                    originSender, progressBar, recyclerView, rootViewSender, textView8);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // In the field_message example above, the message is "Missing required view with ID: "
        // followed by the package name and id/field_message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
