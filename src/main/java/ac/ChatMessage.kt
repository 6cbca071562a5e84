/*
 * Wraps one Firestore chat document as a ChatKit message. The id, time, payload map and sender map
 * are all read once at construction, so the getters never touch the document again, and absent
 * fields fall back to defaults rather than failing.
 */
package ac

import com.google.firebase.firestore.DocumentSnapshot
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import java.util.Date

/**
 * A Firestore chat message as ChatKit shows it: text (or picture URL), sender and time.
 */
class ChatMessage(document: DocumentSnapshot) : IMessage {
    private val id: String = document.id
    private val createdAt: Date = document.getDate("createdAt") ?: Date()
    /**
     * The safe cast gives null when payload is absent or not a map, and getText then returns null.
     */
    private val payload = document.get("payload") as? Map<*, *>
    private val sender = Sender(document.get("sender") as? Map<*, *>)

    override fun getId(): String = id
    /**
     * Inline text takes precedence over picture, so a payload holding both returns the inline
     * value; a non-string value here throws ClassCastException.
     */
    override fun getText(): String? = (payload?.get("inline") ?: payload?.get("picture")) as String?
    override fun getUser(): IUser = sender
    override fun getCreatedAt(): Date = createdAt

    class Sender(data: Map<*, *>?) : IUser {
        /**
         * A null map, for example a missing sender field, leaves both id and name as empty
         * strings.
         */
        private val id = data?.get("id")?.toString() ?: ""
        private val name = data?.get("name")?.toString() ?: ""

        override fun getId(): String = id
        override fun getName(): String = name
        override fun getAvatar(): String? = null
    }
}
