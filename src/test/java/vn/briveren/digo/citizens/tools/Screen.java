package vn.briveren.digo.citizens.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** What a finger and an eye do on the running app under Robolectric: shared by the tests and the launcher. */
public final class Screen {
    /** A key that names the Nth of the views so named: "KEY #N". */
    private static final java.util.regex.Pattern NTH = java.util.regex.Pattern.compile("(.+) #(\\d+)");

    private Screen() {
    }

    /** Lets the main looper and the background requests run for about {@code millis} of real time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of this app that `from` started, created and resumed (null when it started none). */
    public static Activity follow(Activity from) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // a system request, e.g. for permissions
            next = shadowOf(from).getNextStartedActivity();
        }
        return next == null ? null : start(next).get();
    }

    /** The activity of this app that {@code next} names, created and resumed, with its controller. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(android.content.Intent next) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return org.robolectric.Robolectric.buildActivity(type, next).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The visible view whose id name, text or (for a printed view) class is {@code key}, or null. A key ending in
     * " #N" names the Nth of those views, counted in the printed order.
     */
    public static View find(Activity a, String key) {
        return find(a.getWindow().getDecorView(), key);
    }

    public static View find(View v, String key) {
        java.util.regex.Matcher nth = NTH.matcher(key);
        java.util.List<View> found = new java.util.ArrayList<>();
        find(v, nth.matches() ? nth.group(1) : key, found);
        int at = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        return at >= 1 && at <= found.size() ? found.get(at - 1) : null;
    }

    private static void find(View v, String key, java.util.List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())
                || key.equals(v.getClass().getSimpleName()) && printed(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!covered(g, g.getChildAt(i))) {
                    find(g.getChildAt(i), key, found);
                }
            }
        }
    }

    /** Whether the dump prints the view: it has an id or a text, shows a page, or a finger can tap it. */
    private static boolean printed(View v) {
        return idName(v) != null || v instanceof TextView && ((TextView) v).length() > 0 || v instanceof WebView
                || v.isClickable() || v.isLongClickable() || touchListener(v) != null;
    }

    /** The view's OnTouchListener (the framework keeps no getter for it), or null. */
    private static Object touchListener(View v) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(v);
            if (listeners == null) {
                return null;
            }
            java.lang.reflect.Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether an open drawer of the layout lies over this child (its content), so a finger can't reach it. */
    private static boolean covered(ViewGroup layout, View child) {
        if (!(layout instanceof DrawerLayout) || ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0) {
            return false;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View drawer = layout.getChildAt(i);
            if (((DrawerLayout.LayoutParams) drawer.getLayoutParams()).gravity != 0 && ((DrawerLayout) layout).isDrawerOpen(drawer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same, after scrolling the lists on screen (their rows are laid out only while shown) until it shows.
     */
    public static View reach(View root, String key) {
        View v = find(root, key);
        java.util.List<ViewGroup> lists = new java.util.ArrayList<>();
        lists(root, lists);
        for (ViewGroup list : lists) {
            int rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                    : ((AbsListView) list).getCount();
            for (int i = 0; v == null && i < rows; i++) {
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(i);
                } else {
                    ((AbsListView) list).setSelection(i);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                v = find(root, key);
            }
        }
        return v;
    }

    private static void lists(View v, java.util.List<ViewGroup> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null || v instanceof AbsListView) {
            out.add((ViewGroup) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the view named {@code key} as a finger does: a touch down and up in its middle, which goes on to the views
     * around it until one takes it (its touch listener or its click); a list row is tapped as a row.
     */
    public static boolean tap(Activity a, String key) {
        return tap(find(a, key));
    }

    public static boolean tap(View v) {
        if (v == null) {
            return false;
        }
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        while (v != null) {
            long t = android.os.SystemClock.uptimeMillis();
            if (v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            if (v.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) v.getParent();
                int at = list.getPositionForView(v);
                return list.performItemClick(v, at, list.getItemIdAtPosition(at));
            }
            View parent = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (parent != null) { // the same point, in the parent's coordinates
                x += v.getLeft() - parent.getScrollX();
                y += v.getTop() - parent.getScrollY();
            }
            v = parent;
        }
        return false;
    }

    public static boolean type(Activity a, String key, String text) {
        return type(find(a, key), text);
    }

    public static boolean type(View v, String text) {
        if (!(v instanceof EditText)) {
            return false;
        }
        ((EditText) v).setText(text);
        return true;
    }

    /** The visible texts of the screen, one line each. */
    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, "", sb, false);
        return sb.toString();
    }

    /** The visible views with their ids and texts, and those a finger can tap, indented by depth. */
    public static String dump(Activity a) {
        return dump(a.getWindow().getDecorView());
    }

    public static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, "", sb, true);
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb, boolean tree) {
        if (!v.isShown()) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ')
                : tree && v instanceof WebView ? "url " + shadowOf((WebView) v).getLastLoadedUrl() : "";
        if (tree && printed(v)) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(id == null ? "" : " #" + id)
                    .append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        } else if (!tree && !text.isEmpty()) {
            sb.append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", sb, tree);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Draws a window, as the screen does for each frame. */
    public static Bitmap draw(View root) {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        return bmp;
    }

    /** Draws the window into a PNG file. */
    public static void shot(Activity a, File out) throws Exception {
        Bitmap bmp = draw(a.getWindow().getDecorView());
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        ImageIO.write(img, "png", out);
    }
}
