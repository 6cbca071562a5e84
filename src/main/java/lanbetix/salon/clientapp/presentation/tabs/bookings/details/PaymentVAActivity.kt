/*
 * Shows how to pay a booking or voucher order through a bank virtual account, using only intent
 * extras. onCreate reads the account number, the amount and the payment type. It then picks either
 * the MANDIRI layout, which has a biller code and a bill code, or the generic single-number
 * layout, and builds a matching list of steps that InstructionsAdapter shows as a numbered list.
 * Copy buttons go through copyToClipboard. When a voucher order id is present, a status button
 * opens the voucher order details screen in a fresh task.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityPaymentVaBinding
import app.binding.ListOfInstructionPaymentBinding
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.PaymentMethod
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.presentation.BaseActivity
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.order.details.GiftVoucherOrderDetailsActivity

class PaymentVAActivity : BaseActivity() {

    private lateinit var binding: ActivityPaymentVaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentVaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The payment status button is only offered for voucher orders
        val voucherOrderId = intent.getIntExtra("voucherOrderID", 0)
        // An id of 0, which is also the default when the extra is missing, takes the booking path:
        // the status button is hidden and the standard toolbar is set up instead of flattening the
        // action bar.
        if (voucherOrderId != 0) {
            supportActionBar!!.elevation = 0f
            binding.checkPaymentStatusButton.show()
            binding.checkPaymentStatusButton.setOnClickListener {
                openVoucherOrderDetails(voucherOrderId)
            }
        } else {
            binding.checkPaymentStatusButton.hide()
            setupToolbar("", null, 0, 0, true)
        }

        // Starts as a single empty string, so a type that matches none of the three branches below
        // shows one row numbered "1." with no text.
        var instructions = listOf("")

        // vaNumber must be present in the intent, or the not-null assertion throws;
        // virtualAccountType carries a PaymentMethod ordinal and defaults to 0.
        val vaNumber = intent.getStringExtra("vaNumber")!!
        val amountToCollect = intent.getDoubleExtra("amountToCollect", 0.0)
        val paymentMethod = intent.getIntExtra("virtualAccountType", 0)
        // MANDIRI payments use a biller code plus a bill code, so this branch swaps in its own
        // layout with two copy buttons, shows the VA number as the bill code and also requires the
        // billerCode extra.
        if (paymentMethod == PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT.ordinal) {
            binding.vaNumberLayout.setVisibility(View.GONE)
            binding.mandiriLayout.setVisibility(View.VISIBLE)
            val biller = intent.getStringExtra("billerCode")!!
            binding.paymentMethodTextView.setText("MANDIRI Virtual Account")
            binding.accountDetailsTitleTextView.setText("MANDIRI Virtual Account Details")
            binding.billerCodeTextView.setText(biller)
            binding.billCodeTextView.setText(vaNumber)
            binding.copyBillerCodeButton.setOnClickListener { this@PaymentVAActivity.copyToClipboard(biller) }
            binding.copyBillCodeButton.setOnClickListener { this@PaymentVAActivity.copyToClipboard(vaNumber) }

            // The steps embed the actual biller and bill code, so the user can follow them without
            // copying from the fields above.
            instructions = listOf(
                "Login to Mandiri Mobile Banking.",
                "Select Payment menu.",
                "Select multipayment",
                "Change Service Provider to $biller",
                "Enter your Bill Code: $vaNumber",
                "Click Next",
                "Double Check your name and the payment amount",
                "Click Confirm and follow the instructions to complete your payment"
            )
        } else {
            binding.vaNumberLayout.setVisibility(View.VISIBLE)
            binding.mandiriLayout.setVisibility(View.GONE)
            // Every other type uses the single-number layout; its display name comes from the enum
            // lookup, which must not return null for the given ordinal.
            val paymentName: String = PaymentMethod.getValueByOrdinal(paymentMethod)!!
            binding.paymentMethodTextView.setText(paymentName)
            binding.accountDetailsTitleTextView.setText("$paymentName Number")
            binding.vaNumberTextView.setText(vaNumber)
            binding.copyVaNumberButton.setOnClickListener { this@PaymentVAActivity.copyToClipboard(vaNumber) }
            // Only BCA and BNI get their own steps; any other type keeps the default list.
            if (paymentMethod == PaymentMethod.BCA_VA.ordinal) {
                instructions = listOf(
                    "Login to BCA Mobile",
                    "Select m-Transfer",
                    "Select BCA Virtual Account",
                    "Enter $vaNumber",
                    "Enter your PIN",
                    "Payment is successful"
                )
            } else if (paymentMethod == PaymentMethod.BNI_VA.ordinal) {
                instructions = listOf(
                    "Login to BNI Mobile Banking",
                    "Select Transfer menu",
                    "Select Virtual Account Billing",
                    "Enter $vaNumber",
                    "Confirm your transaction and enter your password",
                    "Payment is successful"
                )
            }
        }

        // The amount defaults to 0.0 when the extra is missing and is shown after an IDR prefix.
        binding.amountTextView.setText("IDR " + BookingHelper.formatCurrency(amountToCollect))

        binding.instructionsRecyclerView.setAdapter(InstructionsAdapter(instructions))
    }

    /**
     * Puts the text on the system clipboard as an unlabeled plain-text clip and confirms with a
     * short toast; every copy button on this screen calls it.
     */
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the voucher order details for the same id; NEW_TASK together with CLEAR_TASK clears
     * the current task, so back navigation cannot return to this payment screen.
     */
    private fun openVoucherOrderDetails(voucherOrderID: Int) {
        val intent = Intent(this, GiftVoucherOrderDetailsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("voucherOrderID", voucherOrderID)
        }
        startActivity(intent)
    }

    /**
     * Shows each instruction string as one row; the list is fixed when the adapter is built and is
     * never updated.
     */
    inner class InstructionsAdapter(private val instructions: List<String>) :
        RecyclerView.Adapter<InstructionsAdapter.InstructionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
            val binding = ListOfInstructionPaymentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return InstructionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
            val instruction = instructions[position]
            // Numbering is one-based, so position 0 shows "1." and the last MANDIRI step, at
            // position 7, shows "8.".
            holder.binding.numberTextView.text = "${position + 1}."
            holder.binding.descriptionTextView.text = instruction
        }

        override fun getItemCount(): Int = instructions.size

        inner class InstructionViewHolder(val binding: ListOfInstructionPaymentBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
