/*
 * Immutable pair of a text content and an integer count.
 */
package app.data

class TextEntry(val content: String, val count: Int) {

  companion object
}
