/*
 * Prints where a launch from the launcher ends up: the activity on top, the texts it shows, and
 * the path of a 1080 by 2280 PNG of it under target. Native graphics mode makes the snapshot draw
 * real pixels.
 */
package start;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import app.ads2.AdsUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * README's start command (not part of `mvn test`: its name is no test name): starts the app from
 * its launcher and reports the screen it reaches. -Dstart.returning=true starts it as a user who
 * finished onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads a JVM system property and is false when the property is unset.
        // The three flags mark the language, permissions and default-dialer screens as done, as
        // StartTest's returningUser does.
        if (Boolean.getBoolean("start.returning")) {
            AdsUtilsKt.getPrefs(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("language_shown", true).putBoolean("permission_screen", true)
                    .putBoolean("is_set_default_shown", true).commit();
        }
        Activity top = AppRunner.launch();
        File png = new File("target/start.png");
        AppRunner.snapshot(top, png);
        System.out.println("On screen: " + top.getClass().getName());
        System.out.println("Texts: " + AppRunner.texts(top));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
