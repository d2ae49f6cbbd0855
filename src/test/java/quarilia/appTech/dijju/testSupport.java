/*
 * Helpers shared by the Robolectric tests: they build a JSON database and point the Firebase
 * reader at it through the system property firebase.database. They also reset static fields of
 * home and webseriesActivity by reflection, start splashActivity and read what its views show. A
 * test usually calls resetStatics, then useDatabase or noDatabase, then start, and then idles the
 * main looper through settle or its own timing. The property is read each time a listener is
 * added, so calling useDatabase again mid-test changes what the next read, such as a refresh,
 * returns.
 */
package quarilia.appTech.dijju;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import quarilia.appTech.dijju.movies.movie.home.home;
import quarilia.appTech.dijju.movies.webseries.webseriesActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** What the tests share: a database file, fresh statics, and a look at what the screens show. */
public class testSupport {
    /**
     * The Firebase reader under stubs drops a url's host and walks its path, so WEB leads to
     * root.web and MOVIES to root.movies of the file.
     */
    public static final String WEB = "https://db.example/web/";
    public static final String MOVIES = "https://db.example/movies/";

    public static void useDatabase(JsonArray latest, JsonObject webSeries, JsonArray topPoster) {
        useDatabase(database(latest, webSeries, topPoster));
    }

    /** A database whose path node points at MOVIES and WEB, with these nodes under them. */
    public static JsonObject database(JsonArray latest, JsonObject webSeries, JsonArray topPoster) {
        JsonObject path = new JsonObject();
        path.addProperty("webSeries", WEB);
        path.addProperty("movie", MOVIES);
        // These three urls name nodes that the file lacks; a read of one gets a snapshot with a
        // null value and no children.
        for (String node : new String[]{"all", "recent", "mixData"}) {
            path.addProperty(node, "https://db.example/" + node + "/");
        }
        path.addProperty("driveImageShowOrNot", "false");
        JsonObject movies = new JsonObject();
        movies.add("latest", latest);
        JsonObject web = new JsonObject();
        web.add("webSeries", webSeries);
        web.add("topPoster", topPoster);
        JsonObject root = new JsonObject();
        root.add("path", path);
        root.add("movies", movies);
        root.add("web", web);
        return root;
    }

    public static void useDatabase(JsonObject root) {
        try {
            // Each call writes a new temp file and repoints the property; the app sees it on its
            // next read, not before, and deleteOnExit removes the files when the JVM ends.
            File file = File.createTempFile("database", ".json");
            file.deleteOnExit();
            Files.writeString(file.toPath(), root.toString());
            System.setProperty("firebase.database", file.getPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void noDatabase() {
        // A path with no file behind it makes each read fail, so listeners get onCancelled and
        // never onDataChange.
        System.setProperty("firebase.database", new File("no-such-database.json").getAbsolutePath());
    }

    /** One entry with the 15 fields that the screens read. */
    public static JsonObject movie(String name, String industry) {
        // The 11 fields in the loop are empty strings, and the 4 set below make 15; latest is the
        // string FALSE, not a boolean.
        JsonObject movie = new JsonObject();
        for (String field : new String[]{"catergory", "activity", "ImageUrlHorizontal", "ImageUrlVertical", "rating", "videoUrl",
                "htmlFile", "latestCatergory", "pathName", "driveImageUrlHorizontal", "driveImageUrlVertical"}) {
            movie.addProperty(field, "");
        }
        movie.addProperty("movieName", name);
        movie.addProperty("keyName", name);
        movie.addProperty("Industry", industry);
        movie.addProperty("latest", "FALSE");
        return movie;
    }

    public static JsonArray movies(int count) {
        JsonArray movies = new JsonArray();
        for (int i = 0; i < count; i++) {
            movies.add(movie("Movie " + i, "bollywood"));
        }
        return movies;
    }

    /** A webSeries node of count series, "Series 0" on, each with "Season 1" and its poster. */
    public static JsonObject series(int count) {
        // For example, series(2) gives {"0": {"Series 0": {"Season 1": {"1": "Episode 1"},
        // "poster": {"0": {…}}}}, "1": {"Series 1": …}}, where the five poster fields, language
        // among them, are empty strings.
        JsonObject webSeries = new JsonObject();
        for (int i = 0; i < count; i++) {
            JsonObject poster = new JsonObject();
            for (String field : new String[]{"ImageUrlVertical", "ImageUrlHorizontal", "driveImageUrlHorizontal", "driveImageUrlVertical", "language"}) {
                poster.addProperty(field, "");
            }
            JsonObject posters = new JsonObject();
            posters.add("0", poster);
            JsonObject seasons = new JsonObject();
            seasons.add("Season 1", new JsonObject());
            seasons.getAsJsonObject("Season 1").addProperty("1", "Episode 1");
            seasons.add("poster", posters);
            JsonObject named = new JsonObject();
            named.add("Series " + i, seasons);
            webSeries.add(String.valueOf(i), named);
        }
        return webSeries;
    }

    /** The static state both screens keep across instances, as a new process has it. */
    public static void resetStatics() {
        // Static fields outlive an activity within the test JVM, so without these resets one
        // test's lists, flags and counters would carry into the next.
        setStatic(home.class, "listMessage", null);
        setStatic(home.class, "tempMessagesList", null);
        setStatic(home.class, "loadmore", false);
        setStatic(home.class, "startFlag", true);
        setStatic(home.class, "countInstructionFlag", 0);
        setStatic(webseriesActivity.class, "webListMessages", null);
        setStatic(webseriesActivity.class, "tempMessages", null);
        setStatic(webseriesActivity.class, "loadmore", false);
        setStatic(webseriesActivity.class, "startFlag", true);
        setStatic(webseriesActivity.class, "imagePosition", 0);
        setStatic(webseriesActivity.class, "countInstructionFlag", 0);
        // A non-empty id, under which the web-series screen adds its AdMob banner.
        splashActivity.ADMOB_BANNER_ID = "YOUR_BANNER_UNIT_ID";
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            // A renamed or missing field throws NoSuchFieldException here, rethrown as a
            // RuntimeException that fails the test at once.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static SharedPreferences prefs() {
        // AllValues is the preferences file in which the tests find webSeriesStartList,
        // webSeriesTopPoster and webSeriesScrollDownInstruction.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
    }

    /** Starts the app as its launcher does and lets it load. */
    public static splashActivity start() {
        // setup() runs create, start and resume and makes the window visible; settle then runs
        // what was posted within the first half second.
        splashActivity activity = Robolectric.buildActivity(splashActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs what the main thread has due within the next half second: layout, posts, animation. */
    public static void settle() {
        // Robolectric's main looper is paused, so posted work runs only when a test idles it; 500
        // ms covers layout and short posts but not the 5 s slider step or the 20 s toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A view of the screen in the given container of splashActivity. */
    public static <T extends View> T view(Activity activity, int containerId, int id) {
        return activity.findViewById(containerId).findViewById(id);
    }

    /** The title that the grid's cell at this position shows. */
    public static String cellText(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A new holder is created and bound instead of reading laid-out children, so off-screen
        // positions such as 101 can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.posterTitle)).getText().toString();
    }

    public static void scrollToEnd(RecyclerView grid) {
        // Scrolling to the last position lets the grid's scroll listeners fire during settle; in
        // these tests that adds a page of 51.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        settle();
    }

    /** What a pull on the refresh spinner does: calls its listener. */
    public static void pullToRefresh(SwipeRefreshLayout refreshLayout) {
        try {
            // The listener field is private, and setRefreshing(true) alone does not call it, so it
            // is fetched by reflection and called directly; settle then runs the refresh's posted
            // work.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        settle();
    }
}
