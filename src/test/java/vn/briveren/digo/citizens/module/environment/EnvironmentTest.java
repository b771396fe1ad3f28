/*
 * Opens the environment section's monitoring view and checks that the two stations appear both in
 * the list and as map markers. The second station is opened through its marker's info window and
 * checked only by its temperature. After going back, the first station is opened from the list and
 * its title, weather fields and measurement table are checked.
 */
package vn.briveren.digo.citizens.module.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.tools.Screen;

/** Environment stations listed and marked, a station's weather fields and its table of measurements. */
public class EnvironmentTest extends AppTest {
    @Test
    public void stationsListedAndMarkedAndAStationsMeasurements() {
        launch();
        tap("Môi trường");
        tap("cv_quan_trac");
        RecyclerView list = activity.findViewById(R.id.fr_environment_revListStation);
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup map = activity.findViewById(R.id.map);
        // Child 1 of the map's first child holds the markers and child 2 holds the info window.
        // These fixed indices tie the test to the map view's layout.
        ViewGroup markers = (ViewGroup) ((ViewGroup) map.getChildAt(0)).getChildAt(1);
        assertEquals(2, markers.getChildCount());

        // the second station from its marker's info window
        markers.getChildAt(1).performClick();
        Screen.settle(300);
        // The info window exists only after the marker click and the settle, so it is looked up
        // here rather than with the markers.
        ViewGroup window = (ViewGroup) ((ViewGroup) map.getChildAt(0)).getChildAt(2);
        window.getChildAt(0).performClick();
        Screen.settle(1500);
        assertEquals("29°C", text(R.id.fr_detail_env_tv_temp));
        activity.onBackPressed();
        Screen.settle(500);

        // the first one from the list: weather fields, and the rows of the table (a divider after each)
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.settle(1500);
        assertEquals("Trạm quan trắc Mỹ Tho", text(R.id.fr_detail_env_tv_title));
        assertEquals("31°C", text(R.id.fr_detail_env_tv_temp));
        assertEquals("Trời nắng", text(R.id.fr_detail_env_tv_status));
        assertEquals("70%", text(R.id.fr_detail_env_tv_humidity));
        TableLayout table = activity.findViewById(R.id.tbDetail);
        // Six children means three measurement rows, each followed by its divider.
        assertEquals(6, table.getChildCount());
        String s = screen();
        assertTrue(s, s.contains("Bụi PM2.5") && s.contains("25 µg/m3") && s.contains("0.6 ppm"));
    }

    /**
     * The cast means an id of a non-text view fails with ClassCastException rather than an
     * assertion message.
     */
    private String text(int id) {
        View v = activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
