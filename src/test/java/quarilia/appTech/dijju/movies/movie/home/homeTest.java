/*
 * Robolectric tests of the movie screen inside splashActivity. Each test sets up the data with the
 * testSupport helpers, starts the activity, and checks the grid, the stored preferences, the hint
 * and the intents that taps send. Views are found under R.id.homeContainer. setUp runs
 * resetStatics before every test.
 */
package quarilia.appTech.dijju.movies.movie.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quarilia.appTech.dijju.testSupport.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.detailActivity;
import quarilia.appTech.dijju.movies.webseries.webDetailActivity;
import quarilia.appTech.dijju.splashActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class homeTest {
    /**
     * Set by each test from start() or from an ActivityController; homeView reads through it, so
     * it must be set before any homeView call.
     */
    private splashActivity activity;

    @Before
    public void setUp() {
        resetStatics();
    }

    /**
     * Searches inside the home container only, so an id both screens use, such as
     * R.id.recyclerView, resolves to the movie screen's view.
     */
    private <T extends View> T homeView(int id) {
        return view(activity, R.id.homeContainer, id);
    }

    @Test
    public void firstStartReadsThePathCachesTheListAndPagesIt() {
        // Sixty complete entries plus one without a rating. The cache later holds 60 items with
        // "Movie 59" last, which shows that the incomplete entry is left out.
        JsonArray latest = movies(60);
        JsonObject incomplete = movie("Incomplete", "bollywood");
        incomplete.remove("rating");
        latest.add(incomplete);
        // A path node that lacks a child stores nothing, and both screens wait instead of asking again.
        JsonObject database = database(latest, new JsonObject(), new JsonArray());
        // Dropping driveImageShowOrNot from the path node is what makes this first start store
        // nothing, as the two null checks below assert.
        database.getAsJsonObject("path").remove("driveImageShowOrNot");
        useDatabase(database);
        activity = start();
        assertNull(prefs().getString("movie", null));
        assertNull(prefs().getString("webSeriesPath", null));

        // The second start gets the full path node and stores both path values and the list.
        useDatabase(latest, new JsonObject(), new JsonArray());
        activity = start();

        assertEquals(MOVIES, prefs().getString("movie", null));
        assertEquals(WEB, prefs().getString("webSeriesPath", null));
        List<justAddedMessages> cached = new Gson().fromJson(prefs().getString("justAdded", null), new TypeToken<List<justAddedMessages>>() {
        }.getType());
        assertEquals(60, cached.size());
        assertEquals("Movie 59", cached.get(59).getMovieName());
        assertFalse(((SwipeRefreshLayout) homeView(R.id.refreshList)).isRefreshing());
        RecyclerView grid = homeView(R.id.recyclerView);
        // Only 50 of the 60 show at first; scrolling to the end later brings in the other ten.
        assertEquals(50, grid.getAdapter().getItemCount());
        assertEquals("Movie 0", cellText(grid, 0));
        // A refresh that finds no complete entry keeps the list shown, and it still pages.
        useDatabase(new JsonArray(), new JsonObject(), new JsonArray());
        pullToRefresh(homeView(R.id.refreshList));
        // After the empty refresh, paging still works on the kept list: 50 + 10 = 60, with "Movie
        // 59" in the last cell.
        scrollToEnd(grid);
        assertEquals(60, grid.getAdapter().getItemCount());
        assertEquals("Movie 59", cellText(grid, 59));
    }

    @Test
    public void aCachedListShowsAtOnceWithTheBannerAndFreshDataReplacesIt() {
        List<justAddedMessages> cached = Arrays.asList(
                new justAddedMessages("", "", "", "", "Cached 0", "", "", "", "bollywood", "FALSE", "", "Cached 0", "", "", ""),
                new justAddedMessages("", "", "", "", "Cached 1", "", "", "", "bollywood", "FALSE", "", "Cached 1", "", "", ""));
        // The cached JSON is written under "justAdded" before the start; with noDatabase, that
        // cache is all the screen has to show.
        prefs().edit().putString("justAdded", new Gson().toJson(cached)).commit();
        noDatabase();
        activity = start();

        RecyclerView grid = homeView(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Cached 1", cellText(grid, 1));
        View banner = ((android.view.ViewGroup) homeView(R.id.banner_container)).getChildAt(0);
        // Once the cached list shows, the banner container's first child is an AdView from
        // com.facebook.ads.
        assertTrue(banner instanceof com.facebook.ads.AdView);

        // A refresh with three fresh entries replaces the two cached ones rather than adding to
        // them, so the count is 3, not 5.
        useDatabase(movies(3), new JsonObject(), new JsonArray());
        pullToRefresh(homeView(R.id.refreshList));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Movie 2", cellText(grid, 2));
    }

    @Test
    public void aTapOpensTheItemsDetailScreen() {
        JsonArray latest = new JsonArray();
        JsonObject drama = movie("Drama", "bollywood");
        drama.addProperty("catergory", "drama");
        latest.add(drama);
        JsonObject shortMovie = movie("Short", "short movie");
        shortMovie.addProperty("catergory", "comedy");
        latest.add(shortMovie);
        // Two web series entries, one with latest "FALSE" and one with "4". The taps below show
        // that "FALSE" opens episode "1" and that a number is passed on unchanged.
        for (String episode : new String[]{"FALSE", "4"}) {
            JsonObject series = movie("Show " + episode, "webSeries");
            series.addProperty("latest", episode);
            series.addProperty("pathName", "Season 3");
            latest.add(series);
        }
        useDatabase(latest, new JsonObject(), new JsonArray());
        activity = start();
        RecyclerView grid = homeView(R.id.recyclerView);

        // Rows 0 and 1 are movies and open detailActivity with the "Catergory" extra. For the
        // "short movie" industry that extra holds "short movie", not its catergory "comedy".
        Intent intent = tap(grid, 0);
        assertEquals(detailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("drama", intent.getStringExtra("Catergory"));
        // The detail screen is then built from that same intent to check the text it shows.
        String shown = ((TextView) Robolectric.buildActivity(detailActivity.class, intent).setup().get().findViewById(R.id.detailText)).getText().toString();
        assertTrue(shown, shown.startsWith("Drama") && shown.contains("drama\nbollywood"));
        assertEquals("short movie", tap(grid, 1).getStringExtra("Catergory"));

        intent = tap(grid, 2);
        assertEquals(webDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("episodeNo"));
        assertEquals("Season 3", intent.getStringExtra("season"));
        shown = ((TextView) Robolectric.buildActivity(webDetailActivity.class, intent).setup().get().findViewById(R.id.detailText)).getText().toString();
        // Key, then season, then "Episode 1", one per line.
        assertEquals("Show FALSE\nSeason 3\nEpisode 1", shown);
        assertEquals("4", tap(grid, 3).getStringExtra("episodeNo"));
    }

    /**
     * Sends a down and an up 50 ms apart at the cell's centre, which the grid reads as a single
     * tap. Robolectric returns the intent of the next started activity, or null if none was
     * started.
     */
    private Intent tap(RecyclerView grid, int position) {
        // findViewByPosition gives null for an item that is not laid out, so the position must be
        // on screen.
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theScrollUpButtonShowsPastTheEighthItemAndTakesTheGridToTheTop() {
        useDatabase(movies(30), new JsonObject(), new JsonArray());
        activity = start();
        RecyclerView grid = homeView(R.id.recyclerView);
        View scrollUp = homeView(R.id.scrollUpImage);
        assertEquals(View.GONE, scrollUp.getVisibility());

        // Position 20 is past the eighth item, so the button shows. Clicking it brings the grid
        // back to the top and hides the button again.
        grid.scrollToPosition(20);
        settle();
        assertEquals(View.VISIBLE, scrollUp.getVisibility());
        scrollUp.performClick();
        settle();
        assertEquals(View.GONE, scrollUp.getVisibility());
        assertEquals(0, ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void fromTheThirdStartTheHintShowsUntilARefreshLoadsAgain() {
        useDatabase(movies(3), new JsonObject(), new JsonArray());
        ActivityController<splashActivity> controller = Robolectric.buildActivity(splashActivity.class).setup();
        activity = controller.get();
        View hint = homeView(R.id.ScrollInstruction);
        // Each pass first checks the hint after the previous start, then restarts the activity.
        // The hint is GONE after starts one and two and VISIBLE after the third.
        for (int start = 2; start <= 3; start++) {
            assertEquals(View.GONE, hint.getVisibility());
            controller.pause().stop().restart().resume();
        }
        assertEquals(View.VISIBLE, hint.getVisibility());
        // While the hint shows, downLayout is dimmed to an alpha of 0.3. The refresh below
        // restores 1 and stores false under justAddedScrollDownInstruction.
        assertEquals(0.3f, homeView(R.id.downLayout).getAlpha(), 0.001f);

        // Four entries instead of three prove that the refresh actually loaded the list again.
        useDatabase(movies(4), new JsonObject(), new JsonArray());
        pullToRefresh(homeView(R.id.refreshList));
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(1f, homeView(R.id.downLayout).getAlpha(), 0.001f);
        assertFalse(prefs().getBoolean("justAddedScrollDownInstruction", true));
        assertEquals(4, ((RecyclerView) homeView(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
