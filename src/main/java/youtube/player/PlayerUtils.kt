package youtube.player

import w9.b_2

/**
 * If shouldLoad is true, e is called; if false, d is called. Both get the same start offset.
 */
fun b_2.loadOrCue(shouldLoad: Boolean, videoId: String, startSeconds: Float) {
  if (shouldLoad) {
    this.e(videoId, startSeconds)
  } else {
    this.d(videoId, startSeconds)
  }
}
