/*
 * Drives the web-series screen of splashActivity under Robolectric against JSON files written by
 * testSupport. It checks the loaded list and its cache in shared preferences, paging of the grid,
 * the poster slider, the slow-connection toast, the banner and the scroll hint. Each test starts
 * from resetStatics and points the Firebase reader at a database file or at none. It then starts
 * the app and moves the main looper's clock by hand, since timed posts such as the slider's run
 * only when the test idles the looper. Views are looked up inside R.id.webSeriesContainer through
 * webView.
 */
package quarilia.appTech.dijju.movies.webseries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quarilia.appTech.dijju.testSupport.*;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.movie.home.InfinitePagerAdapter;
import quarilia.appTech.dijju.splashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class webseriesActivityTest {
    /**
     * Set from start() or from a controller; webView searches this one, so a test that starts the
     * app again must reassign it before looking up views.
     */
    private splashActivity activity;

    @Before
    public void setUp() {
        // Static lists and flags of the screens survive from one test to the next; clearing them
        // makes each first start behave as in a new process.
        resetStatics();
    }

    private <T extends View> T webView(int id) {
        return view(activity, R.id.webSeriesContainer, id);
    }

    /**
     * Advances the paused main looper's clock and runs everything due by then, which is how the
     * timers in these tests fire.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstStartReadsEverySeriesCachesThemAndPagesBy51() {
        // 105 series with keys 0 to 104; the reader hands children over in numeric key order, so
        // series i arrives at position i.
        JsonObject webSeries = series(105);
        // Series 40 loses its poster language, and the counts below show it dropped: 105 - 1 = 104
        // entries, and position 40 holds Series 41.
        webSeries.getAsJsonObject("40").getAsJsonObject("Series 40").getAsJsonObject("poster").getAsJsonObject("0").remove("language");
        // An entry with a second child still fills one season slot.
        webSeries.getAsJsonObject("10").add("Series 10 extra", new JsonObject());
        useDatabase(new JsonArray(), webSeries, new JsonArray());
        activity = start();

        assertEquals(104, webseriesActivity.getRecemenderList().size());
        assertEquals("Series 41", webseriesActivity.getRecemenderList().get(40).getKey());
        assertEquals("Season 1", webseriesActivity.getRecemenderList().get(103).getSeasonName());
        webContact[] cached = new Gson().fromJson(prefs().getString("webSeriesStartList", null), webContact[].class);
        assertEquals(104, cached.length);
        assertEquals(View.GONE, webView(R.id.loadingBar).getVisibility());
        RecyclerView grid = webView(R.id.recyclerView);
        // The grid pages by 51: 51 on start, and 102 after one scroll to the end, which leaves 2
        // of the 104 unshown; cell 101 is Series 102 because Series 40 is gone.
        assertEquals(51, grid.getAdapter().getItemCount());
        assertEquals("Series 0\nSeason 1", cellText(grid, 0));
        scrollToEnd(grid);
        assertEquals(102, grid.getAdapter().getItemCount());
        assertEquals("Series 102\nSeason 1", cellText(grid, 101));
    }

    @Test
    public void aCachedListShowsAtOnceShuffled() {
        // Twenty cached entries and no readable database, so whatever shows must come from the
        // cache in prefs.
        List<webContact> cached = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            cached.add(new webContact("", "", "", "", "Cached " + i, "Season 1", "Hindi"));
            titles.add("Cached " + i + "\nSeason 1");
        }
        prefs().edit().putString("webSeriesStartList", new Gson().toJson(cached)).commit();
        noDatabase();
        activity = start();

        RecyclerView grid = webView(R.id.recyclerView);
        // Only 19 of the 20 cached entries reach the grid; all must be cached titles, in an order
        // other than the cached one.
        assertEquals(19, grid.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            shown.add(cellText(grid, i));
        }
        assertTrue(titles.containsAll(shown));
        assertNotEquals(titles.subList(0, 19), shown);
        assertEquals(View.GONE, webView(R.id.loadingBar).getVisibility());
    }

    @Test
    public void theSliderShowsTheTopPostersAdvancesEvery5SecondsAndPausesOnADrag() {
        JsonArray topPoster = new JsonArray();
        for (int i = 0; i < 3; i++) {
            topPoster.add(movie("Top " + i, "bollywood"));
        }
        // Three top posters, which the screen also saves under webSeriesTopPoster.
        useDatabase(new JsonArray(), new JsonObject(), topPoster);
        activity = start();

        assertEquals(3, new Gson().fromJson(prefs().getString("webSeriesTopPoster", null), Object[].class).length);
        ViewPager slider = webView(R.id.sliderView);
        assertTrue(slider.getAdapter() instanceof InfinitePagerAdapter);
        assertTrue(pageTitles(slider).contains("Top 0"));
        // The first move comes 5 s after start; each later one comes 5 s after the previous,
        // counted as the 2 s in finishPageAnimation plus 3 s here.
        idleFor(5);
        assertEquals(1, slider.getCurrentItem());
        finishPageAnimation(slider);
        idleFor(3);
        assertEquals(2, slider.getCurrentItem());
        finishPageAnimation(slider);
        idleFor(3);
        assertEquals(3, slider.getCurrentItem());
        // A fake drag in progress holds the slider: 12 s later it is still on item 3.
        assertTrue(slider.beginFakeDrag());
        idleFor(12);
        assertEquals(3, slider.getCurrentItem());

        // With no database, the restarted slider still shows Top 0, which can only come from the
        // saved posters.
        noDatabase();
        activity = start();
        assertTrue(pageTitles((ViewPager) webView(R.id.sliderView)).contains("Top 0"));
    }

    /** Robolectric draws no frames: after the stretched page animation's time, run its last two. */
    private static void finishPageAnimation(ViewPager slider) {
        idleFor(2);
        slider.computeScroll();
        slider.computeScroll();
        settle();
    }

    /**
     * Only pages the slider currently holds as child views are read, not every adapter position.
     */
    private static Set<String> pageTitles(ViewPager slider) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < slider.getChildCount(); i++) {
            titles.add(((TextView) slider.getChildAt(i).findViewById(R.id.posterTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aToastSaysTheConnectionIsSlowWhenNoDataCameIn20Seconds() {
        // With no database no data ever arrives; the toast must wait the full 20 s, so none has
        // shown at 17 s.
        noDatabase();
        activity = start();
        idleFor(17);
        assertEquals(0, ShadowToast.shownToastCount());
        idleFor(3);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("slow"));

        // ShadowToast keeps its count within one test, so a count of 1 after 21 s means a start
        // whose data arrived showed no toast of its own.
        resetStatics();
        useDatabase(new JsonArray(), series(2), new JsonArray());
        activity = start();
        idleFor(21);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theAdMobBannerIsAddedWhileItsIdIsSet() {
        noDatabase();
        activity = start();
        ViewGroup adView = webView(R.id.adView);
        // With a non-empty banner id the container gets the AdMob view as its first child; an
        // empty id leaves it with no child.
        assertTrue(adView.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        splashActivity.ADMOB_BANNER_ID = "";
        activity = start();
        assertEquals(0, ((ViewGroup) webView(R.id.adView)).getChildCount());
    }

    @Test
    public void fromTheSixthStartTheHintShowsUntilARefreshWhichPagesAnewAndScrollUpFollowsTheScroll() {
        useDatabase(new JsonArray(), series(60), new JsonArray());
        // setup() is the first start; each loop pass checks that the hint is hidden and then
        // restarts, so the fifth restart makes the sixth start, which shows the hint and dims
        // downLayout to 0.3.
        ActivityController<splashActivity> controller = Robolectric.buildActivity(splashActivity.class).setup();
        activity = controller.get();
        View hint = webView(R.id.ScrollInstruction);
        for (int start = 2; start <= 6; start++) {
            assertEquals(View.GONE, hint.getVisibility());
            controller.pause().stop().restart().resume();
        }
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(0.3f, webView(R.id.downLayout).getAlpha(), 0.001f);

        RecyclerView grid = webView(R.id.recyclerView);
        scrollToEnd(grid);
        // A refresh reads the file anew, so switching it to 3 series shows that a refresh replaces
        // the grid and restarts its paging: 3 items, not the 51 or more before.
        useDatabase(new JsonArray(), series(3), new JsonArray());
        pullToRefresh(webView(R.id.refreshPage));
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(1f, webView(R.id.downLayout).getAlpha(), 0.001f);
        // The refresh also records that the hint is done, under webSeriesScrollDownInstruction.
        assertFalse(prefs().getBoolean("webSeriesScrollDownInstruction", true));
        assertEquals(3, grid.getAdapter().getItemCount());

        useDatabase(new JsonArray(), series(60), new JsonArray());
        pullToRefresh(webView(R.id.refreshPage));
        View scrollUp = webView(R.id.scrollUpImage);
        // The scroll-up button stays hidden at 40 px down, shows at 80, and hides again once the
        // grid scrolls back 20.
        grid.scrollBy(0, 40);
        assertEquals(View.GONE, scrollUp.getVisibility());
        grid.scrollBy(0, 40);
        assertEquals(View.VISIBLE, scrollUp.getVisibility());
        grid.scrollBy(0, -20);
        assertEquals(View.GONE, scrollUp.getVisibility());
        grid.scrollBy(0, 400);
        // Clicking it brings the grid back to position 0; scrolling to the end afterwards pages in
        // all 60.
        scrollUp.performClick();
        settle();
        assertEquals(0, ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        scrollToEnd(grid);
        assertEquals(60, grid.getAdapter().getItemCount());
    }
}
