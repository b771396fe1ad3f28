/*
 * Drives the places screens: opening a category from the home grid, paging through its list,
 * opening a place's detail and its dial action, and switching to the map tab, whose markers and
 * info windows mirror the list. The map is inspected through its view tree: markers() walks it by
 * fixed child positions, and tapIn finds a view to tap by its visible text. One test sets the
 * system properties citizens.lat and citizens.lng for the device position and clears them in
 * finally, so the other tests never see them.
 */
package vn.briveren.digo.citizens.module.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.tools.Screen;

/** Places of a category: the paged list, the markers from it, the info window to the detail, call and photos. */
public class PlaceTest extends AppTest {
    @Test
    public void placesOfACategoryListMapAndDetail() {
        launch();
        tap("Chính quyền");
        RecyclerView list = activity.findViewById(R.id.rev_list_util_place);
        // The first page holds eight places.
        assertEquals(8, list.getAdapter().getItemCount());

        // the end of the first page loads the second, the last one
        list.scrollBy(0, 5000);
        Screen.settle(2500);
        // The second page adds two, for ten in all.
        assertEquals(10, list.getAdapter().getItemCount());

        // the first place: its detail, the dial intent with its number and its two photos
        list.scrollToPosition(0);
        Screen.settle(300);
        // The row's itemView is clicked, not a child view, to open that place's detail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.settle(1500);
        String s = screen();
        assertTrue(s, s.contains("UBND tỉnh") && s.contains("02733000001"));
        assertEquals(2, ((CarouselView) activity.findViewById(R.id.carouselView_detail_place)).getPageCount());
        // tv_util_call must start a dial intent carrying the place's number as a tel: Uri.
        tap("tv_util_call");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02733000001", dial.getData().toString());
        // the place loaded again dials nothing
        new ViewModelProvider(frag(PlaceDetailFragment.class)).get(PlaceDetailViewModel.class).getDetailPlaceById("pl-gov-00");
        Screen.settle(1500);
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_DIAL, started.getAction());
        }

        // the map tab has a marker per listed place; its info window opens that place
        activity.onBackPressed();
        Screen.settle(500);
        tap(activity.getString(R.string.map));
        View map = activity.findViewById(R.id.map);
        // Ten markers, one for each of the ten places listed after both pages.
        assertEquals(10, markers(map));
        // The first tap, on the marker's name, shows its info window; the second tap, on the
        // address text inside that window, opens the detail.
        tapIn(map, "UBND phường 2");
        tapIn(map, "10 đường 30/4Phường 1, thành phố Mỹ Tho");
        // The detail header naming that place proves the info window opened the right one.
        assertEquals("UBND phường 2", ((TextView) activity.findViewById(R.id.tv_util_name_header)).getText().toString());
    }

    @Test
    public void afterTheLastPageNoMoreIsAsked() {
        launch();
        tap("Chính quyền");
        RecyclerView list = activity.findViewById(R.id.rev_list_util_place);
        // Scrolls to the end twice, so that the second and last page is loaded first.
        list.scrollBy(0, 5000);
        Screen.settle(2500);
        // A place added to the server after the last page could only appear if the app asked for
        // another page.
        JsonObject more = server.store.get("places").get(0).getAsJsonObject().deepCopy();
        more.addProperty("id", "pl-gov-new");
        server.store.get("places").add(more);
        list.scrollBy(0, 5000);
        Screen.settle(2500);
        // Still ten, so no further page was requested.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCategoryListsAndMarksNothing() {
        launch();
        tap("Tiện ích");
        // This category has no places on the server.
        tap("ATM");
        RecyclerView list = activity.findViewById(R.id.rev_list_util_place);
        assertEquals(0, list.getAdapter().getItemCount());
        tap(activity.getString(R.string.map));
        // Nothing listed also means no markers on the map.
        assertEquals(0, markers(activity.findViewById(R.id.map)));
    }

    @Test
    public void theMapFocusesOnTheConfiguredPlaceWithoutPermissionAndOnTheDeviceWithIt() {
        launch();
        tap("Giao thông");
        tap(activity.getString(R.string.map));
        // Without the location permission, the map's camera line shows the configured focus.
        assertTrue(screen(), screen().contains("10.36, 106.36 (12.0)"));
        // The rationale dialog asks about the location permission, with "vị trí" filled into the
        // message.
        assertEquals(activity.getString(R.string.petition_permission_req_content, "vị trí"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // OK asks for the permission, and the app's settings do not open over the question
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle(500);
        // OK requests the fine location permission first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every started intent; none may be the app-details settings screen.
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        }
        activity.onBackPressed();
        Screen.settle(500);

        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted and GPS enabled, the map can use the device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These properties supply the device position the map then focuses on; they are cleared in
        // finally so the other tests do not see them.
        System.setProperty("citizens.lat", "10.5");
        System.setProperty("citizens.lng", "106.5");
        try {
            tap("Giao thông");
            tap(activity.getString(R.string.map));
            Screen.settle(1500);
            assertTrue(screen(), screen().contains("10.5, 106.5 (12.0)"));
        } finally {
            System.clearProperty("citizens.lat");
            System.clearProperty("citizens.lng");
        }
    }

    /** The marker rows of the map stand-in's view (its camera line, then the markers). */
    static int markers(View map) {
        // Fixed path: the map's first child, then that child's second child, whose children are
        // the marker rows, so any change to this layout changes the count.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) map).getChildAt(0)).getChildAt(1)).getChildCount();
    }

    /** Taps the view of {@code root} showing {@code text}. */
    private void tapIn(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not in\n" + Screen.dump(activity), v);
        v.performClick();
        Screen.settle(1500);
    }

    private static View find(View v, String text) {
        // Depth-first search that skips hidden views. A matching TextView that is not clickable
        // yields its parent, so the click goes to the container; the result is null if no view
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.isClickable() ? v : (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
