/*
 * Groups pending app events into one SessionEventsState per access-token/app-id pair, kept in a
 * shared map. Events arrive one at a time through addEvent or in bulk from loaded persisted
 * events. Both paths go through getOrCreateAccumulator, which builds a state lazily from the
 * device's attribution identifiers and anonymous device GUID. Every method is synchronized on the
 * instance, so map reads and writes never interleave. When attribution identifiers are
 * unavailable, no state is created and that pair's events are dropped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.events

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.FacebookSdk
import com.facebook.internal.AttributionIdentifiers

internal class SessionEventStore {
  val stateMap = HashMap<AccessTokenAppIdPair, SessionEventsState>()

  @Synchronized
  fun addEvent(accessTokenAppId: AccessTokenAppIdPair, event: AppEvent) {
    val state: SessionEventsState? = getOrCreateAccumulator(accessTokenAppId)
    state?.addEvent(event)
  }

  /**
   * Accumulate loaded session events.
   *
   * @param persistedEvents the loaded session events.
   */
  @Synchronized
  fun addPersistedEvents(persistedEvents: PersistedEvents?) {
      if (persistedEvents == null) {
        return
      }
    
    for ((key, value) in persistedEvents.entrySet()) {
      // A pair whose state cannot be created is skipped, so its persisted events are discarded
      // rather than kept for a later attempt.
      val state: SessionEventsState = getOrCreateAccumulator(key) ?: continue
      
      for (event in value) {
        state.addEvent(event)
      }
    }
  }

  @Synchronized
  fun getAccumulator(accessTokenAppId: AccessTokenAppIdPair): SessionEventsState? {
    return stateMap[accessTokenAppId]
  }

  @Synchronized
  fun getEventCount(): Int {
    var count = 0
    for (state in stateMap.values) {
      // Totals across all pairs; two states holding 3 and 5 events give 8.
      count += state.accumulatedEventCount
    }
    return count
  }

  @Synchronized
  fun getOrCreateAccumulator(accessTokenAppId: AccessTokenAppIdPair): SessionEventsState? {
    var state = stateMap[accessTokenAppId]
    if (state == null) {
      val context = FacebookSdk.getApplicationContext()
      val attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
      if (attributionIdentifiers != null) {
        state =
            SessionEventsState(
                attributionIdentifiers,
                AppEventsLogger.getAnonymousAppDeviceGUID(context)
            )
      }
    }
    if (state == null) {
      return null
    }
    // For an existing state this rewrites the same entry; for a new one it registers the state so
    // later calls reuse it.
    stateMap[accessTokenAppId] = state
    return state
  }

  @Synchronized fun getAccessTokenAppIdPairs(): Set<AccessTokenAppIdPair> = stateMap.keys
}
