package lanbetix.salon.clientapp.core

import lanbetix.salon.clientapp.R

/**
 * The app's feature flags. Their values come from res/values/remote_config.xml, read again by
 * fetchAndActivate.
 */
object FirebaseRemoteConfig {
    private var values: Map<Int, Boolean>? = null

    fun fetchAndActivate() {
        val resources = App.instance.resources
        values = listOf(R.bool.remote_chat_enabled, R.bool.remote_antigen_check_enabled,
            R.bool.remote_partner_vaccine_enabled, R.bool.remote_health_service_enabled)
            .associateWith { resources.getBoolean(it) }
    }

    private fun get(key: Int): Boolean {
        if (values == null) fetchAndActivate()
        return values!![key]!!
    }

    fun isChatEnabled() = get(R.bool.remote_chat_enabled)

    fun isAntigenCheckEnabled() = get(R.bool.remote_antigen_check_enabled)

    fun isPartnerVaccineEnabled() = get(R.bool.remote_partner_vaccine_enabled)

    // Health/lab services (skill 13) can be booked; otherwise they show "coming soon".
    fun isHealthServiceEnabled() = get(R.bool.remote_health_service_enabled)
}
