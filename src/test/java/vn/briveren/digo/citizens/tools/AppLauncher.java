package vn.briveren.digo.citizens.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Paths;

import standin.StandInServer;

/**
 * Starts the stand-in server, then the app under Robolectric the way the phone would (the Application from the
 * manifest, then the launcher activity) in the zone Asia/Ho_Chi_Minh, and hands the screen to typed commands (ScreenRun).
 */
public final class AppLauncher {
    public static void main(String[] args) throws Exception {
        // The phone's zone is the province's: the server's dates (+07:00) show as there.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        StandInServer server = StandInServer.start(Paths.get("stubs/standin/data.json"));
        System.setProperty("citizens.server", server.url());
        Result r = JUnitCore.runClasses(ScreenRun.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
