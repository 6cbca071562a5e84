/*
 * Binds one skill row from list_of_skills: a coming-soon layout, a SimpleDraweeView banner and a
 * skill-name text view inside a ConstraintLayout root. inflate creates the row, optionally adds it
 * to the parent and calls bind. bind checks three children and builds the instance only if each is
 * found. The root is passed twice, as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class ListOfSkillsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout comingSoonLayout;

  @NonNull
  public final SimpleDraweeView imageBanner;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView skillNameTextView;

  public ListOfSkillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout comingSoonLayout, @NonNull SimpleDraweeView imageBanner,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView skillNameTextView) {
    this.rootView = rootView;
    this.comingSoonLayout = comingSoonLayout;
    this.imageBanner = imageBanner;
    this.contentLayout = contentLayout;
    this.skillNameTextView = skillNameTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOfSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_of_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOfSkillsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.comingSoonLayout;
      RelativeLayout comingSoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonLayout == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      SimpleDraweeView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      // No lookup, so this step cannot cause the missing-view error, but a non-ConstraintLayout
      // root throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.skillNameTextView;
      AppCompatTextView skillNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (skillNameTextView == null) {
        break missingId;
      }

      // Reached only when comingSoonLayout, imageBanner and skillNameTextView were all found, so
      // every field of the instance is non-null.
      return new ListOfSkillsBinding((ConstraintLayout) rootView, comingSoonLayout, imageBanner,
          contentLayout, skillNameTextView);
    }
    // If imageBanner is missing, id still holds its id and skillNameTextView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
