/*
 * Runs a one-to-one chat between the signed-in client and the partner passed in the launching
 * intent, storing messages in a Firestore collection under a room id built from both ids. onCreate
 * fills the header, sets up a ChatKit adapter keyed to the client's id and starts a snapshot
 * listener that pushes incoming documents onto the list, and onDestroy detaches that listener.
 * Text is written straight to Firestore. A picked image is cropped, JPEG-encoded and uploaded to
 * Firebase Storage, and its download URL is then sent as a picture message. After each successful
 * write the backend is told that a message was sent.
 */
package lanbetix.salon.clientapp.activities.chat

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import ac.ChatMessage
import app.binding.ActivityChatBinding
import com.stfalcon.chatkit.commons.ImageLoader
import com.androidnetworking.error.ANError
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import com.stfalcon.frescoimageviewer.ImageViewer
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import lanbetix.salon.clientapp.adapters.PreferredPartnersAdapter
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.tabs.profile.PreferredPartnersActivity
import salon.api.ApiHelper
import androidx.appcompat.app.AppCompatActivity
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.UUID
import org.json.JSONObject

class ChatActivity : AppCompatActivity() {
    /**
     * Set by subscribeMessages and kept so onDestroy can detach the Firestore listener.
     */
    var snapshotListener: ListenerRegistration? = null

    lateinit var binding: ActivityChatBinding

    lateinit var adapter: MessagesListAdapter<ChatMessage>

    fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        UiHelper.loadImage(binding.partnerPhoto, partner.photo, true)
        binding.partnerNameTextView.text = partner.name
        binding.partnerSalutationTextView.text = partner.salutation.capitalize()
        binding.backArrowImage.setOnClickListener(::onBackButtonClick)
        val imageLoader = ImageLoader { imageView, url, payload -> loadImage(imageView, url, payload) }
        // ChatKit compares this sender id with each message's user id to place outgoing bubbles,
        // so it must come from the same "id" preference that sendMessage writes as the sender id.
        adapter = MessagesListAdapter<ChatMessage>(sessionPrefs.getInt("id").toString(), imageLoader)
        // Headers read "Today" or "Yesterday" when they apply; otherwise the date is formatted as
        // day, month and year.
        adapter.setDateHeadersFormatter { date ->

            when {
                DateFormatter.isToday(date) -> {
                    "Today"
                }
                DateFormatter.isYesterday(date) -> {
                    "Yesterday"
                }
                else -> {
                    DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR)
                }
            }
        }


        binding.messagesList.setAdapter(adapter)
        subscribeMessages()

        // Returning true tells ChatKit the input was accepted, so it clears the text field.
        binding.input.setInputListener {
            sendMessage(
                binding.input.inputEditText.text
                    .toString()
            )

            true
        }

        binding.input.setAttachmentsListener {
            openImagePicker()
        }

        // A tap on a message with non-empty text opens a full-screen viewer that uses that text as
        // the image source.
        adapter.setOnMessageClickListener { message: ChatMessage ->
            if (!message.text.isNullOrEmpty()) {
                // open preview dialog
                ImageViewer.Builder(
                    this, listOf(message.text!!))
                    .show()
            }
        }

        binding.emptyChatTextView.text =
            "Chat with our ${partner.salutation} to let him / her know about\nyour booking i.e (address or style preference)"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the listener would keep calling back into the destroyed activity and its
        // adapter.
        snapshotListener?.remove()
    }

    /**
     * The crop screen reports back through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE,
     * and its crop button is relabelled "Send".
     */
    private fun openImagePicker() {
        CropImage.activity()
            .setActivityMenuIconColor(Color.rgb(162, 144, 98))
            .setGuidelines(CropImageView.Guidelines.ON)
            .setCropMenuCropButtonTitle("Send")
            .start(this)
    }

    /**
     * Used as ChatKit's image loader: Picasso fetches the URL, scales the image to 800x600 and
     * centre-crops it into the view.
     */
    fun loadImage(imageView: ImageView, url: String?, payload: Any?) {
        Picasso
            .get()
            .load(url)
            .resize(800, 600)
            .centerCrop()
            .into(imageView)
    }

    /**
     * Read from the intent again on every access, and throws if the "partner" extra is absent.
     */
    private val partner: PreferredPartnersAdapter.PreferredPartner
        get() = intent.getParcelableExtra("partner")!!

    /**
     * Builds a new AppPreferences object on every access.
     */
    private val sessionPrefs: AppPreferences
        get() = AppPreferences(this)

    /**
     * For example, client id 12 and partner id 7 give "client-12_partner-7". The same string names
     * the Firestore room, the Storage folder and the backend notification.
     */
    val roomId
        get() = "client-${sessionPrefs.getInt("id")}_partner-${partner.id}"

    /**
     * Resolves to ChatRooms/{roomId}/messages.
     */
    private fun getMessagesReference(): CollectionReference {
        val rom = roomId

        return FirebaseFirestore.getInstance().collection("ChatRooms").document(rom)
            .collection("messages")
    }

    /**
     * Root Storage folder; uploadImage nests the room id and a file name beneath it.
     */
    private val storageReference
        get(): StorageReference {
            val root = FirebaseStorage.getInstance().reference
            return root.child("ChatRooms")
        }

    private fun subscribeMessages() {
        // Ascending createdAt order. The first callback delivers every existing document as a
        // change, so the initial history and later arrivals go through the same loop.
        snapshotListener = getMessagesReference().orderBy("createdAt", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
                } else {
                    // An empty snapshot leaves the empty-chat bubble visible.
                    if (snapshot != null && !snapshot.isEmpty) {
                        val isSnapshotChanged = snapshot.documentChanges.isNotEmpty()
                        if (isSnapshotChanged) {

                            binding.emptyChatBubble.visibility = View.GONE

                            // Each document change becomes a ChatMessage added at the newest end
                            // of the list, with a scroll to it.
                            for (change in snapshot.documentChanges) {
                                val message = ChatMessage(change.document)
                                adapter.addToStart(
                                    message,
                                    true
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * The payload key depends on text. A text message stores {"inline": text, "picture": null},
     * while an image message (text null) stores {"null": null, "picture": url}.
     */
    private fun sendMessage(text: String? = null, picture: String? = null) {

        getMessagesReference().add(
            mapOf(
                "createdAt" to Date(),
                "payload" to mapOf(
                    (if (text == null) "null" else "inline") to text,
                    "picture" to picture
                ),
                "sender" to mapOf(
                    "id" to sessionPrefs.getInt("id"),
                    "name" to sessionPrefs.getString("name")
                )
            )

        )
            .addOnSuccessListener(::onMessageSent)
            .addOnFailureListener(::showErrorToast)
    }

    private fun showErrorToast(e: Exception) {
        Toast.makeText(
            this,
            e.message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Runs only after Firestore confirms the write. It posts the room id and partner id to the
     * backend, and both callbacks are empty, so the reply changes nothing on screen.
     */
    private fun onMessageSent(documentRef: DocumentReference) {
        val params = ApiHelper.baseParams(this)
        params.put("room_id", roomId)
        params.put("partner_id", partner.partnerId);
        ApiHelper.post("/api/chat-rooms/message-sent", params,
            object : JSONObjectRequestListener {
                override fun onError(error: ANError) {

                }

                override fun onResponse(response: JSONObject) {

                }
            })
    }

    private fun uploadImage(data: ByteArray) {
        // A random UUID file name keeps uploads in the same room from overwriting each other.
        val uploadTask = storageReference
            .child("$roomId/chat-images/${UUID.randomUUID()}")
            .putBytes(data)

        // The progress listener fires on each progress update and shows a toast every time.
        uploadTask.addOnSuccessListener(::onUploadSuccess)
            .addOnProgressListener(::onUploadProgress)
    }

    private fun onUploadProgress(it: UploadTask.TaskSnapshot?) {
        Toast.makeText(this, "Uploading...", Toast.LENGTH_LONG).show()
    }

    private fun onUploadSuccess(it: UploadTask.TaskSnapshot) {
        // The upload result gives the stored file's reference. Its download URL is fetched
        // asynchronously, and only then is the picture message sent.
        it.storage.downloadUrl.addOnSuccessListener(::sendImageMessage)
    }

    private fun sendImageMessage(uri: Uri) {
        sendMessage(picture = uri.toString())
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                if (resultCode == RESULT_OK) {
                    // Below API 28 the MediaStore getBitmap call is used; from 28 onward the
                    // bitmap is decoded with ImageDecoder.
                    val bitmap = if (Build.VERSION.SDK_INT < 28) {
                        MediaStore.Images.Media.getBitmap(
                            this.contentResolver,
                            result.uri
                        )
                    } else {
                        val source = ImageDecoder.createSource(
                            contentResolver,
                            result.uri
                        )
                        ImageDecoder.decodeBitmap(source)
                    }

                    val stream = ByteArrayOutputStream()
                    // Encodes the bitmap as JPEG at quality 80 into memory, and those bytes are
                    // what gets uploaded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                    val imageInByte = stream.toByteArray()
                    uploadImage(imageInByte)

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    val exception: Exception? = result.error
                    // Falls back to a generic text when the crop error carries no message.
                    val error = exception?.message ?: "Something Wrong, try again."

                    DialogHelper.showMessage(error, this)
                }
            }
        }
    }

    /**
     * After the default back handling, the partners list is started with SINGLE_TOP, which reuses
     * an instance already on top instead of stacking a new one, and this screen finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, PreferredPartnersActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button goes through the same back path as the hardware back key.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
