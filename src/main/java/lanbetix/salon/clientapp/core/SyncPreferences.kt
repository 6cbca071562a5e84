package lanbetix.salon.clientapp.core

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Throttles for background syncs and pop-ups, kept in AppPreferences: the last sync time per key
 * and a shown count.
 */
object SyncPreferences {

    // True when the key was never synced or its last sync is at least intervalMinutes old.
    fun shouldSync(context: Context, key: String, intervalMinutes: Int): Boolean {
        val lastSync = AppPreferences(context).getLong(key)
        return System.currentTimeMillis() - lastSync >= TimeUnit.MINUTES.toMillis(intervalMinutes.toLong())
    }

    fun isSyncDue(context: Context, key: String, intervalMinutes: Int) = shouldSync(context, key, intervalMinutes)

    fun isExpired(context: Context, key: String, intervalMinutes: Int) = shouldSync(context, key, intervalMinutes)

    fun markSynced(context: Context, key: String) {
        AppPreferences(context).putLong(key, System.currentTimeMillis())
    }

    fun updateLastSyncTime(context: Context, key: String) = markSynced(context, key)

    fun canShowPopup(context: Context, key: String, maxTimes: Int): Boolean = AppPreferences(context).getInt(key) < maxTimes

    fun markPopupShown(context: Context, key: String) {
        val preferences = AppPreferences(context)
        preferences.putInt(key, preferences.getInt(key) + 1)
    }
}
