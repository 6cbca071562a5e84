/*
 * Binds the chat screen layout to typed, final view references so callers reach its views without
 * their own lookups. A caller either inflates the layout through inflate, which hands the new root
 * to bind, or passes an existing root straight to bind. bind looks up each child by id in a fixed
 * order and builds the object only when every lookup succeeds; otherwise it throws, naming the
 * first id it could not find. Once built, the object only holds these references and keeps no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import lanbetix.salon.clientapp.R;

public final class ActivityChatBinding {
  /**
   * Root of the layout, returned by getRoot; bind passes the same object again as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backArrowImage;

  @NonNull
  public final ImageView emptyChatBubble;

  @NonNull
  public final ConstraintLayout emptyChatLayout;

  @NonNull
  public final AppCompatTextView emptyChatTextView;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final AppCompatTextView partnerNameTextView;

  @NonNull
  public final SimpleDraweeView partnerPhoto;

  @NonNull
  public final AppCompatTextView partnerSalutationTextView;

  /**
   * Not found by id: bind fills it with the root itself cast to RelativeLayout, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View textMessageSeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  /**
   * Stores each reference as given, without checks; bind is the path that confirms every view was
   * found before calling this.
   */
  public ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backArrowImage,
      @NonNull ImageView emptyChatBubble, @NonNull ConstraintLayout emptyChatLayout,
      @NonNull AppCompatTextView emptyChatTextView, @NonNull MessageInput input,
      @NonNull MessagesList messagesList, @NonNull AppCompatTextView partnerNameTextView,
      @NonNull SimpleDraweeView partnerPhoto, @NonNull AppCompatTextView partnerSalutationTextView,
      @NonNull RelativeLayout rootLayout, @NonNull View textMessageSeparator,
      @NonNull Toolbar toolbar, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.backArrowImage = backArrowImage;
    this.emptyChatBubble = emptyChatBubble;
    this.emptyChatLayout = emptyChatLayout;
    this.emptyChatTextView = emptyChatTextView;
    this.input = input;
    this.messagesList = messagesList;
    this.partnerNameTextView = partnerNameTextView;
    this.partnerPhoto = partnerPhoto;
    this.partnerSalutationTextView = partnerSalutationTextView;
    this.rootLayout = rootLayout;
    this.textMessageSeparator = textMessageSeparator;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, and the root is
   * attached nowhere.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only supplies the root's layout params, then
   * adds the root by hand when attachToParent is true; in that case parent must not be null, since
   * addView is called on it.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below while id still holds the id
    // that failed, so the error names the first missing view in this lookup order. For example, if
    // the layout lacks emptyChatLayout, the back arrow and bubble are found, id is set to
    // R.id.emptyChatLayout, the lookup returns null, and the exception names that resource.
    missingId: {
      id = R.id.backarrowImage;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException instead.
      ImageButton backArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImage == null) {
        break missingId;
      }

      id = R.id.emptyChatBubble;
      ImageView emptyChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatBubble == null) {
        break missingId;
      }

      id = R.id.emptyChatLayout;
      ConstraintLayout emptyChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatLayout == null) {
        break missingId;
      }

      id = R.id.emptyChatTextView;
      AppCompatTextView emptyChatTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatTextView == null) {
        break missingId;
      }

      id = R.id.input;
      MessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.partnerNameTextView;
      AppCompatTextView partnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameTextView == null) {
        break missingId;
      }

      id = R.id.partnerPhoto;
      SimpleDraweeView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      id = R.id.partnerSalutationTextView;
      AppCompatTextView partnerSalutationTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerSalutationTextView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after the nine earlier views are found; a missing earlier view
      // still produces the NullPointerException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textMessageSeparator;
      View textMessageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textMessageSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new ActivityChatBinding((RelativeLayout) rootView, backArrowImage, emptyChatBubble,
          emptyChatLayout, emptyChatTextView, input, messagesList, partnerNameTextView,
          partnerPhoto, partnerSalutationTextView, rootLayout, textMessageSeparator, toolbar,
          toolbarSeparator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it uses the root's resources, so the id must be defined there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
