/*
 * Holds typed references to the views of the email input screen and builds them from an inflated
 * view tree. Both inflate overloads parse the layout and pass its root to bind. bind looks up each
 * required child by id, then either returns a filled instance or throws an exception naming the
 * first id it could not find. All fields are final and set once by the constructor, so one binding
 * always reflects one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class EmailInputBinding {
  /**
   * The same object getRoot returns; bind casts the inflated root to RelativeLayout, so the
   * layout's top element must be one.
   */
  public final RelativeLayout rootView;

  public final AppCompatEditText emailField;

  public final SimpleDraweeView imageView;

  public final AppCompatTextView infoTextView;

  public final NestedScrollView rootLayout;

  public final AppCompatButton sendButton;

  public final AppCompatTextView titleTextView;

  public EmailInputBinding(RelativeLayout rootView, AppCompatEditText emailField,
      SimpleDraweeView imageView, AppCompatTextView infoTextView, NestedScrollView rootLayout,
      AppCompatButton sendButton, AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.imageView = imageView;
    this.infoTextView = infoTextView;
    this.rootLayout = rootLayout;
    this.sendButton = sendButton;
    this.titleTextView = titleTextView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static EmailInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmailInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only supplies layout parameters for
    // the root, and attaching is left to addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmailInputBinding bind(View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still holding that view's
    // id. If emailField is found but imageView is not, the message names imageView and the later
    // four are never searched.
    missingId: {
      id = R.id.emailField;
      AppCompatEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      NestedScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new EmailInputBinding((RelativeLayout) rootView, emailField, imageView, infoTextView,
          rootLayout, sendButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
