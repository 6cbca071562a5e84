package lanbetix.salon.clientapp

import com.androidnetworking.internal.InternalNetworking
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Before each test sets its app up, lets the last test's requests finish and drops what their answers posted to the
 * main thread after that test ended: run then, they would meet the new test's half-built app.
 */
class DropLateAnswers : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val end = System.currentTimeMillis() + 10_000
        while (InternalNetworking.getClient().dispatcher.let { it.runningCallsCount() + it.queuedCallsCount() } > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        ShadowPausedLooper.resetLoopers()
    }
}
