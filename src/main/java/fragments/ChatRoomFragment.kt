/*
 * Shows one chat room's comments, keeps the list current while the screen is resumed, and sends
 * text, replies and files. onViewCreated reads the room from the arguments and loads its comments
 * once. After that, every new comment reaches the list through onCommentReceived, both the ones
 * the bus delivers and the ones send gets back from the server, so the room and id checks apply to
 * all of them. A long press sets selectedComment, which the host's copy and reply calls read.
 * showReply sets replyTo, and the next sendText uses it. setLoading is the one place that updates
 * the progress bar, the empty view and the host's RoomListener.
 */
package fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatRoomBinding
import com.qiscus.sdk.chat.core.QiscusCore
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import com.qiscus.sdk.chat.core.event.QiscusCommentReceivedEvent
import lanbetix.salon.clientapp.presentation.StartCameraBaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * The messages of one Qiscus room with the input bar. The host activity is told about a long-pressed
 * comment (CommentListener) and about loading (RoomListener), and acts on the selection through
 * copySelectedComment, replySelectedComment and clearSelectedComment.
 */
class ChatRoomFragment : Fragment() {

    /**
     * Called from onCommentLongClick, and only when the host activity implements this interface.
     */
    interface CommentListener {
        fun onCommentSelected(comment: QiscusComment)
    }

    /**
     * setLoading calls onLoadingStateChanged each time the loading state changes, when the host
     * implements this interface.
     */
    interface RoomListener {
        fun onTypingChanged(user: String, typing: Boolean)
        fun onLoadingStateChanged(loading: Boolean)
    }

    companion object {
        private const val CHAT_ROOM = "chat_room"

        /**
         * The room is stored as a Parcelable argument so it survives the fragment being recreated.
         * onViewCreated reads it back with !!, so a fragment created without this method fails
         * there.
         */
        fun newInstance(chatRoom: QiscusChatRoom): ChatRoomFragment {
            return ChatRoomFragment().apply {
                arguments = Bundle().apply { putParcelable(CHAT_ROOM, chatRoom) }
            }
        }
    }

    private lateinit var binding: ChatRoomBinding
    private lateinit var chatRoom: QiscusChatRoom
    /**
     * Backs the adapter, oldest comment first. It is changed only on the main thread, through
     * observeOn(mainThread) and ThreadMode.MAIN.
     */
    private val comments = ArrayList<QiscusComment>()
    private val adapter = CommentAdapter()
    /**
     * Set by a long press and shown as the highlighted row through isSelected. Only
     * clearSelectedComment resets it.
     */
    private var selectedComment: QiscusComment? = null
    /**
     * Non-null exactly while the reply bar is visible; sendText turns it into a reply message.
     */
    private var replyTo: QiscusComment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here, before loadComments runs and before onResume registers with the bus, so
        // onCommentReceived always finds chatRoom set.
        chatRoom = requireArguments().getParcelable(CHAT_ROOM)!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The reply bar stays hidden until showReply receives a comment.
        binding.rootViewSender.visibility = View.GONE
        binding.buttonSend.setOnClickListener { sendText() }
        binding.buttonAddImage.setOnClickListener { (activity as? StartCameraBaseActivity)?.checkPermissionAndStartCamera() }
        binding.btnCancelReply.setOnClickListener { showReply(null) }
        loadComments()
    }

    override fun onResume() {
        super.onResume()
        // The subscription lasts only from onResume to onPause, so comments that arrive while
        // paused are not added until the view is created again and loadComments runs.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /** A comment added to any room, by either member: this room's are listed once, the ones sent here included. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentReceived(event: QiscusCommentReceivedEvent) {
        val comment = event.qiscusComment
        // Duplicates are matched by id rather than by object, so a second object for the same
        // comment is still caught.
        if (comment.roomId != chatRoom.id || comments.any { it.id == comment.id }) return
        comments.add(comment)
        // New comments go at the end, which keeps the oldest-at-top order, and the list scrolls so
        // the new row is visible.
        adapter.notifyItemInserted(comments.size - 1)
        binding.recyclerView.scrollToPosition(comments.size - 1)
        binding.emptyChat.visibility = View.GONE
    }

    private fun loadComments() {
        // Loading is switched on before the request; it is switched off on success or inside
        // onFailure.
        setLoading(true)
        QiscusApi.getInstance().getChatRoomWithMessages(chatRoom.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ roomAndComments ->
                // The server answers newest first; the list shows oldest at the top.
                comments.clear()
                // The list is cleared first so a reload replaces the rows instead of adding to
                // them. For example, a reply [c3, c2, c1] becomes [c1, c2, c3].
                comments.addAll(roomAndComments.second.reversed())
                adapter.notifyDataSetChanged()
                setLoading(false)
            }, { error -> onFailure(error) })
    }

    private fun sendText() {
        val text = binding.fieldMessage.text.toString().trim()
        // Empty or whitespace-only input sends nothing and leaves the reply target in place.
        if (text.isEmpty()) return
        // replyTo is copied to a local because it is a var: the copy allows the null check and
        // survives showReply(null) two lines below.
        val target = replyTo
        val comment = if (target == null) QiscusComment.generateMessage(chatRoom.id, text)
        else QiscusComment.generateReplyMessage(chatRoom.id, text, target)
        // The input and the reply bar are cleared right away, not when the send succeeds.
        binding.fieldMessage.text.clear()
        showReply(null)
        send(QiscusApi.getInstance().sendMessage(comment))
    }

    /**
     * Uploads the file first, then flatMaps the returned URI into an attachment message that
     * carries the file's name. Both steps therefore run as one request inside send.
     */
    fun sendFile(file: File) {
        send(QiscusApi.getInstance().uploadFile(file, null).flatMap { uri ->
            QiscusApi.getInstance().sendMessage(QiscusComment.generateFileAttachmentMessage(chatRoom.id, uri.toString(), "", file.name))
        })
    }

    /**
     * The request runs on the io scheduler and the result comes back on the main thread. The
     * returned comment then goes through onCommentReceived, so it is listed once even if the bus
     * also delivers it.
     */
    private fun send(request: Observable<QiscusComment>) {
        setLoading(true)
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sent ->
                onCommentReceived(QiscusCommentReceivedEvent(sent))
                setLoading(false)
            }, { error -> onFailure(error) })
    }

    fun copySelectedComment() {
        // Does nothing when no comment is selected; only the message text is copied.
        val comment = selectedComment ?: return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.message))
        Toast.makeText(requireContext(), "Copied", Toast.LENGTH_SHORT).show()
    }

    fun replySelectedComment() {
        // Does nothing when no comment is selected. The selection itself is kept.
        showReply(selectedComment ?: return)
    }

    fun clearSelectedComment() {
        selectedComment = null
        // Rebinds every row so the old highlight is removed.
        adapter.notifyDataSetChanged()
    }

    /**
     * null clears replyTo and hides the bar. A comment fills in its sender and message, and shows
     * the image marker only for attachments.
     */
    private fun showReply(comment: QiscusComment?) {
        replyTo = comment
        if (comment == null) {
            binding.rootViewSender.visibility = View.GONE
            return
        }
        binding.originSender.text = comment.sender
        binding.originContent.text = comment.message
        binding.originImage.visibility = if (comment.isAttachment) View.VISIBLE else View.GONE
        binding.rootViewSender.visibility = View.VISIBLE
    }

    private fun setLoading(loading: Boolean) {
        // Request callbacks can arrive after the fragment is detached; in that case this returns
        // before it touches the binding or the host.
        if (!isAdded) return
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // The empty view is shown only when nothing is loading and the list holds no comments.
        binding.emptyChat.visibility = if (!loading && comments.isEmpty()) View.VISIBLE else View.GONE
        (activity as? RoomListener)?.onLoadingStateChanged(loading)
    }

    private fun onFailure(error: Throwable) {
        setLoading(false)
        // Uses a fixed message when the error has none, and shows nothing if the fragment is
        // detached.
        if (isAdded) Toast.makeText(requireContext(), error.message ?: "Something's wrong, please try again.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true to consume the long press. All rows are rebound so the previous selection loses
     * its highlight.
     */
    private fun onCommentLongClick(comment: QiscusComment): Boolean {
        selectedComment = comment
        adapter.notifyDataSetChanged()
        (activity as? CommentListener)?.onCommentSelected(comment)
        return true
    }

    /**
     * An inner class, so it reads the fragment's comments and selectedComment directly.
     */
    private inner class CommentAdapter : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
        inner class CommentViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val textView = TextView(parent.context)
            textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setPadding(24, 12, 24, 12)
            return CommentViewHolder(textView)
        }

        override fun getItemCount(): Int = comments.size

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val comment = comments[position]
            // A row counts as the user's own only when a Qiscus user is set up and the sender
            // email matches that account's email. Without that setup every row is aligned to the
            // start.
            val mine = QiscusCore.hasSetupUser() && comment.senderEmail == QiscusCore.getQiscusAccount().email
            // A reply gets a quoted first line in the form "> sender: message\n"; other comments
            // get no prefix.
            val reply = comment.replyTo?.let { "> ${it.sender}: ${it.message}\n" } ?: ""
            holder.textView.text = reply + comment.message
            holder.textView.gravity = if (mine) Gravity.END else Gravity.START
            holder.textView.isSelected = comment == selectedComment
            // The listener is set on every bind because holders are reused for other comments.
            holder.textView.setOnLongClickListener { onCommentLongClick(comment) }
        }
    }
}
