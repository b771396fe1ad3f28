/*
 * Tests the news module against the server's articles store, mostly through article a5. Opening a5
 * loads its web page, shows the read count from before the read and adds this viewer to its
 * viewers. The like button adds or removes me() in likers, depending on whether it is already
 * there. The category grid pages from 6 to 8 items and then stops. A category lists only its own
 * articles and pages to 7, an empty one shows the no-data view, and the subjects view has one
 * section per category with articles.
 */
package vn.briveren.digo.citizens.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.CitizensApp;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.tools.Screen;

/** The news lists, an article (its page, read count, likes), categories and subjects. */
public class NewsTest extends AppTest {
    /**
     * Title of article a5; tests open the article by tapping this text.
     */
    private static final String A5 = "Ra quân bảo đảm an toàn giao thông dịp Tết";

    /**
     * The viewer id the app reports; the server's viewers and likers arrays are checked for it.
     */
    private String me() {
        return CitizensApp.Companion.getInstance().getViewerId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void openArticleA5() {
        launch();
        tap("Tin tức");
        tap(A5);
    }

    @Test
    public void readArticleOpensItsPageAndCountsTheRead() {
        launch();
        tap("Tin tức");
        String s = screen();
        // hot in the carousel, all pages of the latest in the list
        assertTrue(s, s.contains("Xuất khẩu trái cây tăng mạnh") && s.contains(A5));
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.fr_main_news_rev_list_news)).getAdapter().getItemCount());
        tap(A5);
        WebView web = activity.findViewById(R.id.webView);
        // The expected URL takes its scale parameter from the scale_type integer resource, so it
        // follows that resource's value.
        assertEquals(server.url() + "web/tin-tuc/a5?scale=w" + activity.getResources().getInteger(R.integer.scale_type),
                shadowOf(web).getLastLoadedUrl());
        // The page shows 50 while the stored count becomes 51: the shown value comes from before
        // the read, and the read adds one on the server.
        assertEquals("50", text(R.id.fr_detail_news_tv_views));
        JsonObject a5 = server.byId("articles", "a5");
        assertEquals(51, a5.get("viewCount").getAsInt());
        assertTrue(a5.getAsJsonArray("viewers").contains(new JsonPrimitive(me())));
    }

    @Test
    public void likeCountsOnceForThisViewer() {
        openArticleA5();
        // One tap moves the shown count from 6 to 7, and the stored reactionCount matches it.
        assertEquals("6", text(R.id.fr_detail_news_tv_likes));
        tap("fr_detail_news_btn_like");
        assertEquals("7", text(R.id.fr_detail_news_tv_likes));
        JsonObject a5 = server.byId("articles", "a5");
        assertEquals(7, a5.get("reactionCount").getAsInt());
        assertTrue(a5.getAsJsonArray("likers").contains(new JsonPrimitive(me())));
    }

    @Test
    public void likeIsUndoneWhenAlreadyLiked() {
        // Adding me() before launch makes the tap an unlike. The count goes from 6 to 5 and likers
        // ends empty, so this viewer was a5's only liker.
        server.byId("articles", "a5").getAsJsonArray("likers").add(me());
        openArticleA5();
        tap("fr_detail_news_btn_like");
        assertEquals("5", text(R.id.fr_detail_news_tv_likes));
        JsonObject a5 = server.byId("articles", "a5");
        assertEquals(5, a5.get("reactionCount").getAsInt());
        assertEquals(0, a5.getAsJsonArray("likers").size());
    }

    @Test
    public void categoriesLoadPageByPageThenOneOpensItsArticles() {
        launch();
        tap("Tin tức");
        tap("fr_main_news_img_menu");
        RecyclerView grid = activity.findViewById(R.id.grid_layout);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Scrolling 3000 pixels reaches the end of the grid and loads the next page, taking the
        // count from 6 to 8.
        grid.scrollBy(0, 3000);
        Screen.settle(2500);
        assertEquals(8, grid.getAdapter().getItemCount());
        // the last page came: scrolling again asks for nothing more
        grid.scrollBy(0, -3000);
        grid.scrollBy(0, 3000);
        Screen.settle(300);
        assertEquals(8, grid.getAdapter().getItemCount());
        // Returning to the top puts "Thời sự" back on screen before it is tapped.
        grid.scrollToPosition(0);
        Screen.settle(300);
        tap("Thời sự");
        String s = screen();
        // The category list holds A5 but not the carousel's hot article.
        assertTrue(s, s.contains(A5) && !s.contains("Xuất khẩu trái cây tăng mạnh"));
        RecyclerView articles = activity.findViewById(R.id.fr_list_category_rev);
        articles.scrollBy(0, 3000);
        Screen.settle(2500);
        // Scrolling to the end loads the category's next page, giving 7 articles.
        assertEquals(7, articles.getAdapter().getItemCount());
    }

    @Test
    public void categoryWithoutArticlesShowsNoData() {
        launch();
        tap("Tin tức");
        tap("fr_main_news_img_menu");
        tap("Giáo dục");
        assertTrue(activity.findViewById(R.id.fr_tv_no_data).isShown());
    }

    @Test
    public void subjectsListEachCategoryWithItsArticles() {
        launch();
        tap("Tin tức");
        tap("fr_main_news_img_menu");
        tap("fr_spec_sub_img_menu2");
        Screen.settle(1500);
        // one section per category that has articles: Thời sự, Kinh tế, Văn hóa - Xã hội
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.fr_list_subject_rev)).getAdapter().getItemCount());
        String s = screen();
        assertTrue(s, s.contains("Kinh tế") && s.contains("Khánh thành khu công nghiệp mới"));
    }
}
