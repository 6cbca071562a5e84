package chat

/**
 * The Qiscus user id of an app user.
 */
object UserIdFormatter {
    fun format(userId: Int): String = "client-$userId"
}
