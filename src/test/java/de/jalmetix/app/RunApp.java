/*
 * Starts the app's launcher activity, or the class named by -Dapp.activity, under Robolectric and
 * follows every activity the app itself starts after it. Once awaitNextActivity returns null, the
 * last screen's view tree is printed as an indented list of classes, resource ids and texts. When
 * -Dapp.screenshot is set, the screen is also laid out at 480 by 800 pixels and written as a PNG
 * file. Every printed line starts with "RunApp:" so its output can be found in the Maven log.
 */
package de.jalmetix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: starts the app's launcher activity under Robolectric and prints its view tree.
 * Its name does not match Surefire's default includes, so a plain `mvn test` skips it; run it with
 *   mvn test -Dtest=RunApp [-Dapp.activity=de.jalmetix.main.RMRootView] [-Dapp.screenshot=target/app.png -Drobolectric.graphicsMode=NATIVE]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to the console along with the printed tree.
        ShadowLog.stream = System.out;
        Application app = AppStart.device();
        Intent intent;
        String forced = System.getProperty("app.activity");
        if (forced != null && !forced.isEmpty()) {
            // A forced activity is started by its class name alone.
            intent = new Intent().setClassName(app, forced);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        System.out.println("RunApp: application=" + app.getClass().getName() + " package=" + app.getPackageName() + " launching " + intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = AppStart.follow(intent);
        // follow the activities the app starts by itself (the splash screen starts the first main screen)
        for (Intent next; (next = AppStart.awaitNextActivity(Duration.ofSeconds(20))) != null; ) {
            System.out.println("RunApp: the app starts " + next.getComponent().getClassName());
            c = AppStart.follow(next);
        }
        // Runs one second of main looper time so the last screen's posted work ends before it is
        // printed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View root = c.get().getWindow().getDecorView();
        System.out.println("RunApp: screen " + c.get().getClass().getName());
        dump(root, 0);
        String shot = System.getProperty("app.screenshot");
        if (shot != null && !shot.isEmpty()) {
            // The view is measured and laid out at exactly 480 by 800 before drawing, since draw
            // needs a laid-out size.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                         View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // Quality 100 is ignored for PNG, which is lossless.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("RunApp: screenshot written to " + shot);
        }
    }

    private static void dump(View v, int depth) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids without a resource entry make getResourceEntryName throw; the id is then left
            // out of the line.
            try { id = " @" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        // Indents two spaces per level of depth, so each child sits under its parent.
        System.out.println("RunApp: " + "  ".repeat(depth) + v.getClass().getName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
