/*
 * Shows the Intent's extras in one TextView, one per line, with "Rating: " before the rating. The
 * two horizontal poster urls go to posterLoader, which picks one of them by preference.
 */
package quarilia.appTech.dijju.movies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import quarilia.appTech.dijju.R;

/**
 * A movie's screen, opened from the movie grid: its horizontal poster, name, rating, category
 * and industry.
 */
public class detailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // A missing extra comes back null and is shown as the text "null".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.detailText)).setText(intent.getStringExtra("movieName") + "\nRating: " + intent.getStringExtra("rating")
                + "\n" + intent.getStringExtra("Catergory") + "\n" + intent.getStringExtra("industry"));
        posterLoader.show(findViewById(R.id.posterImage), intent.getStringExtra("imageHorizontalPoster"), intent.getStringExtra("driveImageHorizontalPoster"));
    }
}
