/*
 * Opens cards on the information tabs and checks where each link goes. Some cards load their page
 * in the in-app WebView, and others start an ACTION_VIEW intent for an outside browser.
 */
package vn.briveren.digo.citizens.module.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;

/** The information pages' cards load their page in the WebView or hand it to the browser. */
public class InfoPagesTest extends AppTest {
    /**
     * Returns the URL that the WebView in the current layout was last asked to load.
     */
    private String loaded() {
        WebView web = activity.findViewById(R.id.webView);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void economyCardLoadsItsPageInTheWebView() {
        launch();
        tap("Kinh tế");
        tap("cv_gia_vang");
        // The economy card's page is loaded in the app's own WebView.
        assertEquals("https://giavang.pnj.com.vn", loaded());
    }

    @Test
    public void diseaseMapCardHandsItsPageToTheBrowser() {
        launch();
        tap("Phòng chống dịch bệnh");
        tap("cvMapCovidNation");
        // The disease-map card starts a view intent for the external browser instead.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://ncov.moh.gov.vn/ban-do-vn", view.getDataString());
    }
}
