package bb

/**
 * Loads a chat image into an ImageView (ChatKit's ImageLoader).
 */
typealias ImageLoadListener = com.stfalcon.chatkit.commons.ImageLoader
