package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * If shouldLoad is true, loadVideo is called; if false, cueVideo is called. Both get the same start offset.
 */
fun YouTubePlayer.loadOrCue(shouldLoad: Boolean, videoId: String, startSeconds: Float) {
  if (shouldLoad) {
    this.loadVideo(videoId, startSeconds)
  } else {
    this.cueVideo(videoId, startSeconds)
  }
}
