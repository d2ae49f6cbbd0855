package quarilia.appTech.dijju.movies;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import quarilia.appTech.dijju.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows a poster without an image library, for every screen that shows posters. The drive url is
 * taken when the "AllValues" preference "driveImageShowOrNot" is "true", else the plain url. It
 * is read and decoded on a background thread and set on the main thread; a url that fails leaves
 * the placeholder.
 */
public class posterLoader {

    public static void show(final ImageView imageView, String url, String driveUrl) {
        String driveImageShowOrNot = imageView.getContext().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot", "false");
        final String posterUrl = driveImageShowOrNot.equalsIgnoreCase("true") ? driveUrl : url;
        imageView.setImageResource(R.drawable.poster_placeholder);
        // A recycled view may be handed another poster before this one arrives.
        imageView.setTag(posterUrl);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = new URL(posterUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && posterUrl.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    Log.w("posterLoader", "poster not loaded: " + posterUrl, e);
                }
            }
        });
        loader.setDaemon(true);
        loader.start();
    }
}
