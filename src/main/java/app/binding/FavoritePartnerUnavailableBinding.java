/*
 * Wraps the activity_favorite_partner_unavailable layout so callers reach its views through typed
 * final fields instead of repeated id lookups. Callers either inflate the layout, which then calls
 * bind on the new root, or call bind directly on a tree that is already inflated. bind looks up
 * twelve child views in a fixed order and stops at the first one that is absent. When all are
 * found, it hands them and the root to the constructor. The root fills both rootView and
 * rootLayout, so a binding built by bind holds the same object in those two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class FavoritePartnerUnavailableBinding {
  public final RelativeLayout rootView;

  /**
   * Set by bind from a cast of the root, not from a child lookup, so it is the same view as
   * rootView.
   */
  public final RelativeLayout rootLayout;

  public final RelativeLayout csButton;

  public final AppCompatTextView currentStylistHeader;

  public final AppCompatTextView currentStylistSubContent;

  public final LinearLayout differentStylistLayout;

  public final AppCompatTextView favoritePartnerHeader;

  public final LinearLayout favoritePartnersLayout;

  public final RecyclerView partnerRecyclerView;

  public final NestedScrollView scrollView;

  public final AppCompatTextView subtitleTextView;

  public final AppCompatTextView timeTextView;

  public final AppCompatTextView title;

  public final AppCompatTextView titleTextView;

  /**
   * Stores the views as given without any check; going through bind is what guarantees that none
   * of them is null.
   */
  public FavoritePartnerUnavailableBinding(RelativeLayout rootView,
      RelativeLayout rootLayout, RelativeLayout csButton,
      AppCompatTextView currentStylistHeader,
      AppCompatTextView currentStylistSubContent,
      LinearLayout differentStylistLayout,
      AppCompatTextView favoritePartnerHeader,
      LinearLayout favoritePartnersLayout, RecyclerView partnerRecyclerView,
      NestedScrollView scrollView, AppCompatTextView subtitleTextView,
      AppCompatTextView timeTextView, AppCompatTextView title,
      AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.csButton = csButton;
    this.currentStylistHeader = currentStylistHeader;
    this.currentStylistSubContent = currentStylistSubContent;
    this.differentStylistLayout = differentStylistLayout;
    this.favoritePartnerHeader = favoritePartnerHeader;
    this.favoritePartnersLayout = favoritePartnersLayout;
    this.partnerRecyclerView = partnerRecyclerView;
    this.scrollView = scrollView;
    this.subtitleTextView = subtitleTextView;
    this.timeTextView = timeTextView;
    this.title = title;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the outermost view, which is the one that was inflated or passed to bind.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static FavoritePartnerUnavailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FavoritePartnerUnavailableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent, which
    // bind needs; the parent still supplies layout parameters, and attaching is left to the flag
    // below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_favorite_partner_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavoritePartnerUnavailableBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-view check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.csButton;
      RelativeLayout csButton = ViewBindings.findChildViewById(rootView, id);
      if (csButton == null) {
        break missingId;
      }

      id = R.id.currentStylistHeader;
      AppCompatTextView currentStylistHeader = ViewBindings.findChildViewById(rootView, id);
      if (currentStylistHeader == null) {
        break missingId;
      }

      id = R.id.currentStylistSubContent;
      AppCompatTextView currentStylistSubContent = ViewBindings.findChildViewById(rootView, id);
      if (currentStylistSubContent == null) {
        break missingId;
      }

      id = R.id.differentStylistLayout;
      LinearLayout differentStylistLayout = ViewBindings.findChildViewById(rootView, id);
      if (differentStylistLayout == null) {
        break missingId;
      }

      id = R.id.favoritePartnerHeader;
      AppCompatTextView favoritePartnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (favoritePartnerHeader == null) {
        break missingId;
      }

      // The field favoritePartnersLayout is read from the id favorite_partners_layout; here the
      // Java name and the resource name differ.
      id = R.id.favorite_partners_layout;
      LinearLayout favoritePartnersLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritePartnersLayout == null) {
        break missingId;
      }

      id = R.id.partnerRecyclerView;
      RecyclerView partnerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partnerRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FavoritePartnerUnavailableBinding((RelativeLayout) rootView, rootLayout, csButton,
          currentStylistHeader, currentStylistSubContent, differentStylistLayout,
          favoritePartnerHeader, favoritePartnersLayout, partnerRecyclerView, scrollView,
          subtitleTextView, timeTextView, title, titleTextView);
    }
    // Example: if csButton is found but currentStylistHeader is not, the break leaves id at
    // R.id.currentStylistHeader, and the message ends with that resource's full name in
    // package:id/currentStylistHeader form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
