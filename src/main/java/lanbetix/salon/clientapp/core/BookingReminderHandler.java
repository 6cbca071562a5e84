/*
 * Reacts to a received broadcast by saving the intent's skill id in app preferences, opening the
 * product selection screen, and then broadcasting a request to close system dialogs.
 */
package lanbetix.salon.clientapp.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity;

public final class BookingReminderHandler extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      // A null context or intent makes the receiver do nothing.
      if(context != null && intent != null) {
         // A missing extra falls back to 0, and that 0 is still stored.
         int skillID = intent.getIntExtra("skillID", 0);
         (new AppPreferences(context)).putInt("skillID", skillID);
         Intent bookingIntent = new Intent(context, ProductSelectionActivity.class);
         bookingIntent.setFlags(268435456);
         context.startActivity(bookingIntent);
         // Sent after the activity is started, so that open system dialogs are dismissed once the
         // screen is opening.
         Intent closeNotification = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
         context.sendBroadcast(closeNotification);
      }

   }
}
