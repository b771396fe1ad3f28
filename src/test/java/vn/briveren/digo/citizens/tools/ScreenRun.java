package vn.briveren.digo.citizens.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.briveren.digo.citizens.module.main.MainActivity;

/**
 * Not a test (surefire's name patterns skip it): the body of AppLauncher. Launches MainActivity on a Phone, prints the
 * screen (the activity, then the dialogs and popups above it, the top one last, the toast, new system notifications
 * and a waiting system request), then reads commands standing in for a finger: tap ID|TEXT|CLASS [#N], type ID [#N]
 * TEXT, back, date DD/MM/YYYY, link TEXT, pick FILE, push ID, show, shot FILE.png, quit. tap and type act in the top
 * window first and scroll the lists to reach a row not shown yet; #N names the Nth of the views so named. An activity
 * that the one on screen starts is shown over it; one that finishes gives the screen back. The window is drawn after
 * each command, as a screen does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenRun {
    private static final String COMMANDS = "commands: tap ID|TEXT|CLASS [#N], type ID [#N] TEXT, back, date DD/MM/YYYY,"
            + " link TEXT, pick FILE, push ID, show, shot FILE.png, quit";
    /** The activities on screen, the top one last: one that the top one starts is shown over it. */
    private final Deque<Activity> shown = new ArrayDeque<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private Activity a;
    private Phone phone;

    @Test
    public void run() throws Exception {
        phone = new Phone();
        phone.prepare();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.put(a = c.get(), c);
        shown.push(a);
        Screen.settle(3000);
        System.out.print(look());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(w[0].length()).trim();
            String out = null;
            switch (w[0]) {
                case "quit":
                    return;
                case "tap":
                    out = tap(rest);
                    break;
                case "type":
                    String[] field = rest.split(" (?!#\\d)", 2); // "ID TEXT" or "ID #N TEXT"
                    out = field.length == 2 && type(field[0], field[1]) ? null : "no such field";
                    break;
                case "back":
                    back();
                    break;
                case "date":
                    out = date(rest) ? null : "no date picker, or not DD/MM/YYYY";
                    break;
                case "link":
                    out = phone.link(a.getWindow().getDecorView(), rest);
                    break;
                case "pick":
                    out = phone.pick(rest);
                    break;
                case "push":
                    out = phone.push(rest);
                    break;
                case "shot":
                    Screen.shot(a, new File(w.length > 1 ? w[1] : "target/screen.png"));
                    out = "wrote " + (w.length > 1 ? w[1] : "target/screen.png");
                    break;
                case "show":
                case "":
                    break;
                default:
                    out = COMMANDS;
            }
            Screen.settle(1500);
            String screen = look();
            if (out != null) {
                System.out.println(out);
            }
            System.out.print(screen);
            if (a.isFinishing() || Looper.getMainLooper() == null) {
                return;
            }
        }
    }

    /** Lets the app go on (drawn, its started activities and requests followed), then the screen as printed. */
    private String look() {
        for (boolean moved = true; moved; ) {
            frames();
            moved = phone.grants(shown);
            for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; moved = true) {
                if (!phone.takes(a, next)) {
                    clearTop(next);
                    ActivityController<? extends Activity> started = Screen.start(next);
                    controllers.put(a = started.get(), started);
                    shown.push(a);
                    Screen.settle(2500);
                }
            }
            while (a.isFinishing() && shown.size() > 1) {
                Activity done = shown.pop();
                a = shown.peek();
                moved = true;
                close(done);
                // The result it set goes back to the one under it, which started it for that result.
                ShadowActivity result = shadowOf(done);
                if (result.getResultIntent() != null) {
                    shadowOf(a).receiveResult(done.getIntent(), result.getResultCode(), result.getResultIntent());
                    Screen.settle(500);
                }
            }
        }
        StringBuilder out = new StringBuilder(Screen.dump(a));
        for (Dialog d : dialogs()) {
            out.append("dialog:\n").append(Screen.dump(d.getWindow().getDecorView()));
            if (d instanceof DatePickerDialog) {
                DatePicker p = ((DatePickerDialog) d).getDatePicker();
                out.append(String.format("  date %02d/%02d/%04d%n", p.getDayOfMonth(), p.getMonth() + 1, p.getYear()));
            }
        }
        for (View p : popups()) {
            out.append("popup:\n").append(Screen.dump(p));
        }
        phone.report(out);
        return out.toString();
    }

    /** FLAG_ACTIVITY_CLEAR_TOP: the activities above one of the started class close, and that one too. */
    private void clearTop(Intent next) {
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0
                || shown.stream().noneMatch(s -> s.getClass().getName().equals(next.getComponent().getClassName()))) {
            return;
        }
        for (Activity top = shown.pop(); ; top = shown.pop()) {
            top.finish();
            close(top);
            if (top.getClass().getName().equals(next.getComponent().getClassName())) {
                return;
            }
        }
    }

    /** A finished activity is destroyed, as the phone does once another shows. */
    private void close(Activity done) {
        controllers.remove(done).pause().stop().destroy();
    }

    /** The windows are drawn for about a second of the app's time, so animations run to their end. */
    private void frames() {
        for (int i = 0; i < 10; i++) {
            Screen.draw(a.getWindow().getDecorView());
            for (View w : windows()) {
                Screen.draw(w);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The dialogs on screen (those of the activity on top), the top one last. */
    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            out.remove(d);
            Context owner = owner(d.getContext());
            if (d.isShowing() && (owner == a || !(owner instanceof Activity))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The activity a window's context stands for (its base, unwrapped), or the context itself. */
    private static Context owner(Context owner) {
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner;
    }

    /** The popup windows (popup menus, a spinner's list) that the activity on top shows, the top one last. */
    private List<View> popups() {
        List<View> out = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            int type = ((WindowManager.LayoutParams) w.getLayoutParams()).type;
            if (w.isShown() && owner(w.getContext()) == a && type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                out.add(w);
            }
        }
        return out;
    }

    /** The windows over the activity: its dialogs, then its popups, the top one last. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        for (Dialog d : dialogs()) {
            out.add(d.getWindow().getDecorView());
        }
        out.addAll(popups());
        return out;
    }

    /** The dialog on top, or null. */
    private Dialog topDialog() {
        List<Dialog> dialogs = dialogs();
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /** The view named key where a finger lands: in the top window first, then in the activity; lists scroll to it. */
    private View reach(String key) {
        List<View> windows = windows();
        windows.add(0, a.getWindow().getDecorView());
        View v = null;
        for (int i = windows.size() - 1; v == null && i >= 0; i--) {
            v = Screen.reach(windows.get(i), key);
        }
        return v;
    }

    /** The tap's outcome printed: null when a view or a notification took it. */
    private String tap(String key) throws Exception {
        View v = reach(key);
        if (v != null) {
            return Screen.tap(v) ? null : "nothing there takes a tap";
        }
        return phone.open(key) ? null : "no such view";
    }

    private boolean type(String key, String text) {
        return Screen.type(reach(key), text);
    }

    /** Back cancels a waiting system request, else closes the top popup or dialog, else goes to the activity. */
    private void back() {
        if (phone.cancel()) {
            return;
        }
        List<View> popups = popups();
        Dialog top = topDialog();
        if (!popups.isEmpty()) {
            View popup = popups.get(popups.size() - 1);
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top != null) {
            top.onBackPressed();
        } else {
            a.onBackPressed();
        }
    }

    /** `date DD/MM/YYYY`: the shown date picker is set and confirmed. */
    private boolean date(String date) {
        Dialog top = topDialog();
        if (!(top instanceof DatePickerDialog) || !date.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
            return false;
        }
        String[] d = date.split("/");
        DatePickerDialog picker = (DatePickerDialog) top;
        picker.updateDate(Integer.parseInt(d[2]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[0]));
        return picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
