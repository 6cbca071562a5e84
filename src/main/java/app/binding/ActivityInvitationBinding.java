/*
 * Wraps the activity_invitation layout. inflate builds the view tree and passes its root to bind.
 * bind looks up the frameLayout child and stores it next to the root RelativeLayout, and it fails
 * if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class ActivityInvitationBinding {


  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout frameLayout;

  /**
   * The constructor only stores the two views, so both should come from the same inflated tree.
   */
  public ActivityInvitationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameLayout) {
    this.root = rootView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.frameLayout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout != null) {
        // The root is cast rather than looked up, so the layout's top view must be a
        // RelativeLayout or this cast fails.
        return new ActivityInvitationBinding((RelativeLayout) rootView, frameLayout);
      }
    }
    // This is reached only when the lookup returned null; id still holds the searched id, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards when requested. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
