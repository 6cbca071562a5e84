/*
 * Gives typed access to the button and the two text views of the cancellation_fee_dialog layout.
 * inflate builds that layout and passes its root to bind. bind finds each child by id and returns
 * an instance holding all three, or throws naming the absent one. The constructor just stores what
 * it is given.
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

public final class CancellationFeeDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public CancellationFeeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView contentTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.contentTextView = contentTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CancellationFeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than parent, while parent
    // still shapes its layout params; attaching by hand afterwards keeps bind working on the
    // layout root.
    View root = inflater.inflate(R.layout.cancellation_fee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationFeeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the return and falls through to the error path with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CancellationFeeDialogBinding((LinearLayout) rootView, actionButton, contentTextView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
