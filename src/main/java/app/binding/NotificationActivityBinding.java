/*
 * Binds the notification screen: a LinearLayout root with a content layout, a RecyclerView and a
 * NestedScrollView. The inflate overloads build the layout and hand its root to bind. bind checks
 * the three children in order, then casts the root. It returns a complete binding or throws an
 * exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class NotificationActivityBinding {
  public final LinearLayout root;

  public final LinearLayout content;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public NotificationActivityBinding(LinearLayout root, LinearLayout content,
      RecyclerView recyclerView, NestedScrollView scrollView) {
    this.root = root;
    this.content = content;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the root comes back detached, and the caller decides where it goes.
   */
  public static NotificationActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflating.
   */
  public static NotificationActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(lanbetix.salon.clientapp.R.layout.activity_notification, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout. The cast runs only after content, recyclerView
   * and scrollView are all found.
   */
  public static NotificationActivityBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so after a break it names the child that failed. With
    // recyclerView and scrollView both absent, recyclerView is reported.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new NotificationActivityBinding((LinearLayout) rootView, content, recyclerView,
          scrollView);
    }
    // Only a failed lookup gets here. The message holds the id's resource name, and no partial
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
