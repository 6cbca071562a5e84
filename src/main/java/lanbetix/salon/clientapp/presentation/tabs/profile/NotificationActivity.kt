/*
 * Lists stored pop-ups of the INFO, PASSIVE and WEBSITE types, newest first, and opens the detail
 * screen for a tapped row. The activity owns a Realm instance for its whole lifetime. The query
 * results and the adapter that reads them depend on that instance, so it is closed only in
 * onDestroy.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListOfNotificationsBinding
import app.binding.NotificationActivityBinding
import lanbetix.salon.clientapp.models.PopUp
import lanbetix.salon.clientapp.presentation.BaseActivity
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class NotificationActivity : BaseActivity() {

    private lateinit var binding: NotificationActivityBinding
    private lateinit var popUps: RealmResults<PopUp>
    private lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationActivityBinding.inflate(layoutInflater);
        setContentView(binding.root)
        setupToolbar(null, null, 0, 0, false)
        realm = Realm.getDefaultInstance()
        // Types are stored as enum ordinals, so the filter matches ordinal values; sorting by date
        // in descending order puts the newest pop-up first.
        popUps = realm.where(PopUp::class.java).`in`("type", arrayOf(
                PopUp.Type.INFO.ordinal, PopUp.Type.PASSIVE.ordinal, PopUp.Type.WEBSITE.ordinal
        )).findAll().sort("date", Sort.DESCENDING)

        val adapter = PopUpAdapter(this, popUps)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isFocusable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    /**
     * Reads rows directly from the query results, so the row count and row contents come from the
     * Realm query rather than from a copied list.
     */
    class PopUpAdapter(private val activity: NotificationActivity, private val popUps: RealmResults<PopUp>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopUpViewHolder {
            val binding = ListOfNotificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false);
            return PopUpViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return popUps.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            bindPopUp(viewHolder as PopUpViewHolder, position)
        }

        private fun bindPopUp(viewHolder: PopUpViewHolder, position: Int) {
            // The non-null assertion relies on position staying below popUps.size, as reported by
            // getItemCount.
            val popUp = popUps[position]!!
            val binding = viewHolder.binding

            binding.titleTextView.text = popUp.title
            binding.bodyTextView.text = popUp.content
            // Each bind sets a fresh listener that captures this row's pop-up, so a recycled
            // holder opens the item it currently shows.
            binding.rootLayout.setOnClickListener { openPopUpDetail(popUp, it) };
        }

        private fun openPopUpDetail(popUp: PopUp, view: View) {
            val intent = Intent(view.context, NotificationDetailActivity::class.java)
            // Only the id is passed; the detail screen looks the pop-up up again in Realm.
            intent.putExtra("popUpID", popUp.id);
            view.context.startActivity(intent)
        }

        inner class PopUpViewHolder(val binding: ListOfNotificationsBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
