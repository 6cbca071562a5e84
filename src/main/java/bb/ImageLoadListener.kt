// Loads a chat image into an ImageView (ChatKit's ImageLoader).
package bb

typealias ImageLoadListener = com.stfalcon.chatkit.commons.ImageLoader
