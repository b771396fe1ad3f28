package vn.briveren.digo.citizens.tools;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import vn.briveren.digo.citizens.module.main.MainActivity;

/**
 * Not a test (surefire's name patterns skip it): the body of AppLauncher. Launches MainActivity, prints the screen,
 * then reads commands standing in for a finger: tap ID|TEXT, type ID TEXT, back, show, shot FILE.png, quit. An
 * activity that the one on screen starts is shown over it; one that finishes gives the screen back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenRun {
    @Test
    public void run() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The activities on screen, the top one last: one that the top one starts is shown over it.
            java.util.Deque<android.app.Activity> shown = new java.util.ArrayDeque<>();
            android.app.Activity a = c.get();
            shown.push(a);
            Screen.settle(3000);
            System.out.print(Screen.dump(a));
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+", 3);
                String out;
                switch (w[0]) {
                    case "quit":
                        return;
                    case "tap":
                        out = Screen.tap(a, line.trim().substring(4).trim()) ? null : "no such view";
                        break;
                    case "type":
                        out = w.length == 3 && Screen.type(a, w[1], w[2]) ? null : "no such field";
                        break;
                    case "back":
                        a.onBackPressed();
                        out = null;
                        break;
                    case "shot":
                        Screen.shot(a, new File(w.length > 1 ? w[1] : "target/screen.png"));
                        out = "wrote " + (w.length > 1 ? w[1] : "target/screen.png");
                        break;
                    case "show":
                    case "":
                        out = null;
                        break;
                    default:
                        out = "commands: tap ID|TEXT, type ID TEXT, back, show, shot FILE.png, quit";
                }
                Screen.settle(1500);
                for (android.app.Activity next; (next = Screen.follow(a)) != null; Screen.settle(1500)) {
                    shown.push(a = next);
                }
                while (a.isFinishing() && shown.size() > 1) {
                    android.app.Activity done = shown.pop();
                    a = shown.peek();
                    // The result it set goes back to the one under it, which started it for that result.
                    org.robolectric.shadows.ShadowActivity result = org.robolectric.Shadows.shadowOf(done);
                    if (result.getResultIntent() != null) {
                        org.robolectric.Shadows.shadowOf(a).receiveResult(done.getIntent(), result.getResultCode(), result.getResultIntent());
                        Screen.settle(500);
                    }
                }
                if (out != null) {
                    System.out.println(out);
                }
                System.out.print(Screen.dump(a));
                if (a.isFinishing() || Looper.getMainLooper() == null) {
                    return;
                }
            }
        }
    }
}
