/*
 * Tracks the player's video id, last reported second, playing state and any HTML5 player error
 * through listener callbacks. restorePlayback uses this state to restart the same video at the
 * same point after such an error. enableLoad and disableLoad set the flag that decides, when
 * playback was active, whether the video is loaded or only cued.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class VideoPlaybackListener : AbstractYouTubePlayerListener() {
  private var shouldLoad: Boolean = false
  private var isPlaying: Boolean = false
  private var pendingError: PlayerConstants.PlayerError? = null
  private var videoId: String? = null
  private var currentSecond = 0f

  override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
    // Only the HTML5 player error is recorded; other errors leave pendingError unchanged.
    if (error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
      pendingError = error
    }
  }

  override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
    currentSecond = second
  }

  override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
    // Buffering, cued and other states keep the previous isPlaying value.
    when (state) {
      PlayerConstants.PlayerState.PLAYING -> isPlaying = true
      PlayerConstants.PlayerState.PAUSED -> isPlaying = false
      PlayerConstants.PlayerState.ENDED -> isPlaying = false
      else -> {
      }
    }
  }

  override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
    this.videoId = videoId
  }

  fun restorePlayback(youTubePlayer: YouTubePlayer) {
    // Acts only after a recorded HTML5 error. If playing, it goes through loadOrCue with
    // shouldLoad; otherwise it goes through cueVideo. Both start from the last reported second.
    if (videoId != null &&
      (isPlaying && pendingError == PlayerConstants.PlayerError.HTML_5_PLAYER)) {
      videoId?.let { youTubePlayer.loadOrCue(shouldLoad, it, currentSecond) }
    } else if (videoId != null && (isPlaying.not() && pendingError == PlayerConstants.PlayerError.HTML_5_PLAYER)) {
      youTubePlayer.cueVideo(videoId!!, currentSecond)
    }
    // Cleared on every call, whether or not a restart happened, so each recorded error triggers at
    // most one restart.
    pendingError = null
  }

  fun enableLoad() {
    shouldLoad = true
  }

  fun disableLoad() {
    shouldLoad = false
  }
}
