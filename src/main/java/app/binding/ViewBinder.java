package app.binding;

/**
 * The other name the bindings give ViewFinder
 * (androidx.viewbinding.ViewBindings.findChildViewById).
 */
final class ViewBinder extends ViewFinder {
}
