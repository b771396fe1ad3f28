/*
 * Drives the Settings tab through taps and typed text, then checks what the screen shows, what
 * ShaPref stores and which intents or WebView loads follow. Each test calls launch() first and
 * opens the settings list with tap("action_setting") before it reaches a row. The GPS tests pass
 * their position through the system properties citizens.lat and citizens.lng. The After method
 * clears those properties after every test.
 */
package vn.briveren.digo.citizens.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.helper.RequestLocation;
import vn.briveren.digo.citizens.helper.ShaPref;
import vn.briveren.digo.citizens.tools.Screen;

/** Settings tab: province (server list, search, GPS), language, feedback page, rate the app. */
public class SettingsTest extends AppTest {
    /**
     * Clearing both properties keeps a later test from starting at the position set here; with
     * them unset, a launch falls back to its default point.
     */
    @After
    public void clearFix() {
        System.clearProperty("citizens.lat");
        System.clearProperty("citizens.lng");
    }

    /**
     * Reads the current text of a TextView in the running activity, for example the chosen
     * province or language shown on a row.
     */
    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void provinceChosenFromTheSearchedServerListIsStoredAndShown() {
        launch();
        tap("action_setting");
        tap("fr_settings_rel_provinces");
        String s = screen();
        // The unfiltered list puts a letter header before each group of province names, in
        // alphabetical order, so A comes before An Giang and B before Bạc Liêu and Bến Tre.
        assertTrue(s, s.contains("\nA\nAn Giang\nB\nBạc Liêu\nBến Tre\nC\n"));
        type("fr_search_pro_edt_search", "giang");
        // The search filters after a short delay, so the screen is read only once the list has
        // settled.
        Screen.settle(300);
        s = screen();
        // A lower-case "giang" matches both Giang provinces. Bến Tre and the B header drop out,
        // because no B name is left in the list.
        assertTrue(s, s.contains("An Giang") && s.contains("Tiền Giang") && !s.contains("Bến Tre") && !s.contains("\nB\n"));
        tap("An Giang");
        assertEquals("An Giang", label(R.id.fr_settings_tv_location));
        // The chosen province's id is stored under placeId, and 89 is the id that An Giang must
        // carry in the server's province data.
        assertEquals(89, ShaPref.INSTANCE.getShaPrefInt(activity, "placeId", 0));
        tap("action_home");
        // The home screen reads the same stored choice, so its province label changes without any
        // extra step.
        assertEquals("An Giang", label(R.id.fr_home_tv_province));
    }

    @Test
    public void searchWithNoMatchEmptiesTheListAndClearingRestoresIt() {
        launch();
        tap("action_setting");
        tap("fr_settings_rel_provinces");
        type("fr_search_pro_edt_search", "Hà Nội");
        Screen.settle(300);
        // A query that matches no name leaves no row at all, so none of the Giang names is shown.
        assertFalse(screen().contains("Giang"));
        // Typing an empty string clears the filter and brings back the full list.
        type("fr_search_pro_edt_search", "");
        Screen.settle(300);
        assertTrue(screen().contains("Bạc Liêu"));
    }

    @Test
    public void gpsFixIsMatchedByItsGeocodedProvince() {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so tapping the location button goes
        // straight to a fix and no permission dialog appears.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The geocoder used in tests returns the province nearest this point, within half a
        // degree, and here that is Bến Tre.
        System.setProperty("citizens.lat", "10.20");
        System.setProperty("citizens.lng", "106.40");
        launch();
        tap("action_setting");
        tap("fr_settings_rel_provinces");
        // the app-wide fix holder may still cache a fix from an earlier test: let it take the current one
        RequestLocation.getInstance(activity).requestUpdate();
        Screen.settle(300);
        tap("fr_initial_btn_get_location");
        // The longer wait gives the fix and the geocoder lookup time to finish before the label is
        // read.
        Screen.settle(1500);
        assertEquals("Bến Tre", label(R.id.fr_settings_tv_location));
        assertEquals("Bến Tre", ShaPref.INSTANCE.getShaPrefString(activity, "location"));
    }

    @Test
    public void gpsOffShowsAWarningAndChoosesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        launch();
        tap("action_setting");
        tap("fr_settings_rel_provinces");
        tap("fr_initial_btn_get_location");
        // With the GPS provider turned off, the app shows the gps-off warning as a toast.
        assertEquals(activity.getString(R.string.string_warning_gps_off), ShadowToast.getTextOfLatestToast());
        // The button label is still on screen, so the province picker stayed open and no province
        // was chosen.
        assertTrue(screen().contains("Lấy vị trí hiện tại"));
    }

    @Test
    public void englishChosenIsStoredAndAppliedAfterTheRestart() {
        launch();
        tap("action_setting");
        tap("fr_settings_rel_language");
        Screen.find(activity, "radioButton_en").performClick();
        Screen.settle(1500);
        assertEquals("en_US", ShaPref.INSTANCE.getShaPrefString(activity, "language"));
        // Choosing a language restarts MainActivity, and the test checks the restart intent it
        // sends.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(vn.briveren.digo.citizens.module.main.MainActivity.class.getName(), restart.getComponent().getClassName());
        // The app is closed and launched again, so the stored en_US value is applied at startup;
        // both the resource configuration and the app's current locale should then read en.
        closeApp();
        launch();
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", vn.briveren.digo.citizens.CitizensApp.Companion.getInstance().getLocaleCurrent());
        tap("action_setting");
        assertEquals("English", label(R.id.fr_settings_tv_language));
    }

    @Test
    public void feedbackOpensTheConfiguredPageAndRateOpensTheStore() {
        launch();
        tap("action_setting");
        tap("fr_settings_rel_rate_app");
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The rate row opens the market details URI built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        tap("fr_settings_rel_feedback");
        WebView web = activity.findViewById(R.id.webView);
        // The feedback row loads the web/gop-y page from the test server's base URL into the
        // WebView.
        assertEquals(server.url() + "web/gop-y", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackPageFitsTheScreenInLandscape() {
        // The +land qualifier puts the device in landscape orientation before launch.
        RuntimeEnvironment.setQualifiers("+land");
        launch();
        tap("action_setting");
        tap("fr_settings_rel_feedback");
        // the page fills the room under the bar (Robolectric lays no WebView out), not the screen's width in height
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
    }

    @Test
    public void settingsTappedAgainFromANestedScreenReturnsToTheSettingsList() {
        launch();
        tap("action_setting");
        tap("fr_settings_rel_privacy");
        // Tapping the settings tab again while the privacy screen is open drops back to the
        // settings list itself.
        tap("action_setting");
        assertTrue(activity.findListChildFragment() instanceof SettingsFragment);
        assertTrue(activity.findViewById(R.id.fr_settings_rel_provinces).isShown());
    }

    @Test
    public void feedbackRowIsHiddenWhenTheConfigTurnsItOff() {
        // The deployment configuration is edited before launch so that the app reads
        // feedbackEnable as 0 at startup; only the feedback row is hidden, and rate stays visible.
        server.store.get("deployments").get(0).getAsJsonObject().getAsJsonObject("configuration")
                .addProperty("feedbackEnable", 0);
        launch();
        tap("action_setting");
        assertFalse(activity.findViewById(R.id.fr_settings_rel_feedback).isShown());
        assertTrue(activity.findViewById(R.id.fr_settings_rel_rate_app).isShown());
    }
}
