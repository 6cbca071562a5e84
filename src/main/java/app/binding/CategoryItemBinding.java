/*
 * Binds one category row: a ConstraintLayout whose header holds an image, title, description,
 * arrow and separator. inflate builds the row and passes its root to bind. bind resolves each
 * child by id in order and stops at the first missing one, then either constructs the binding or
 * throws an exception naming that id. root and rootLayout both end up as the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class CategoryItemBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView descriptionTextView;

  public final ImageView headerArrow;

  public final LinearLayout headerContent;

  public final SimpleDraweeView headerImage;

  public final View headerSeparator;

  /**
   * Alias of root. bind fills it by casting the root view rather than looking it up, since the
   * child search never matches the root.
   */
  public final ConstraintLayout rootLayout;

  public final LinearLayout titleLayout;

  public final AppCompatTextView titleTextView;

  public CategoryItemBinding(ConstraintLayout root,
      AppCompatTextView descriptionTextView, ImageView headerArrow,
      LinearLayout headerContent, SimpleDraweeView headerImage,
      View headerSeparator, ConstraintLayout rootLayout,
      LinearLayout titleLayout, AppCompatTextView titleTextView) {
    this.root = root;
    this.descriptionTextView = descriptionTextView;
    this.headerArrow = headerArrow;
    this.headerContent = headerContent;
    this.headerImage = headerImage;
    this.headerSeparator = headerSeparator;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The view is inflated against parent but not attached by inflate, so its layout params match
   * the parent. The explicit addView attaches it only when attachToParent is true, and then parent
   * must be non-null.
   */
  public static CategoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_of_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, because it is cast for rootLayout and again
   * for root.
   */
  public static CategoryItemBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Since id is set just before each lookup, a break leaves it holding the missing child's id.
    // With both headerImage and titleTextView absent, headerImage is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headerArrow;
      ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.headerContent;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.headerImage;
      SimpleDraweeView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      // Cast between lookups. A root of another type throws ClassCastException before title_layout
      // and titleTextView are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The resource id is title_layout while the field is titleLayout, so a search by one
      // spelling will not find the other.
      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CategoryItemBinding((ConstraintLayout) rootView, descriptionTextView, headerArrow,
          headerContent, headerImage, headerSeparator, rootLayout, titleLayout, titleTextView);
    }
    // Only a break reaches here. The id's resource name goes into the message, and throwing keeps
    // callers from getting a partly bound row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
