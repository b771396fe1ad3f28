package vn.briveren.digo.citizens.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.briveren.digo.citizens.CitizensApp;
import vn.briveren.digo.citizens.FirebaseMessagingService;
import vn.briveren.digo.citizens.R;

/**
 * The launcher's phone around the app: its user grants what the app asks for, its storage lies under target/, its
 * position is the settings citizens.lat / citizens.lng (Mỹ Tho when unset), a system request (a picker, the camera, a
 * link, the dialer) waits for `pick FILE` or `back`, a push comes from the stand-in's notification, a WebView's link is
 * followed the way the WebView would, and the toasts and system notifications are printed.
 */
final class Phone {
    private static final Pattern LINK = Pattern.compile("<a\\b[^>]*\\bhref=\"([^\"]*)\"[^>]*>(.*?)</a>",
            Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern REFRESH = Pattern.compile("http-equiv=\"refresh\"[^>]*content=\"\\d+;\\s*url=([^\"]*)\"",
            Pattern.CASE_INSENSITIVE);

    private final Application app = RuntimeEnvironment.getApplication();
    /** The system request waiting for its answer, and the activity that started it. */
    private Intent request;
    private Activity requester;
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private final List<Notification> printed = new ArrayList<>();
    private int toasts;

    /** Before the app starts: the grants, the storage folders and the position. */
    void prepare() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Path storage = Files.createDirectories(Paths.get("target", "phone-storage").toAbsolutePath());
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        System.setProperty("citizens.lat", System.getProperty("citizens.lat", "10.36"));
        System.setProperty("citizens.lng", System.getProperty("citizens.lng", "106.36"));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(Double.parseDouble(System.getProperty("citizens.lat")));
        fix.setLongitude(Double.parseDouble(System.getProperty("citizens.lng")));
        fix.setTime(System.currentTimeMillis());
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(location).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Takes a started intent that no activity of the app answers: the request that waits, printed by report. */
    boolean takes(Activity from, Intent next) {
        if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
            return false;
        }
        request = next;
        requester = from;
        return true;
    }

    /** The user grants each permission request of these activities, as asked. */
    boolean grants(Iterable<Activity> shown) {
        boolean any = false;
        for (Activity a : shown) {
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            if (asked != null && !answered.contains(asked)) {
                answered.add(asked);
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                any = true;
            }
        }
        return any;
    }

    /** `pick FILE`: the waiting request gets the file, as the phone's camera or picker gives it. */
    String pick(String path) throws IOException {
        File file = new File(path);
        if (request == null) {
            return "no request waits";
        }
        if (!file.isFile()) {
            return "no file " + path;
        }
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (out == null) { // a picker hands a shared copy of the file
            File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.getName());
            Files.createDirectories(copy.toPath().getParent());
            Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            out = FileProvider.getUriForFile(app, app.getString(R.string.file_provider_authorize), copy);
            data = new Intent().setData(out).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else { // the camera writes its photo where the app asked
            try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                Files.copy(file.toPath(), o);
            }
        }
        answer(Activity.RESULT_OK, data);
        return null;
    }

    /** `back` on a waiting request cancels it. */
    boolean cancel() {
        if (request == null) {
            return false;
        }
        answer(Activity.RESULT_CANCELED, null);
        return true;
    }

    private void answer(int result, Intent data) {
        Intent asked = request;
        request = null;
        try {
            shadowOf(requester).receiveResult(asked, result, data);
        } catch (RuntimeException notForResult) {
            // started without asking for a result: nothing to hand back
        }
    }

    /** `push ID`: the stand-in's notification ID, handed to the app's messaging service as the push service would. */
    String push(String id) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("citizens.server") + "ne/notification/" + id)
                .openConnection();
        c.setRequestProperty("Authorization", CitizensApp.Companion.getInstance().getAccessToken());
        if (c.getResponseCode() != 200) {
            return "no notification " + id;
        }
        JsonObject n;
        try (InputStream in = c.getInputStream()) {
            n = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage("push",
                Collections.singletonMap("notificationId", id),
                new RemoteMessage.Notification(n.get("title").getAsString(), n.get("content").getAsString())));
        return null;
    }

    /** A tap on a posted notification's title opens it; one that cancels itself is cleared, as the system does. */
    boolean open(String title) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                n.contentIntent.send();
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(posted.getTag(), posted.getId());
                }
                return true;
            }
        }
        return false;
    }

    /** `link TEXT`: the link of the shown page with that text, followed as the WebView would. */
    String link(View root, String text) throws IOException {
        WebView web = webView(root);
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        if (url == null || !url.startsWith("http")) {
            return "no web page";
        }
        Matcher m = LINK.matcher(fetch(url, null));
        while (m.find()) {
            if (m.group(2).replaceAll("<[^>]*>", "").trim().equals(text)) {
                go(web, URI.create(url).resolve(m.group(1)).toString(), false);
                return null;
            }
        }
        return "no link " + text;
    }

    /**
     * Each URL the page goes to is offered to the WebView's client, then loaded when the client leaves it; a page
     * that the client loads instead is followed the same way.
     */
    private static void go(WebView web, String url, boolean redirect) throws IOException {
        for (int hops = 0; url != null && hops < 10; hops++) {
            WebViewClient client = shadowOf(web).getWebViewClient();
            String before = shadowOf(web).getLastLoadedUrl();
            if (client == null || !client.shouldOverrideUrlLoading(web, request(url, redirect))) {
                web.loadUrl(url);
            }
            url = shadowOf(web).getLastLoadedUrl();
            if (url == null || url.equals(before) || !url.startsWith("http")) {
                return;
            }
            String[] location = new String[1];
            String page = fetch(url, location);
            redirect = location[0] != null;
            if (!redirect) {
                shadowOf(web).performSuccessfulPageLoadClientCallbacks();
                Matcher refresh = REFRESH.matcher(page);
                location[0] = refresh.find() ? refresh.group(1) : null;
            }
            url = location[0] == null ? null : URI.create(url).resolve(location[0]).toString();
        }
    }

    /** The page at url; a redirect's target goes to location[0] instead. */
    private static String fetch(String url, String[] location) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(location == null);
        int code = c.getResponseCode();
        if (location != null && code / 100 == 3) {
            location[0] = c.getHeaderField("Location");
            return "";
        }
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebResourceRequest request(String url, boolean redirect) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return redirect;
            }

            @Override
            public boolean hasGesture() {
                return !redirect;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static WebView webView(View v) {
        if (v instanceof WebView && v.isShown()) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The toast shown since the last look, the notifications posted since then and the request that waits. */
    void report(StringBuilder out) {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            out.append("toast: ").append(text != null ? text
                    : toast.getView() != null ? Screen.texts(toast.getView()).trim().replace('\n', ' ') : "").append('\n');
        }
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (!printed.contains(n)) {
                printed.add(n);
                out.append("notification: ").append(n.extras.getString(Notification.EXTRA_TITLE)).append(" | ")
                        .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
            }
        }
        if (request != null) {
            out.append("request: ").append(request.getAction()).append(request.getType() == null ? "" : " " + request.getType())
                    .append(request.getData() == null ? "" : " " + request.getData()).append('\n');
        }
    }
}
