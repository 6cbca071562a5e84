/*
 * Binds the activity_products_galery tree to typed final fields. The tree is a LinearLayout
 * holding five icon ImageViews, five title text views, two RecyclerViews and a LinearLayout for
 * certificates. inflate builds the tree and hands it to bind, which fetches thirteen children by
 * id. bind then passes them all to the constructor or throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class ProductsGalleryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView hairIcon;

  @NonNull
  public final AppCompatTextView hairTitleTextView;

  @NonNull
  public final ImageView healthIcon;

  @NonNull
  public final AppCompatTextView healthTitleTextView;

  @NonNull
  public final ImageView massageIcon;

  /**
   * One of two RecyclerViews: this one comes from the massagePhotoRecyclerView id and the other
   * from the plain recyclerView id, so the two must not be swapped when passed around.
   */
  @NonNull
  public final RecyclerView massagePhotoRecyclerView;

  @NonNull
  public final AppCompatTextView massageTitleTextView;

  @NonNull
  public final ImageView nailsIcon;

  @NonNull
  public final AppCompatTextView nailsTitleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout viewCertificatesLayout;

  @NonNull
  public final ImageView waxingIcon;

  @NonNull
  public final AppCompatTextView waxingTitleTextView;

  /**
   * The parameters drop the TextView suffix, for example hairTitle, while the fields keep it; each
   * parameter is stored in the field that matches its id.
   */
  public ProductsGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView hairIcon,
      @NonNull AppCompatTextView hairTitle, @NonNull ImageView healthIcon,
      @NonNull AppCompatTextView healthTitle, @NonNull ImageView massageIcon,
      @NonNull RecyclerView massagePhotoRecyclerView, @NonNull AppCompatTextView massageTitle,
      @NonNull ImageView nailsIcon, @NonNull AppCompatTextView nailsTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout viewCertificatesLayout,
      @NonNull ImageView waxingIcon, @NonNull AppCompatTextView waxingTitle) {
    this.rootView = rootView;
    this.hairIcon = hairIcon;
    this.hairTitleTextView = hairTitle;
    this.healthIcon = healthIcon;
    this.healthTitleTextView = healthTitle;
    this.massageIcon = massageIcon;
    this.massagePhotoRecyclerView = massagePhotoRecyclerView;
    this.massageTitleTextView = massageTitle;
    this.nailsIcon = nailsIcon;
    this.nailsTitleTextView = nailsTitle;
    this.recyclerView = recyclerView;
    this.viewCertificatesLayout = viewCertificatesLayout;
    this.waxingIcon = waxingIcon;
    this.waxingTitleTextView = waxingTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below; a non-null parent still lends its layout
    // params.
    View root = inflater.inflate(R.layout.activity_products_galery, parent, false);
    // attachToParent true requires parent to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each title field is named after its id, for example hairTitleTextView reads
   * hairTitleTextView. Lookups stop at the first missing view, so a layout lacking both hairIcon
   * and waxingIcon reports only hairIcon.
   */
  @NonNull
  public static ProductsGalleryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.hairIcon;
      ImageView hairIcon = ViewBindings.findChildViewById(rootView, id);
      if (hairIcon == null) {
        break missingId;
      }

      id = R.id.hairTitleTextView;
      AppCompatTextView hairTitle = ViewBindings.findChildViewById(rootView, id);
      if (hairTitle == null) {
        break missingId;
      }

      id = R.id.healthIcon;
      ImageView healthIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthIcon == null) {
        break missingId;
      }

      id = R.id.healthTitleTextView;
      AppCompatTextView healthTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthTitle == null) {
        break missingId;
      }

      id = R.id.massageIcon;
      ImageView massageIcon = ViewBindings.findChildViewById(rootView, id);
      if (massageIcon == null) {
        break missingId;
      }

      id = R.id.massagePhotoRecyclerView;
      RecyclerView massagePhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (massagePhotoRecyclerView == null) {
        break missingId;
      }

      id = R.id.massageTitleTextView;
      AppCompatTextView massageTitle = ViewBindings.findChildViewById(rootView, id);
      if (massageTitle == null) {
        break missingId;
      }

      id = R.id.nailsIcon;
      ImageView nailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (nailsIcon == null) {
        break missingId;
      }

      id = R.id.nailsTitleTextView;
      AppCompatTextView nailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nailsTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewCertificatesLayout;
      // Looked up as LinearLayout; a view with this id of any other class makes the assignment
      // throw ClassCastException rather than reaching the missing-view message.
      LinearLayout viewCertificatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificatesLayout == null) {
        break missingId;
      }

      id = R.id.waxingIcon;
      ImageView waxingIcon = ViewBindings.findChildViewById(rootView, id);
      if (waxingIcon == null) {
        break missingId;
      }

      id = R.id.waxingTitleTextView;
      AppCompatTextView waxingTitle = ViewBindings.findChildViewById(rootView, id);
      if (waxingTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed, so a wrong root
      // type shows up as ClassCastException only when no child is missing.
      return new ProductsGalleryBinding((LinearLayout) rootView, hairIcon, hairTitle, healthIcon,
          healthTitle, massageIcon, massagePhotoRecyclerView, massageTitle, nailsIcon, nailsTitle,
          recyclerView, viewCertificatesLayout, waxingIcon, waxingTitle);
    }
    // For example, with waxingTitleTextView absent, id still holds R.id.waxingTitleTextView and
    // the message ends with id/waxingTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
