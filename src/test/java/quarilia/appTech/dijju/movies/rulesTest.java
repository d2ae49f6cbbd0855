/*
 * Works on the adapters and movieFragment directly, without starting an activity. Slider pages are
 * instantiated into a bare FrameLayout. Posters load from small PNG files written as temp files,
 * so posterLoader reads a file: URL, and the decoded width tells which url it chose.
 */
package quarilia.appTech.dijju.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quarilia.appTech.dijju.testSupport.prefs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.movie.home.InfinitePagerAdapter;
import quarilia.appTech.dijju.movies.movie.home.ViewPagerAdapter;
import quarilia.appTech.dijju.movies.movie.home.justAddedMessages;
import quarilia.appTech.dijju.movies.movie.movieFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** The rules the two screens rest on: the looping slider, the shuffle, and which poster shows. */
@RunWith(RobolectricTestRunner.class)
public class rulesTest {
    /**
     * The Robolectric application context, which is enough to inflate the poster cell and read
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static justAddedMessages item(String name, String posterUrl, String drivePosterUrl) {
        // One url fills both the horizontal and vertical slots, and the drive url fills both drive
        // slots, so the checks hold whichever orientation a screen reads.
        return new justAddedMessages("", "", posterUrl, posterUrl, name, "", "", "", "bollywood", "FALSE", "", name, "", drivePosterUrl, drivePosterUrl);
    }

    @Test
    public void theSliderLoopsOverItsPagesAndHasNoneWithoutItems() {
        List<justAddedMessages> items = Arrays.asList(item("Page 0", "", ""), item("Page 1", "", ""), item("Page 2", "", ""));
        InfinitePagerAdapter slider = new InfinitePagerAdapter(new ViewPagerAdapter(context, items, 1));
        FrameLayout container = new FrameLayout(context);
        // With three items, position 7 maps to 7 % 3 = 1, giving "Page 1". Destroying it with the
        // same position removes it and leaves the container empty.
        View page = (View) slider.instantiateItem(container, 7);
        assertEquals("Page 1", ((TextView) page.findViewById(R.id.posterTitle)).getText().toString());
        assertTrue(slider.isViewFromObject(page, page));
        slider.destroyItem(container, 7, page);
        assertEquals(0, container.getChildCount());
        // An empty list gives a count of 0 rather than Integer.MAX_VALUE, so the pager never asks
        // for a position modulo zero.
        assertEquals(0, new InfinitePagerAdapter(new ViewPagerAdapter(context, new ArrayList<>(), 1)).getCount());
    }

    @Test
    public void randomIntegersAreDistinctAndTakeBothBounds() {
        Set<Integer> seen = new HashSet<>();
        for (int run = 0; run < 50; run++) {
            // Each run picks three of the four values from 4 to 7 and leaves one out. A bound
            // would be missed in all 50 runs only with odds of (1/4)^50.
            List<Integer> numbers = movieFragment.getRandomNonRepeatingIntegers(3, 4, 7);
            assertEquals(3, new HashSet<>(numbers).size());
            seen.addAll(numbers);
        }
        assertEquals(new HashSet<>(Arrays.asList(4, 5, 6, 7)), seen);
    }

    @Test
    public void thePosterComesFromTheDriveUrlOnlyWhenTheSettingIsTrue() throws Exception {
        // The plain url is an image 5 pixels wide and the drive url one 7 pixels wide, so the
        // width shown tells which url posterLoader used.
        List<justAddedMessages> items = Arrays.asList(item("Movie", png(5), png(7)));
        fullListAdapter adapter = new fullListAdapter(context, items);
        assertEquals(5, shownPosterWidth(adapter));
        // posterLoader reads this preference on every show call, so the second bind picks the
        // drive url.
        prefs().edit().putString("driveImageShowOrNot", "true").commit();
        assertEquals(7, shownPosterWidth(adapter));
    }

    private static String png(int width) throws Exception {
        File file = File.createTempFile("poster", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        // A file: URI, which URL.openStream reads just like a web address.
        return file.toURI().toString();
    }

    private int shownPosterWidth(fullListAdapter adapter) throws InterruptedException {
        fullListAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        ImageView poster = holder.poster;
        // The placeholder set during the bind; the loop below waits until another drawable
        // replaces it.
        Drawable placeholder = poster.getDrawable();
        // Up to 500 waits of 10 ms, about 5 seconds in all. Each wait idles the main looper so
        // that posterLoader's posted setImageBitmap can run.
        for (int wait = 0; wait < 500 && poster.getDrawable() == placeholder; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth();
    }
}
