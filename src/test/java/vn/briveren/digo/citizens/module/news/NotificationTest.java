/*
 * Tests notifications end to end. badge() reads the number on the bottom navigation's notification
 * item, and rowAgency finds a visible list row by its content text. Server records carry readers
 * arrays, so adding me() before launch marks a notification read. Three start unread: opening one
 * records the reader and takes the badge to 2. A push through FirebaseMessagingService raises the
 * badge and posts a system notification whose content intent reopens MainActivity on that
 * notification. Other tests cover reloading after a failed first page, device token registration,
 * and the settings switch toggling the topic subscription.
 */
package vn.briveren.digo.citizens.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.Locale;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.CitizensApp;
import vn.briveren.digo.citizens.FirebaseMessagingService;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.helper.ShaPref;
import vn.briveren.digo.citizens.module.main.MainActivity;
import vn.briveren.digo.citizens.tools.Screen;

/** The notification list and detail, the unread badge, a push shown and opened, push registration and topics. */
public class NotificationTest extends AppTest {
    private String me() {
        return CitizensApp.Companion.getInstance().getViewerId();
    }

    /**
     * Returns 0 when the item has no badge, so counts compare without null checks.
     */
    private int badge() {
        BottomNavigationView nav = activity.findViewById(R.id.content_bottom_nav);
        return nav.getBadge(R.id.action_notification) == null ? 0 : nav.getBadge(R.id.action_notification).getNumber();
    }

    /** The agency line of the list row whose title is {@code title}. */
    private TextView rowAgency(String title) {
        RecyclerView list = activity.findViewById(R.id.fr_list_noti_rev_list_noti);
        // Only child views currently attached are scanned, so a row off screen is not found and
        // the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.fr_list_noti_tv_content)).getText())) {
                return row.findViewById(R.id.fr_list_noti_tv_title);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void openingAnUnreadNotificationMarksItReadAndShowsItsImageFullScreen() {
        launch();
        assertEquals(3, badge());
        tap("action_notification");
        // The unread row's line is bold. Opening it adds me() to n2's readers and takes the badge
        // from 3 to 2.
        assertEquals(Typeface.BOLD, rowAgency("Tiêm chủng mở rộng").getTypeface().getStyle());
        tap("Tiêm chủng mở rộng");
        String s = screen();
        assertTrue(s, s.contains("Trạm y tế các xã tổ chức tiêm chủng mở rộng cho trẻ dưới 5 tuổi.") && s.contains("Thông báo"));
        assertTrue(server.byId("notifications", "n2").getAsJsonArray("readers").contains(new JsonPrimitive(me())));
        assertEquals(2, badge());
        LinearLayout images = activity.findViewById(R.id.lil_list_image);
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).performClick();
        Screen.settle(1000);
        assertTrue(activity.findViewById(R.id.photo_view).isShown());
    }

    @Test
    public void aNotificationAlreadyReadIsPlainAndCountsNoMore() {
        // Marking n1 read before launch starts the badge at 2. Opening n1 again leaves one reader,
        // with no duplicate, and the badge unchanged.
        server.byId("notifications", "n1").getAsJsonArray("readers").add(me());
        launch();
        assertEquals(2, badge());
        tap("action_notification");
        assertEquals(Typeface.NORMAL, rowAgency("Cắt điện bảo trì lưới điện").getTypeface().getStyle());
        tap("Cắt điện bảo trì lưới điện");
        assertTrue(screen().contains("Tạm ngừng cấp điện khu vực phường 1 từ 7 giờ đến 11 giờ ngày 20/12."));
        assertEquals(1, server.byId("notifications", "n1").getAsJsonArray("readers").size());
        assertEquals(2, badge());
    }

    @Test
    public void aPushIsShownAndItsTapOpensTheNotification() {
        launch();
        // deepCopy keeps n0 untouched while the copy becomes n9, a new unread notification. After
        // the push the badge goes from 3 to 4.
        JsonObject n = server.byId("notifications", "n0").deepCopy();
        n.addProperty("id", "n9");
        n.addProperty("title", "Thông báo nghỉ Tết");
        n.addProperty("content", "Các cơ quan nghỉ Tết từ ngày 14/02.");
        n.addProperty("publishedDate", "2026-12-16T08:00:00.000+0700");
        server.all("notifications").add(n);
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("notificationId", "n9"),
                new RemoteMessage.Notification("Thông báo nghỉ Tết", "Các cơ quan nghỉ Tết")));
        Screen.settle(1500);
        assertEquals(4, badge());
        tap("action_notification");
        assertTrue(screen().contains("Thông báo nghỉ Tết"));

        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // get(0) assumes the push is the only notification posted in this test.
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("noti", shown.getChannelId());
        assertEquals("Thông báo nghỉ Tết", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        // The old activity is taken down and a new one is built from the saved content intent, as
        // a tap on the system notification would do. activity is reassigned so that screen() reads
        // the new one.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, tapped).setup();
        activity = controller.get();
        Screen.settle(2500);
        assertTrue(screen(), screen().contains("Các cơ quan nghỉ Tết từ ngày 14/02."));
    }

    @Test
    public void aPushAfterAFailedFirstPageLoadsTheList() {
        // A record holding only an id is added before launch to make the first page fail. It is
        // removed afterwards, so the list seen later comes from the reload that the push triggers.
        JsonObject broken = new JsonObject();
        broken.addProperty("id", "broken");
        server.all("notifications").add(broken);
        launch();
        server.all("notifications").remove(broken);
        Robolectric.setupService(FirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", null, null));
        Screen.settle(1500);
        tap("action_notification");
        assertTrue(screen().contains("Cắt điện bảo trì lưới điện"));
    }

    @Test
    public void theDeviceIsRegisteredAndTheTopicSwitchSubscribes() {
        // The token arrives before launch(); afterwards the server must hold a pushDevices record
        // with that token.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("device-token-1");
        launch();
        assertNotNull(server.find("pushDevices", "token", "device-token-1"));
        // The topic name follows the device language: citizens-vi for Vietnamese, citizens-en for
        // any other.
        String topic = "citizens-" + (Locale.getDefault().getLanguage().equals("vi") ? "vi" : "en");
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(topic));
        tap("action_setting");
        // Each switch tap flips the stored "subscribe" flag and the topic subscription together:
        // the first tap turns both off, the second turns both back on.
        tap("switchview");
        assertFalse(ShaPref.INSTANCE.getShaPrefBoolean(activity, "subscribe"));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains(topic));
        tap("switchview");
        assertTrue(ShaPref.INSTANCE.getShaPrefBoolean(activity, "subscribe"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(topic));
    }
}
