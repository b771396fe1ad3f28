/*
 * Exercises the main activity's shell: bottom tabs that swap fragments, the home grid, the left
 * drawer built from the configured menu, the exit confirmation on back, and the generic error
 * popup. The drawer test reads the menu array from the server's first deployment, so its expected
 * counts follow that data rather than fixed numbers. The error test corrupts the stored articles
 * so that opening news is expected to fail.
 */
package vn.briveren.digo.citizens.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.news.ListNotiFragment;
import vn.briveren.digo.citizens.module.news.MainNewsFragment;
import vn.briveren.digo.citizens.module.publicservices.MainPubServiceFragment;
import vn.briveren.digo.citizens.module.settings.SettingsFragment;
import vn.briveren.digo.citizens.tools.Screen;

/** Tabs, home grid, drawer menu, exit dialog and HTTP-error popup. */
public class ShellTest extends AppTest {
    @Test
    public void tabsSwitchBetweenHomeNotificationsSettingsAndIntroduction() {
        launch();
        tap("action_notification");
        assertTrue(shows(ListNotiFragment.class));
        assertTrue(screen().contains("Lịch tiếp công dân tháng 12"));
        tap("action_setting");
        assertTrue(shows(SettingsFragment.class));
        tap("action_tgg");
        WebView web = activity.findViewById(R.id.webView);
        // The introduction tab loads a fixed outside address, not one under server.url().
        assertEquals("http://angiang.gov.vn/wps/portal/", shadowOf(web).getLastLoadedUrl());
        tap("action_home");
        assertTrue(screen().contains("Dịch vụ công"));
    }

    @Test
    public void homeGridOpensTheSectionOfTheMenuCode() {
        launch();
        tap("Dịch vụ công");
        assertTrue(shows(MainPubServiceFragment.class));
    }

    @Test
    public void drawerListsTheConfiguredMenuAndOpensItsSection() {
        launch();
        tap("action_menu");
        RecyclerView menu = activity.findViewById(R.id.rcl_menu_left);
        // "home" first, then the entries of the configured menu
        com.google.gson.JsonArray configured = server.all("deployments").get(0).getAsJsonObject()
                .getAsJsonObject("configuration").getAsJsonArray("menu");
        // The one extra row is the home entry that leads the drawer.
        assertEquals(1 + configured.size(), menu.getAdapter().getItemCount());
        // Finds the adapter position of the entry whose code is "article", which is its configured
        // index plus one for home. For example, article at configured index 2 stops the loop at 3.
        // If no entry matches, get runs past the end and throws.
        int article = 1;
        while (!configured.get(article - 1).getAsJsonObject().get("code").getAsString().equals("article")) {
            article++;
        }
        // The explicit measure and a 720 by 4000 pixel layout give the list room to bind rows down
        // to the article position, so the view holder lookup below is not null.
        menu.measure(0, 0);
        menu.layout(0, 0, 720, 4000);
        menu.findViewHolderForAdapterPosition(article).itemView.performClick();
        Screen.settle(1500);
        assertTrue(shows(MainNewsFragment.class));
    }

    @Test
    public void backAtHomeAsksBeforeExiting() {
        launch();
        activity.onBackPressed();
        Screen.settle(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms the exit, after which the activity is finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle(300);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsThePopup() {
        launch();
        // A bare string is added among the article objects, so the news request is expected to
        // fail.
        server.all("articles").add("broken");
        tap("Tin tức");
        boolean shown = false;
        for (android.app.Dialog popup : ShadowDialog.getShownDialogs()) {
            android.widget.TextView header = popup.findViewById(R.id.tv_warning_header);
            // |= keeps any match, so the test passes if any showing dialog carries the generic
            // HTTP error text.
            shown |= popup.isShowing() && header != null
                    && activity.getString(R.string.generic_http_error_desc).contentEquals(header.getText());
        }
        assertTrue(shown);
    }
}
