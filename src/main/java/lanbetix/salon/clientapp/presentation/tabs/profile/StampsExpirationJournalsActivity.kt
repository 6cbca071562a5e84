/*
 * Shows when the user's stamps expire. Each resume requests the expiration entries and converts
 * every JSON entry into an `ExpirationJournal` holding a stamp count and a parsed date, keeping
 * the server's order. It then installs a new adapter built from that list. A progress dialog is
 * shown before the request and dismissed on either outcome, and errors go to
 * `ApiHelper.handleError`. Each row shows the count and the date in long format.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StampsExpirationJournalsBinding
import app.binding.StampsPointBinding
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.presentation.BaseActivity
import java.util.Date
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener
import salon.api.ApiHelper

class StampsExpirationJournalsActivity : BaseActivity() {
    private lateinit var binding: StampsExpirationJournalsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StampsExpirationJournalsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setupToolbar(null, null, 10, 0, false)
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, so returning to this screen reloads the list.
        val progressDialog = DialogHelper.showProgressDialog(this@StampsExpirationJournalsActivity)
        progressDialog.show()

        ApiHelper.get(
            "/api/users/get-stamps-validity",
            ApiHelper.buildParams(this@StampsExpirationJournalsActivity),
            object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    val journalsResponse = response.getJSONArray("expiration_journals")
                    val journals = ArrayList<ExpirationJournal>()
                    val noOfJournals = journalsResponse.length()
                    for (i in 0 until noOfJournals) {
                        val journal = journalsResponse.getJSONObject(i)
                        // `getInt` and `getString` throw if an entry lacks "stamps_to_expire" or
                        // "expiration_date".
                        val stampsToExpire = journal.getInt("stamps_to_expire")
                        val expirationDate =
                            DateUtils.parseDateTime(journal.getString("expiration_date"))
                        journals.add(
                            ExpirationJournal(
                                stampsToExpire, expirationDate
                            )
                        )
                    }
                    // A fresh adapter replaces any earlier one instead of updating it in place.
                    binding.recyclerView.adapter = ExpirationJournalAdapter(journals)
                    // The `isShowing` check avoids dismissing a dialog that is no longer shown.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }

                override fun onError(anError: ANError) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    ApiHelper.handleError(this@StampsExpirationJournalsActivity, anError)
                }
            })
    }

    /**
     * Equality, hashing and `toString` depend only on the count and the date.
     */
    class ExpirationJournal(
        val stampsToExpire: Int,
        val expirationDate: Date
    ) {
        override fun toString(): String {
            return "ExpirationJournal(point=$stampsToExpire, date=$expirationDate)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExpirationJournal) return false

            if (stampsToExpire != other.stampsToExpire) return false
            if (expirationDate != other.expirationDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = stampsToExpire
            // The hash combines the fields in the usual way, for example 5 stamps gives 31 × 5
            // plus the date's hash.
            result = 31 * result + expirationDate.hashCode()
            return result
        }


    }

    /**
     * The adapter keeps the list it was given and never changes it; rows map one-to-one to its
     * indices.
     */
    class ExpirationJournalAdapter(val journals: ArrayList<ExpirationJournal>) : RecyclerView.Adapter<ExpirationJournalAdapter.ExpirationJournalViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpirationJournalViewHolder {
            val binding = StampsPointBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExpirationJournalViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return journals.size
        }

        fun bindJournal(holder: ExpirationJournalViewHolder, i: Int) {
            val journal = journals[i]

            holder.binding.stampsPointTextView.text = journal.stampsToExpire.toString()
            holder.binding.expireDateTextView.text = DateUtils.formatLongDate(journal.expirationDate, true)

        }

        override fun onBindViewHolder(holder: ExpirationJournalViewHolder, i: Int) {
            bindJournal(holder, i)
        }

        inner class ExpirationJournalViewHolder(val binding: StampsPointBinding) : RecyclerView.ViewHolder(binding.rootView)
    }


}
