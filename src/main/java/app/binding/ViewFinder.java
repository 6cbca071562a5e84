package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' name for androidx.viewbinding.ViewBindings.findChildViewById: each lookup hands on
 * to it.
 */
class ViewFinder {
  static <T extends View> T find(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  static <T extends View> T findView(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  static <T extends View> T findChildViewById(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
