package youtube.player

import android.view.View

/**
 * Holds a player view in memory, together with a set of associated entries.
 * @param targetView The view
 */
class PlayerViewState(
    targetView: View,
) {
  val view: View = targetView
  /**
   * Starts empty; entries are untyped, and duplicates are dropped because this is a set.
   */
  val listeners = mutableSetOf<Any>()
}
