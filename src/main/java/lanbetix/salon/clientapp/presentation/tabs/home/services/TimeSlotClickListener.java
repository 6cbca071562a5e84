/*
 * Holds a date plus location and service details that are fixed at construction; onClick passes
 * all of them, along with the clicked view, to the static
 * AlternativeTimeSelectionActivity.handleConfirmClick.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services;

import android.view.View;

import java.util.Date;

public final class TimeSlotClickListener implements View.OnClickListener {
   public final Date date;
   public final AlternativeTimeSelectionActivity activity;
   public final double latitude;
   public final double longitude;
   public final String locationName;
   public final String serviceName;
   public final int serviceId;

   @Override
   public void onClick(View view) {
      // A listener carries exactly one date, so each view that should confirm a different time
      // needs its own instance.
      AlternativeTimeSelectionActivity.handleConfirmClick(this.date, this.activity, this.latitude, this.longitude, this.locationName, this.serviceName, this.serviceId, view);
   }

   public TimeSlotClickListener(Date date, AlternativeTimeSelectionActivity activity, double latitude, double longitude, String locationName, String serviceName, int serviceId) {
      this.date = date;
      this.activity = activity;
      this.latitude = latitude;
      this.longitude = longitude;
      this.locationName = locationName;
      this.serviceName = serviceName;
      this.serviceId = serviceId;
   }
}
