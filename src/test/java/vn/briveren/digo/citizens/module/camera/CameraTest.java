/*
 * Drives the traffic camera section and checks it against data held by the test server. The first
 * test follows the list path: two expanded area groups, then a child tap that opens the detail
 * page, whose web view loads a signed embed URL. It then goes back and reaches another camera
 * through its map marker. The second test changes the camera API key in the stored deployment
 * configuration and expects the load-failure warning to be the only visible header.
 */
package vn.briveren.digo.citizens.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.tools.Screen;

/** Traffic cameras grouped by area, their markers, and a camera's live stream page. */
public class CameraTest extends AppTest {
    @Test
    public void camerasGroupedByAreaMarkedAndStreamed() {
        launch();
        tap("Camera giao thông");
        ExpandableListView groups = activity.findViewById(R.id.expandableListView);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertTrue(groups.isGroupExpanded(0) && groups.isGroupExpanded(1));
        String s = screen();
        assertTrue(s, s.contains("Thành phố Mỹ Tho") && s.contains("Cầu Rạch Miễu") && s.contains("Vòng xoay Gò Công"));

        // a camera of the list: its page streams the signed URL of the camera service
        int at = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        groups.performItemClick(groups.getChildAt(at), at, 0);
        Screen.settle(1500);
        assertEquals("Cầu Rạch Miễu", ((TextView) activity.findViewById(R.id.fr_camera_detail_tv_title)).getText());
        assertEquals("Thành phố Mỹ Tho", ((TextView) activity.findViewById(R.id.fr_camera_detail_tv_area)).getText());
        String url = shadowOf((WebView) activity.findViewById(R.id.fr_camera_detail_web_view)).getLastLoadedUrl();
        // Only the prefix and the presence of the expires and signature parameters are checked, so
        // the test does not depend on the signature value.
        assertTrue(url, url.startsWith(server.url() + "edge/me/vms/vms-02/embed?expires=") && url.contains("&signature="));
        activity.onBackPressed();
        Screen.settle(500);

        // with quick view on, a marker's tap opens its camera
        tap(activity.getString(R.string.map));
        ViewGroup map = activity.findViewById(R.id.map);
        // The marker layer is taken as child 1 of the map's first child. This fixed path ties the
        // test to the map view's hierarchy, and index 2 is the third of the three markers.
        ViewGroup markers = (ViewGroup) ((ViewGroup) map.getChildAt(0)).getChildAt(1);
        assertEquals(3, markers.getChildCount());
        markers.getChildAt(2).performClick();
        Screen.settle(1500);
        assertEquals("Vòng xoay Gò Công", ((TextView) activity.findViewById(R.id.fr_camera_detail_tv_title)).getText());
    }

    @Test
    public void aWrongSessionKeyIsRefused() {
        launch();
        // The key is changed after launch() and before the section opens, so only requests made
        // from then on can see the other session key.
        JsonObject config = server.store.get("deployments").get(0).getAsJsonObject().getAsJsonObject("configuration");
        config.getAsJsonObject("cameraApi").addProperty("key", "another-session");
        tap("Camera giao thông");
        String shown = "";
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView header = d.findViewById(R.id.tv_warning_header);
            // The headers of all showing warning dialogs are concatenated, so the equality below
            // also fails when no warning is shown or when a second one is.
            shown += d.isShowing() && header != null ? header.getText() : "";
        }
        assertEquals("Không thể tải dữ liệu", shown);
    }
}
