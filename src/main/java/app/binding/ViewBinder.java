// The other name the bindings give ViewFinder (androidx.viewbinding.ViewBindings.findChildViewById).
package app.binding;

final class ViewBinder extends ViewFinder {
}
