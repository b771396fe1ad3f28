/*
 * Covers startup. A plain launch must hide the splash, show the configured menu items and leave a
 * token on the server. A stored username, plus a token the server maps to that number, must reload
 * the user at start. Removing the deployments must show the init-error view; after server.reset(),
 * the retry button must reach Home.
 */
package vn.briveren.digo.citizens.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.CitizensApp;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.tools.Screen;

/** Splash, deployment config, guest token, then Home with the configured menu; the init-error view and retry. */
public class StartTest extends AppTest {
    @Test
    public void startShowsHomeWithTheConfiguredMenu() {
        launch();
        assertFalse(activity.findViewById(R.id.rel_splash_screen).isShown());
        String s = screen();
        assertTrue(s, s.contains("Dịch vụ công") && s.contains("Phản ánh kiến nghị") && s.contains("Danh bạ"));
        assertFalse(server.tokens.isEmpty());
    }

    @Test
    public void aStoredLoginReloadsTheUserAtStart() {
        CitizensApp app = (CitizensApp) RuntimeEnvironment.getApplication();
        app.saveOrUpdateUsername("+84912345678");
        String token = "stored-token";
        // The token is registered on the server under the same number saved as the username, so
        // both sides agree before launch().
        server.tokens.put(token, "+84912345678");
        app.saveAccessToken(token);
        launch();
        assertTrue(app.isLogin());
        assertEquals("Nguyễn Văn An", app.getInfoUser().getFullname());
        assertFalse(activity.findViewById(R.id.rel_splash_screen).isShown());
    }

    @Test
    public void serverFailureShowsTheErrorViewAndRetryRecovers() throws Exception {
        server.store.remove("deployments");
        launch();
        assertTrue(activity.findViewById(R.id.view_initial_error).isShown());
        // reset restores the server's data, so only the retry's request can succeed.
        server.reset();
        tap("frag_error_initial_btn_try");
        Screen.settle(2500);
        current();
        assertTrue(screen().contains("Dịch vụ công"));
    }
}
