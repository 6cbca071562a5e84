package lanbetix.salon.clientapp.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.concurrent.TimeUnit

/**
 * Sets and cancels the alarm that BookingReminderHandler receives to bring the user back to the
 * stored skill's services.
 */
object BookingReminderAlarm {
    private const val REQUEST_CODE = 7301
    private val DELAY_MILLIS = TimeUnit.DAYS.toMillis(1)

    // Replaces any pending reminder; it fires a day from now with the skill selected now.
    fun scheduleReminder(context: Context) {
        val skillId = AppPreferences(context).getInt("skillID")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_MILLIS, pendingIntent(context, skillId))
    }

    fun schedule(context: Context) = scheduleReminder(context)

    fun cancelReminder(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent(context, 0))
    }

    fun cancelReminderAlarm(context: Context) = cancelReminder(context)

    // Extras don't take part in matching, so the cancel finds the alarm set with any skill.
    private fun pendingIntent(context: Context, skillId: Int): PendingIntent {
        val intent = Intent(context, BookingReminderHandler::class.java).putExtra("skillID", skillId)
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
