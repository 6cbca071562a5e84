/*
 * Gives typed access to the views of the activity_alternative_time_selection layout. inflate
 * builds the view tree and passes its root to bind. bind fetches each required child by id in a
 * fixed order. It then either hands them all to the constructor or throws a NullPointerException
 * naming the first id it could not find. bind also works on a tree inflated elsewhere, provided
 * its top-level view is a RelativeLayout. Once built, an instance only holds the view references
 * in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class AlternativeTimeSelectionBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * When built by bind, this and rootView point at the same RelativeLayout, both taken from one
   * cast of the top-level view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView availability;

  @NonNull
  public final RelativeLayout csButton;

  /**
   * Read from the view whose id is findPartnerHeaderTextView. Several fields drop a TextView
   * suffix or an underscore from their ids, for example whatsappTitle comes from whatsapp_title.
   */
  @NonNull
  public final AppCompatTextView findPartnerHeader;

  @NonNull
  public final RelativeLayout findSomeoneLayout;

  @NonNull
  public final AppCompatTextView findSomeoneTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView secondSubtitle;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView whatsappTitle;

  /**
   * Stores the views as given without checking them; the non-null promise on the fields rests on
   * bind, which calls this only after every lookup has succeeded.
   */
  public AlternativeTimeSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root,
      @NonNull AppCompatTextView availability, @NonNull RelativeLayout csButton,
      @NonNull AppCompatTextView findPartnerHeader, @NonNull RelativeLayout findSomeoneLayout,
      @NonNull AppCompatTextView findSomeoneTitle, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView secondSubtitle,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView whatsappTitle) {
    this.rootView = rootView;
    this.root = root;
    this.availability = availability;
    this.csButton = csButton;
    this.findPartnerHeader = findPartnerHeader;
    this.findSomeoneLayout = findSomeoneLayout;
    this.findSomeoneTitle = findSomeoneTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.secondSubtitle = secondSubtitle;
    this.subtitle = subtitle;
    this.title = title;
    this.whatsappTitle = whatsappTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternativeTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with a null parent the inflater has no container to take layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternativeTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies matching layout params; attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_alternative_time_selection, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternativeTimeSelectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported below.
    RelativeLayout root = (RelativeLayout) rootView;
    // The top-level view was already cast, so a root that is not a RelativeLayout fails with
    // ClassCastException before any child is looked up. id keeps the last id tried, which after an
    // early break is the missing one.
    int id;
    missingId: {
      // Lookups run top to bottom, so if availability and csButton are both absent the error names
      // only availability.
      id = R.id.availability;
      AppCompatTextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.csButton;
      RelativeLayout csButton = ViewBindings.findChildViewById(rootView, id);
      if (csButton == null) {
        break missingId;
      }

      id = R.id.findPartnerHeaderTextView;
      AppCompatTextView findPartnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (findPartnerHeader == null) {
        break missingId;
      }

      id = R.id.findSomeoneLayout;
      RelativeLayout findSomeoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (findSomeoneLayout == null) {
        break missingId;
      }

      id = R.id.findSomeoneTitleTextView;
      AppCompatTextView findSomeoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (findSomeoneTitle == null) {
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

      id = R.id.secondSubtitleTextView;
      AppCompatTextView secondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSubtitle == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whatsapp_title;
      AppCompatTextView whatsappTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsappTitle == null) {
        break missingId;
      }

      // rootView and root receive the same top-level view here.
      return new AlternativeTimeSelectionBinding((RelativeLayout) rootView, root, availability,
          csButton, findPartnerHeader, findSomeoneLayout, findSomeoneTitle, recyclerView, scrollView,
          secondSubtitle, subtitle, title, whatsappTitle);
    }
    // For example, with csButton absent, id still holds R.id.csButton, so the message ends with
    // id/csButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
