/*
 * Sets the sample database file through the "firebase.database" system property before starting
 * the app, then reads both grids and the slider and prints them. printGrid collects every cell's
 * text. The slider's pages are built directly from its adapter into a throwaway FrameLayout
 * instead of being scrolled to.
 */
package quarilia.appTech.dijju;

import static quarilia.appTech.dijju.testSupport.cellText;
import static quarilia.appTech.dijju.testSupport.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app on the sample database stubs/database.json and prints what its two screens
 * show. Outside the test run; README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        System.setProperty("firebase.database", new File("stubs/database.json").getAbsolutePath());
        splashActivity activity = testSupport.start();
        printGrid("Movie grid", view(activity, R.id.homeContainer, R.id.recyclerView));
        printGrid("Web series grid", view(activity, R.id.webSeriesContainer, R.id.recyclerView));

        // The slider loops, so its pages are counted until the first one comes round again.
        PagerAdapter slider = ((ViewPager) view(activity, R.id.webSeriesContainer, R.id.sliderView)).getAdapter();
        List<String> pages = new ArrayList<>();
        // slider.getCount() is Integer.MAX_VALUE whenever items exist, so the break ends the loop.
        // With items A, B and C, position 3 gives A again and the list stops at three; with no
        // items the count is 0 and "0 pages" is printed.
        for (int position = 0; position < slider.getCount(); position++) {
            View page = (View) slider.instantiateItem(new FrameLayout(activity), position);
            String title = ((TextView) page.findViewById(R.id.posterTitle)).getText().toString();
            if (pages.contains(title)) {
                break;
            }
            pages.add(title);
        }
        System.out.println("Slider: " + pages.size() + " pages " + pages);
    }

    private static void printGrid(String name, RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            // Newlines inside a cell, such as a web series' key and season, become spaces so that
            // each grid prints on one line.
            titles.add(cellText(grid, position).replace('\n', ' '));
        }
        System.out.println(name + ": " + titles.size() + " items " + titles);
    }
}
