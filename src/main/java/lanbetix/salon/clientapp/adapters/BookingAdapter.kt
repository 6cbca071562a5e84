/*
 * Shows a customer's bookings as a RecyclerView list that mixes three kinds of rows: booking
 * cards, text separators and an invitation row. Each ListItem's type picks the layout and the
 * holder, and the same number picks the bind path. A booking card turns the Booking's status into
 * text and colours and its product id into an icon. It asks EtaService for an arrival time while
 * the partner is on the way, and shows the chat and pay buttons based on the booking's state. Each
 * tap opens a details or invitation screen.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookingItemBinding
import app.binding.SeparatorProductBinding
import app.binding.WithoutBookingLayoutBinding
import app.data.EtaService
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.tabs.bookings.details.BookingDetailsActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.invitation.InvitationActivity
import java.util.Locale

/**
 * Row order is the order of items. Each ListItem's type decides the row kind: 1 is a booking, 3 is
 * an invitation, and any other value is a separator.
 */
class BookingAdapter(private val items: List<ListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must match those in onBindViewHolder, because RecyclerView passes the
        // value from getItemViewType here.
        return when (viewType) {

            // booking row
            1 -> {
                val binding = BookingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BookingViewHolder(binding)
            }

            // invitation row
            3 -> {
                val binding = WithoutBookingLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InviteViewHolder(binding)
            }

            else -> {
                val binding = SeparatorProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TextViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null type throws here, so every ListItem must carry a type.
        return items[position].type!!
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // holder.itemViewType is the type that created this holder, so the cast matches the layout
        // inflated in onCreateViewHolder.
        when (holder.itemViewType) {
            // separator row
            2 -> (holder as TextViewHolder).bindItem(item)

            // invitation row
            3 -> (holder as InviteViewHolder).bindItem(item)

            else -> {
                // Booking rows need a non-null booking, or the !! throws.
                val booking = item.booking!!
                (holder as BookingViewHolder).bind(booking)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids follow the position rather than the booking, so they describe slots and not content.
        return position.toLong()
    }

    /// Class Definition
    class ListItem {
        var booking: Booking? = null
        var type: Int? = 0
        var text: String? = null

        constructor(booking: Booking?, type: Int?, text: String?) {
            this.booking = booking
            this.type = type
            this.text = text
        }

        companion object {


        }

    }

    class BookingViewHolder(private val binding: BookingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the most recently bound booking, so the asynchronous ETA callback can tell whether
         * this holder has since been reused for another row.
         */
        private var boundBooking: Booking? = null

        fun bind(booking: Booking) {
            boundBooking = booking

            val context = binding.rootLayout.context
            // For example, code "A12" is shown as "BOOKING #A12".
            binding.codeTextView.text = "BOOKING #" + booking.code
            binding.amountToPayTextView.text =
                "Rp" + BookingHelper.formatCurrency(booking.amountToCollect)

            val status = booking.statusEnum

            // Depends on the ordering of Booking.Status: COMPLETED and every status after it count
            // as finished. Only COMPLETED reads "Completed" and any later status reads "Canceled".
            // Finished rows get gray text and a separator-coloured icon tint.
            if (status >= Booking.Status.COMPLETED) {
                if (status == Booking.Status.COMPLETED) {
                    binding.statusTextView.text = "Status : Completed"
                } else {
                    binding.statusTextView.text = "Status : Canceled"
                }
                binding.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.graySubtitle))
                binding.iconImageView.setColorFilter(ContextCompat.getColor(context, R.color.separator))
            } else if (status == Booking.Status.PARTNER_DEPARTED) {
                // This text is a placeholder until EtaService calls back. The callback then
                // replaces it with the ETA in bold, if the row still shows this booking.
                binding.statusTextView.text = "Calculating ETA..."
                EtaService
                    .fetchEta(context, booking, object : EtaService.EtaCallback {
                        override fun onResult(etaTime: String?) {
                            // This is a reference comparison. If the holder was rebound to a
                            // different booking before the ETA arrived, this stale result is
                            // dropped instead of overwriting the new row.
                            if (boundBooking !== booking) return
                            binding.statusTextView.text =
                                HtmlCompat.fromHtml("Arriving in <b>$etaTime</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }
                    })
            } else {
                // Any status before COMPLETED other than PARTNER_DEPARTED counts as confirmed,
                // with dark text and a gold icon tint.
                binding.statusTextView.text = "Status : Confirmed"
                binding.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.darkGray))
                binding.iconImageView.setColorFilter(ContextCompat.getColor(context, R.color.gold))
            }

            val productID: Int = booking.productId
            // Maps product ids to icons. Ids 9 and 12 share the massage icon.
            when (productID) {
                1 -> {
                    binding.iconImageView.setImageResource(R.drawable.hair_icon)
                }
                2 -> {
                    binding.iconImageView.setImageResource(R.drawable.nails_icon)
                }
                9, 12 -> {
                    binding.iconImageView.setImageResource(R.drawable.massage_icon)
                }
                13 -> {
                    binding.iconImageView.setImageResource(R.drawable.laboratory_icon)
                }
                8 -> {
                    binding.iconImageView.setImageResource(R.drawable.waxing_icon)
                }
            }

            val date = booking.time!!

            // The short weekday is uppercased in the default locale, so the text reads like "MON,
            // <day month> at <time>".
            val dayOfWeak = DateUtils.formatWeekdayShort(date).uppercase(Locale.getDefault())

            binding.timeTextView.text = "$dayOfWeak, ${DateUtils.formatShortDayMonth(date)} at ${
                DateUtils.formatTime(
                    date
                )
            }"

            // Chat is offered only for statuses from ASSIGNED through PARTNER_ARRIVED, both ends
            // included, in Status order.
            if (booking.statusEnum >= Booking.Status.ASSIGNED && booking.statusEnum <= Booking.Status.PARTNER_ARRIVED) {
                if (booking.qiscusRoomId == 0L) {
                    // Without a room the chat button is hidden; the pay button and the click
                    // listeners below are still set up.
                    binding.chatButton.hide()
                } else {
                    binding.chatButton.show()
                }
            } else {
                binding.chatButton.hide()
            }

            if (booking.isPayable) {
                binding.payNowButton.show()
            } else {
                binding.payNowButton.hide()
            }

            // Listeners are reassigned on every bind, so they capture this booking and not one
            // from an earlier use of the holder.
            binding.chatButton.setOnClickListener {
                onChatClick(context, booking, it!!)
            }

            binding.payNowButton.setOnClickListener {
                onPayNowClick(context, booking, it!!)
            }

            binding.rootLayout.setOnClickListener {
                onDetailsClick(context, booking, it!!)
            }

        }

        companion object {
            @JvmStatic
            fun onChatClick(context: Context, booking: Booking, view: View) {
                val intent = Intent(context, BookingDetailsActivity::class.java)
                intent.putExtra("bookingID", booking.id)
                intent.putExtra("openChatRoom", true)
                context.startActivity(intent)
            }

            @JvmStatic
            fun onPayNowClick(context: Context, booking: Booking, view: View) {
                val intent = Intent(context, BookingDetailsActivity::class.java)
                intent.putExtra("bookingID", booking.id)
                intent.putExtra("payNow", true)
                context.startActivity(intent)
            }

            @JvmStatic
            fun onDetailsClick(context: Context, booking: Booking, view: View) {
                val intent = Intent(context, BookingDetailsActivity::class.java)
                intent.putExtra("bookingID", booking.id)
                context.startActivity(intent)
            }

        }
    }


    class TextViewHolder(private val binding: SeparatorProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: ListItem) {
            // Separator rows only display the ListItem's text as a heading.
            binding.titleTextView.text = item.text
        }

    }

    class InviteViewHolder(private val binding: WithoutBookingLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: ListItem) {

            // The invitation message comes from the ListItem's text, and the share button opens
            // InvitationActivity.
            binding.shareTextView.text = item.text

            binding.shareButton.setOnClickListener {
                onInviteClick(it!!)
            }

        }

        companion object {
            @JvmStatic
            fun onInviteClick(view: View) {
                // Uses the tapped view's context to start the activity, so it needs no reference
                // kept to the adapter or holder.
                val context = view.context
                val intent = Intent(context, InvitationActivity::class.java)
                context.startActivity(intent)
            }
        }

    }

}
