/*
 * Shows one chat room, received as a parcelable extra, by hosting ChatRoomFragment and serving as
 * its comment and room listener. onCreate reads the room and finishes when it is missing. It shows
 * the partner's avatar and name from the room options, resolves the partner's email and subscribes
 * to that user's online presence, which onDestroy undoes. Every onResume looks up the booking
 * named by the room's booking code and fetches its status from the API. When the booking is
 * absent, the request fails or the booking has reached STARTED, a blocking alert ends the chat.
 */
package lanbetix.salon.clientapp.chat.view

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.app.AlarmManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import com.qiscus.sdk.chat.core.data.model.QiscusRoomMember
import com.qiscus.sdk.chat.core.data.remote.QiscusPusherApi
import com.qiscus.sdk.chat.core.QiscusCore
import app.binding.ChatRoomActivityBinding
import fragments.ChatRoomFragment
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.StartCameraBaseActivity
import io.realm.Realm
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import androidx.core.text.HtmlCompat
import rx.Observable
import com.qiscus.sdk.chat.core.event.QiscusUserStatusEvent

class QiscusChatRoomActivity : StartCameraBaseActivity(),
	ChatRoomFragment.CommentListener, ChatRoomFragment.RoomListener {

	/**
	 * Looked up on each use, so it returns whatever fragment the manager holds now; the !! calls
	 * below assume a click or callback only arrives after the fragment is attached.
	 */
	private val chatFragment: ChatRoomFragment?
		get() = supportFragmentManager.findFragmentById(R.id.fragment_container) as ChatRoomFragment?

	companion object {
		const val CHAT_ROOM_EXTRA = "extra_chat_room"

		// A null room is accepted here, but it yields an activity that finishes immediately in
		// onCreate.
		fun createIntent(context_: Context?, chatRoom_: QiscusChatRoom?): Intent{
			return Intent(context_, QiscusChatRoomActivity::class.java)
				.putExtra(CHAT_ROOM_EXTRA, chatRoom_)
		}

		private fun getMemberEmail(member: QiscusRoomMember): String {
			return member.email
		}

		private fun isNotCurrentUser(email: String): Boolean {
			return !email.equals(QiscusCore.getQiscusAccount().email)
		}
	}

	private lateinit var binding : ChatRoomActivityBinding
	private lateinit var realm : Realm
	private var chatRoom: QiscusChatRoom? = null
	/**
	 * Stays null for group rooms and for rooms with no member other than the current user.
	 */
	private var partnerEmail: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ChatRoomActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// check permission to enable exact alarm
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //if android version >= Android 12 = S
			val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
			val isExactAlarmGranted = alarmManager.canScheduleExactAlarms()
			// On Android 12 and later, exact alarms need the user's grant; OK opens the system
			// screen for this package, while LATER only closes the dialog and the chat goes on.
			if (!isExactAlarmGranted) {
				DialogHelper.showConfirmDialog(
					this,
					"Schedule Exact Alarm permission is necessary for realtime new messages.",
					"Permission necessary",
					"OK",
					object : DialogHelper.ConfirmCallback {
						override fun onSuccess(){
							val intent = Intent(
								Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
								Uri.parse("package:$packageName")
							)
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							startActivity(intent)
						}
					},
					"LATER"
				)
			}
		}

		// contact concierge text
		binding.contactConciergeTextView.text = HtmlCompat.fromHtml(
			"Please contact our <b><font color=\"#B79669\">Concierge</font></b> for more support",
			HtmlCompat.FROM_HTML_MODE_LEGACY
		)

		// Opened before the early return below, so onDestroy can always close it; onResume uses it
		// for the local booking lookup.
		realm = Realm.getDefaultInstance()

		// get chat room
		chatRoom = intent.getParcelableExtra(CHAT_ROOM_EXTRA)
		// Shadows the property with a non-null local for the rest of onCreate.
		val chatRoom = chatRoom ?: run {
			finish()
			return
		}

		// set partner avatar
		val requestOptions = com.bumptech.glide.request.RequestOptions()
			.placeholder(R.drawable.ic_profile)
			.error(R.drawable.ic_profile)
			.dontAnimate()
		com.qiscus.nirmana.Nirmana.getInstance().get().setDefaultRequestOptions(requestOptions).load(chatRoom.getOptions().getString("partner_photo")).into(binding.avatar)

		// fragment manager
		supportFragmentManager.beginTransaction()
			.replace(R.id.fragment_container, ChatRoomFragment.newInstance(chatRoom), ChatRoomFragment::class.java.name)
			.commit()

		// load partnerEmail
		loadPartnerEmail()

		// listening on partner status
		subscribeToPartnerStatus()

		// set title
		binding.tvTitle.text = chatRoom.getOptions().getString("partner_name")

		// on btn back
		binding.btnBack.setOnClickListener {
			onBackPressed()
		}

		// Toolbar selected comment view
		val tcv = binding.toolbarSelectedComment

		tcv.btnActionCopy.setOnClickListener {
			chatFragment!!.copySelectedComment()
		}

		tcv.btnActionReply.setOnClickListener {
			chatFragment!!.replySelectedComment()
		}

		tcv.btnActionReplyCancel.setOnClickListener {
			chatFragment!!.clearSelectedComment()
		}

		// camera, handle action file
		permissionGranted = true
		// A captured photo is sent to the chat as a file through the fragment.
		completionHandler = object : StartCameraBaseActivity.CompletionHandler {
			override fun onImageReady(image_: Bitmap, imageFile_: File){
				chatFragment!!.sendFile(imageFile_)
			}
		}

		// on contact concierge click
		binding.contactConciergeLayout.setOnClickListener {
			val i = Intent(Intent.ACTION_VIEW)
			i.setData(Uri.parse("https://api.whatsapp.com/send?phone=+620000000000"))
			startActivity(i)
		}
	}

	override fun onDestroy() {
		realm.close()
		// Uses the same partnerEmail as the subscription, so the matching presence channel is
		// released.
		unsubscribeFromPartnerStatus()
		super.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		// unregister
		EventBus.getDefault().unregister(this)
	}

	/**
	 * The booking check runs on every resume, so returning to this screen re-validates the chat;
	 * EventBus is registered here and unregistered in onPause, keeping the two calls paired.
	 */
	override fun onResume() {
		super.onResume()

		// check chat permit
		chatRoom?.let {
			val dialog = DialogHelper.createProgressDialog(this)
			dialog.show()
			// get booking from room code
			val bookingCode = it.options.getString("booking_code")
			val booking = Booking.findByCode(bookingCode, realm)
			// With no local booking there is nothing to query, so the alert is shown at once.
			if (booking == null) {
				dialog.dismiss()
				showAlert()
			} else {
				ApiHelper.get(
					"/api/bookings/${booking.id}/", ApiHelper.buildParams(this),
					BookingRequestCallback(
						dialog, this
					)
				)
			}
		}

		// register Eventbus
		EventBus.getDefault().register(this)
	}

	private fun loadPartnerEmail() {
		// Runs synchronously on the main thread; firstOrDefault guarantees exactly one item, so
		// single() gets a value even when no member matches.
		chatRoom!!.let {
			if (!it.isGroup) {
				// The partner is the first member whose email differs from the current user's.
				// Group rooms, and rooms with no other member, leave partnerEmail null.
				partnerEmail = Observable.from(it.getMember())
					.map({ member: QiscusRoomMember -> getMemberEmail(member) })
					.filter { email: String -> isNotCurrentUser(email) }
					.firstOrDefault(null)
					.toBlocking()
					.single()
			}
		}
	}

	private fun subscribeToPartnerStatus() {
		chatRoom?.let {
			if (!it.isGroup) {
				partnerEmail?.let { email ->
					QiscusPusherApi.getInstance().subscribeUserOnlinePresence(email)
				}
			}
		}
	}

	private fun unsubscribeFromPartnerStatus() {
		chatRoom?.let {
			if (!it.isGroup) {
				partnerEmail?.let { email ->
					QiscusPusherApi.getInstance().unsubscribeUserOnlinePresence(email)
				}
			}
		}
	}

	override fun onTypingChanged(user: String, typing: Boolean) {
		// do nothing
	}

	/**
	 * Hides the toolbar on any loading change, whether loading starts or stops.
	 */
	override fun onLoadingStateChanged(loading: Boolean) {
		binding.toolbarSelectedComment.root.visibility = View.INVISIBLE
	}

	/**
	 * Works as a toggle: a selection while the toolbar shows hides it and clears the selection;
	 * otherwise it shows the toolbar, without the copy action for attachments.
	 */
	override fun onCommentSelected(selectedComment_: QiscusComment) {
		val tsv = binding.toolbarSelectedComment
		if (tsv.root.visibility == View.VISIBLE) {
			tsv.root.visibility = View.GONE
			chatFragment!!.clearSelectedComment()
		} else {
			if (selectedComment_.isAttachment()) {
				tsv.btnActionCopy.visibility = View.GONE
			} else {
				tsv.btnActionCopy.visibility = View.VISIBLE
			}
			tsv.root.visibility = View.VISIBLE
		}
	}

	// EventBus subscriber
	@Subscribe
	fun onUserStatusChanged(event: QiscusUserStatusEvent?) {
		// do nothing
	}

	/**
	 * Not cancelable, so the only way out is OK, which finishes the activity.
	 */
	fun showAlert(alertMessage_: String = "Sorry, you can't continue this chat. Please refresh your app.") {
		val ad = DialogHelper.showMessageDialog(
			alertMessage_,
			this,
			object : DialogHelper.ConfirmCallback {
				override fun onSuccess(){
					finish()
				}
			}
		)
		ad.setCancelable(false)
	}

	/**
	 * Both callbacks return early when the activity is finishing or destroyed, so the dialog and
	 * alert are not touched after the screen is gone.
	 */
	private class BookingRequestCallback internal constructor(private val d: Dialog, activity: QiscusChatRoomActivity) : JSONObjectRequestListener {
		private val activity: QiscusChatRoomActivity
		override fun onResponse(aResponse: JSONObject) {
			if (activity.isFinishing || activity.isDestroyed) return
			d.dismiss()
			val booking = Booking.parseBooking(aResponse)
			// Statuses before STARTED just dismiss the progress dialog and leave the chat usable.
			if (booking.statusEnum >= Booking.Status.STARTED) {
				activity.showAlert()
			}
		}

		override fun onError(anANError: ANError) {
			if (activity.isFinishing || activity.isDestroyed) return
			d.dismiss()
			activity.showAlert("Something's wrong. Please refresh your app.")
		}

		init {
			this.activity = activity
		}
	}
}
