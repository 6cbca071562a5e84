package lanbetix.salon.clientapp

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): opens the app by its launcher intent against the backend stand-in, follows the
 * screens the launcher hands on to, prints the one it lands on and pictures it in target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        var activity = AppDriver.launcher()
        while (true) activity = AppDriver.next(activity) ?: break
        println("Backend stand-in: " + AppDriver.server.url())
        println("Screen: " + activity.javaClass.name)
        print(AppDriver.dump(activity.window.decorView))
        AppDriver.picture(activity, File(System.getProperty("screen", "target/screen.png")))
    }
}
