/*
 * Checks the two ways Home is set up at start. The first test clears the stored location so that
 * launch shows the province picker, and expects choosing Cần Thơ to set the Home title and store
 * placeId 92. The second removes the menu from the stored configuration and sets telecomEnable to
 * 0. It then expects the fallback items grid without the telecom item, and that tapping the
 * electricity item starts the payment activity.
 */
package vn.briveren.digo.citizens.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.helper.ShaPref;

/** The first-run province choice; the home items grid when the config has no menu. */
public class DashboardTest extends AppTest {
    @Test
    public void firstRunChoosesTheProvinceThenShowsHome() {
        // This must run before launch(): without a stored "location" value the start shows the
        // province picker instead of Home.
        ShaPref.INSTANCE.clearSharedPreferenceByKey(org.robolectric.RuntimeEnvironment.getApplication(), "location");
        launch();
        String s = screen();
        assertTrue(s, s.contains("Chọn tỉnh/thành phố") && s.contains("Cần Thơ"));
        tap("Cần Thơ");
        assertEquals("Cần Thơ", ((TextView) activity.findViewById(R.id.fr_home_tv_province)).getText().toString());
        assertEquals(92, ShaPref.INSTANCE.getShaPrefInt(activity, "placeId", 0));
        assertTrue(screen().contains("Dịch vụ công"));
    }

    @Test
    public void withoutAConfigMenuHomeShowsTheItemsGrid() {
        // Both edits act on the first deployment's configuration in the server store and are made
        // before launch(), so the first configuration load already lacks the menu.
        server.store.get("deployments").get(0).getAsJsonObject().getAsJsonObject("configuration").remove("menu");
        server.store.get("deployments").get(0).getAsJsonObject().getAsJsonObject("configuration")
                .addProperty("telecomEnable", 0);
        launch();
        String s = screen();
        assertTrue(s, s.contains("Tiền điện") && s.contains("Thi trực tuyến") && !s.contains("Cước viễn thông"));
        tap("Tiền điện");
        // getNextStartedActivity reads the intent the tap started, so only the target class name
        // is compared and the payment activity is never actually run.
        assertEquals(UIV3EVNActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
