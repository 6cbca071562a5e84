/*
 * Lists service categories read from the default Realm as skills with ids 1, 2, 8, 9, 12 and 13,
 * sorted by id, each drawn as a banner with its name. Binding picks a bundled banner per id. For
 * skill 13 while the remote health switch is off, binding hides the name and shows a coming-soon
 * overlay instead. A tap on a coming-soon row only shows a dialog. Any other tap resets booking
 * preferences, saves the chosen skill id and opens product selection.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListOfSkillsBinding
import app.data.Skill
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.FirebaseRemoteConfig
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import io.realm.Realm
import io.realm.RealmResults
import com.facebook.drawee.drawable.ScalingUtils

class ServiceAdapter(private val context: Context) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {
    /**
     * Queried once, when the adapter is built. Rows follow ascending id, and a listed id absent
     * from Realm has no row.
     */
    private val services : RealmResults<Skill> = Realm.getDefaultInstance().where(Skill::class.java).`in`("id", arrayOf<Int>(1, 2, 8, 9, 12, 13)).sort("id").findAll()
    /**
     * Built on first use, so only a click that passes the coming-soon check creates it.
     */
    private val preferences by lazy { AppPreferences(context) }

    inner class ServiceViewHolder(val binding: ListOfSkillsBinding) : RecyclerView.ViewHolder(binding.root)

    private fun isComingSoon(id: Int): Boolean {
        /**
         * Only skill 13 can be coming soon, and only while FirebaseRemoteConfig.isHealthServiceEnabled() is false.
         */
        return !FirebaseRemoteConfig.isHealthServiceEnabled() && id == 13
    }

    private fun bindService(holder: ServiceViewHolder, position: Int) {
        val binding = holder.binding
        val service = services[position]!!

        val id = service.id
        val name = service.name
        binding.skillNameTextView.text = name

        // banner image per skill id
        when (id) {
            1 -> binding.imageBanner.hierarchy.setPlaceholderImage(R.drawable.banner_hair, ScalingUtils.ScaleType.CENTER_CROP)
            2 -> binding.imageBanner.hierarchy.setPlaceholderImage(R.drawable.banner_nail, ScalingUtils.ScaleType.CENTER_CROP)
            8 -> binding.imageBanner.hierarchy.setPlaceholderImage(R.drawable.banner_waxing, ScalingUtils.ScaleType.CENTER_CROP)
            9 -> binding.imageBanner.hierarchy.setPlaceholderImage(R.drawable.banner_massage, ScalingUtils.ScaleType.CENTER_CROP)
            12 -> {
                binding.imageBanner.hierarchy.setPlaceholderImage(R.drawable.banner_pregnancy, ScalingUtils.ScaleType.CENTER_CROP)
                binding.skillNameTextView.text = "Pregnancy"
            }
            13 -> binding.imageBanner.hierarchy.setPlaceholderImage(R.drawable.banner_antigen, ScalingUtils.ScaleType.CENTER_CROP)
        }

        // The click passes the skill id rather than the position, so onServiceClick works from the
        // id alone.
        binding.contentLayout.setOnClickListener { view: View ->
            onServiceClick(id, view)
        }

        // Both visibilities are set on each bind because holders are recycled. Example: with the
        // switch off, the row for id 13 shows the overlay and hides its name, while id 1 shows its
        // name.
        if (isComingSoon(id)) {
            binding.comingSoonLayout.visibility = View.VISIBLE
            binding.skillNameTextView.visibility = View.GONE
        } else {
            binding.comingSoonLayout.visibility = View.GONE
            binding.skillNameTextView.visibility = View.VISIBLE
        }
    }

    fun onServiceClick(serviceId: Int, view: View) {
        // The remote flag is read again at click time rather than taken from the bound row.
        if (isComingSoon(serviceId)){
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Coming Soon")
            builder.setMessage("We are working hard to provide the best for you! Please come back later.")
            builder.setPositiveButton("OK") { dialog, which -> dismissDialog(dialog, which) }
            builder.show()
            return
        }
        // The booking preferences are cleared first and the skill id is written afterwards, so the
        // new id is what is stored when product selection starts.
        Booking.clearPreferences(context)
        preferences.putInt("skillID", serviceId)
        context.startActivity(Intent(context, ProductSelectionActivity::class.java))
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////// overrides //////////////////////////////////////////////////////////////////////////////////////
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListOfSkillsBinding.inflate(inflater, parent, false)
        return ServiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        bindService(holder, position)
    }

    companion object{
        /**
         * Closes the coming-soon dialog by cancelling it; the button index is ignored.
         */
        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
}
