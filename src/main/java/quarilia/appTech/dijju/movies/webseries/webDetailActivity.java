/*
 * Shows the "key", "season" and "episodeNo" extras as three lines, with "Episode " before the
 * number, and passes the "url" and "DriveUrl" extras to posterLoader. It reuses detailActivity's
 * layout, so both screens depend on the ids detailText and posterImage.
 */
package quarilia.appTech.dijju.movies.webseries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.posterLoader;

/**
 * A web series' screen, opened from the movie grid: its poster, key, season and episode.
 */
public class webDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.detailText)).setText(intent.getStringExtra("key") + "\n" + intent.getStringExtra("season")
                + "\nEpisode " + intent.getStringExtra("episodeNo"));
        posterLoader.show(findViewById(R.id.posterImage), intent.getStringExtra("url"), intent.getStringExtra("DriveUrl"));
    }
}
