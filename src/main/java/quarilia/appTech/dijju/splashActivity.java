package quarilia.appTech.dijju;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import quarilia.appTech.dijju.movies.movie.home.home;
import quarilia.appTech.dijju.movies.webseries.webseriesActivity;

/**
 * The app's start: shows the movie grid and the web series tab.
 */
public class splashActivity extends FragmentActivity {
    /** The AdMob banner unit; the web series tab shows its banner only while this is not empty. */
    public static String ADMOB_BANNER_ID = "YOUR_BANNER_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.homeContainer, new home())
                    .add(R.id.webSeriesContainer, new webseriesActivity())
                    .commit();
        }
    }
}
