// The Qiscus user id of an app user.
package chat

object UserIdFormatter {
    fun format(userId: Int): String = "client-$userId"
}
