/*
 * Binds the activity_things_to_know layout, a CoordinatorLayout root with nine children reached by
 * id. The one-argument inflate passes no parent, while the three-argument form inflates and
 * optionally attaches; both end in bind. bind checks the children in a fixed order and throws on
 * the first one missing. Only after all are found does it cast the root and build the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanbetix.salon.clientapp.R;

public final class ThingsToKnowBinding {
  public final CoordinatorLayout rootView;

  /**
   * Read from R.id.app_bar; the field and the resource use different naming styles.
   */
  public final AppBarLayout appBar;

  public final LinearLayout notesLayout;

  public final RecyclerView notesRecyclerView;

  public final LinearLayout preparationsLayout;

  public final RecyclerView preparationsRecyclerView;

  public final NestedScrollView scrollView;

  /**
   * Read from R.id.things_layout.
   */
  public final LinearLayout thingsLayout;

  public final AppCompatTextView title;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so the view under
   * R.id.toolbar must be of that class or the typed assignment in bind fails with
   * ClassCastException.
   */
  public final Toolbar toolbar;

  public ThingsToKnowBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      LinearLayout notesLayout, RecyclerView notesRecyclerView,
      LinearLayout preparationsLayout, RecyclerView preparationsRecyclerView,
      NestedScrollView scrollView, LinearLayout thingsLayout,
      AppCompatTextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.notesLayout = notesLayout;
    this.notesRecyclerView = notesRecyclerView;
    this.preparationsLayout = preparationsLayout;
    this.preparationsRecyclerView = preparationsRecyclerView;
    this.scrollView = scrollView;
    this.thingsLayout = thingsLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no layout parameters are taken from a container and nothing is attached.
   */
  public static ThingsToKnowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThingsToKnowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the CoordinatorLayout root, not the parent, is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.activity_things_to_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The CoordinatorLayout cast happens only after all nine lookups have succeeded.
   */
  public static ThingsToKnowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.notesRecyclerView;
      RecyclerView notesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notesRecyclerView == null) {
        break missingId;
      }

      id = R.id.preparationsLayout;
      LinearLayout preparationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (preparationsLayout == null) {
        break missingId;
      }

      id = R.id.preparationsRecyclerView;
      RecyclerView preparationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (preparationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.things_layout;
      LinearLayout thingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (thingsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last check: if every earlier view exists but this one does not, the message
      // names R.id.toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ThingsToKnowBinding((CoordinatorLayout) rootView, appBar, notesLayout,
          notesRecyclerView, preparationsLayout, preparationsRecyclerView, scrollView,
          thingsLayout, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
