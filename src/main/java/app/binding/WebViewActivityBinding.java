/*
 * Binds the web view layout, whose ConstraintLayout root must contain a WebView with the required
 * id. inflate hands the root to bind, which looks that view up and builds the binding. A missing
 * WebView throws NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class WebViewActivityBinding {
  public final ConstraintLayout rootView;

  public final WebView webView;

  public WebViewActivityBinding(ConstraintLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; true with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewActivityBinding bind(View rootView) {
    // Only one view is required, so the check throws directly instead of going through a labeled
    // block.
    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a missing WebView is reported before a wrong root
    // type.
    return new WebViewActivityBinding((ConstraintLayout) rootView, webView);
  }
}
