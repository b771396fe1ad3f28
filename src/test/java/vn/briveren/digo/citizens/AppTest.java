package vn.briveren.digo.citizens;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import standin.StandInServer;
import vn.briveren.digo.citizens.helper.ShaPref;
import vn.briveren.digo.citizens.module.main.MainActivity;
import vn.briveren.digo.citizens.tools.Screen;

/**
 * Base of the job tests: the stand-in server (one per Robolectric sandbox, seeded afresh before each test) and the
 * app started the way the phone starts it, from the launcher MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static StandInServer server;
    /** The JVM's locale before any test: a test that switches the app's language changes it for the JVM. */
    private static final java.util.Locale START_LOCALE = java.util.Locale.getDefault();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void seedServer() throws Exception {
        // The payment SDK's singletons keep the first Application they saw (its preferences, its session): cleared,
        // and set up again by this test's Application.
        for (Class<?> c : new Class<?>[] {com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager.class,
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // FileProvider keeps each authority's roots, the first test's folders: read again from this test's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        CitizensApp.Companion.getInstance().reloadApplication();
        // A province is already chosen, as after the first run (ContentFragment opens the province choice until then).
        ShaPref.INSTANCE.setShaPrefString(RuntimeEnvironment.getApplication(), "location", "Tiền Giang");
        if (server == null) {
            server = StandInServer.start(Paths.get("stubs/standin/data.json"));
        } else {
            server.reset();
        }
        // Test classes with another Robolectric configuration run in another sandbox, with its own server: the app
        // is pointed at this one on every test.
        System.setProperty("citizens.server", server.url());
        java.util.Locale.setDefault(START_LOCALE);
        // The default EventBus is static: a fresh one per test, so no delivery state is left from an earlier test.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the app and lets the start finish (config, token, first screen). */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Screen.settle(2500);
        return activity;
    }

    /** The activity now on screen: a recreate() replaces the launched one. */
    protected MainActivity current() {
        activity = MainActivity.Companion.getInstance();
        return activity;
    }

    /** Whether a fragment of this class is added and visible anywhere in the activity. */
    protected boolean shows(Class<?> fragment) {
        return shows(activity.getSupportFragmentManager(), fragment);
    }

    private static boolean shows(androidx.fragment.app.FragmentManager fm, Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f.isVisible() && (fragment.isInstance(f) || shows(f.getChildFragmentManager(), fragment))) {
                return true;
            }
        }
        return false;
    }

    /** The last added fragment of that class, anywhere in the activity. */
    protected <T extends androidx.fragment.app.Fragment> T frag(Class<T> type) {
        T found = find(activity.getSupportFragmentManager(), type);
        org.junit.Assert.assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    private static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        T found = null;
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                found = child;
            }
        }
        return found;
    }

    protected String screen() {
        return Screen.texts(activity);
    }

    protected void tap(String idOrText) {
        tap(activity, idOrText);
    }

    protected void type(String id, String text) {
        type(activity, id, text);
    }

    /** The same on another activity on screen (one the app's screens started, see follow). */
    protected static void tap(android.app.Activity a, String idOrText) {
        if (!Screen.tap(a, idOrText)) {
            throw new AssertionError("no view " + idOrText + " on\n" + Screen.dump(a));
        }
        Screen.settle(1500);
    }

    protected static void type(android.app.Activity a, String id, String text) {
        if (!Screen.type(a, id, text)) {
            throw new AssertionError("no field " + id + " on\n" + Screen.dump(a));
        }
    }

    /** The activity that `from` started last, created and shown the way the phone would; null when it started none. */
    protected static android.app.Activity follow(android.app.Activity from) {
        android.app.Activity a = Screen.follow(from);
        Screen.settle(1500);
        return a;
    }

    /** The texts of the latest dialog. */
    protected static String alert() {
        return Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts of the dialogs on screen. */
    protected static String dialogText() {
        StringBuilder texts = new StringBuilder();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            texts.append(dialog.isShowing() ? Screen.texts(dialog.getWindow().getDecorView()) : "");
        }
        return texts.toString();
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }
}
