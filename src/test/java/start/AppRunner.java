/*
 * Drives the app under Robolectric as a person and the system would. launch resolves the package's
 * launcher intent, start builds and resumes the activity an intent names, and follow keeps
 * settling time and starting each activity of this package that was asked for, until a long run of
 * rounds starts nothing. settle is the shared clock step that follow and the tests both use. tap,
 * texts, draw and snapshot then act on or read the view tree that results. All state lives in
 * Robolectric's main looper and in the shadow application's queue of started intents, which follow
 * drains.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app from its launcher as the system would: the manifest's launcher activity, then every
 * activity the app starts, until nothing new is started. The start command and the tests use it.
 */
public final class AppRunner {
    private AppRunner() {
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is built directly; follow then picks up every screen it goes on to
        // start.
        return follow(start(intent));
    }

    /** Starts the activity the intent names, created, started and resumed. */
    public static Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's component name, and setup runs create, start,
            // post-create, resume and visible, so the activity it returns is already on screen.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass and opens each activity started meanwhile; answers the one on top. */
    public static Activity follow(Activity top) {
        Application app = RuntimeEnvironment.getApplication();
        // quiet counts rounds in a row that start no new screen, and any start resets it. The loop
        // ends only after 30 quiet rounds, each of which moves the looper clock on by a second, so
        // about 30 simulated seconds must pass with nothing new started.
        for (int quiet = 0; quiet < 30; ) {
            settle();
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            // Intents aimed at other packages, such as system settings, are taken off the queue
            // without being started and count as quiet rounds.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                top = start(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return top;
    }

    /** Runs the main looper, lets background threads finish and moves the clock on by a second. */
    public static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            // The real sleep gives background threads a moment to finish and post to the main
            // looper. The second idle then runs what they posted, along with any tasks due within
            // the next second.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks the view as a finger would: it must be shown, have a size, be on screen once scrolled
     * to, and carry a word (its text, its description, or a shown text inside it).
     */
    public static void tap(View view) {
        // Scrolling the view on screen and idling first lets layout run, so the size and
        // visibility checks below see the view where it ends up.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String word = word(view);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(new Rect()) || word.isEmpty()) {
            throw new AssertionError("a user cannot tap " + view + ": shown " + view.isShown() + ", "
                    + view.getWidth() + "x" + view.getHeight() + ", word '" + word + "'");
        }
        view.performClick();
    }

    private static String word(View view) {
        // Tries the view's own text, then its content description, then, depth first, the first
        // shown child that has a word. A layout holding an icon and a shown TextView reading Next
        // answers Next.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            return view.getContentDescription().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String word = group.getChildAt(i).isShown() ? word(group.getChildAt(i)) : "";
                if (!word.isEmpty()) {
                    return word;
                }
            }
        }
        return "";
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view's whole subtree is skipped. The walk is pre-order, so a group's own text
        // comes before its children's.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the window as its first frame would: a view that cannot draw throws here. */
    public static void draw(android.view.Window window) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = window.getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Draws the activity at a phone's size into a PNG. */
    public static void snapshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the view tree at exactly 1080 by 2280 pixels, whatever size the
        // window had before, so every picture has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2280);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
