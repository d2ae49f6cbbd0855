/*
 * Gives a ViewPager one page per item. instantiateItem inflates the poster cell, fills it, adds it
 * to the container and returns the view itself as the page's key, and destroyItem removes that
 * view again. Because the key is the view, isViewFromObject is a plain identity check.
 */
package quarilia.appTech.dijju.movies.movie.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.posterLoader;

import java.util.List;

/**
 * The slider's pages, one for each item, showing its horizontal poster and its name. The slider
 * always passes 1 as the flag, which chooses nothing else.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<justAddedMessages> list;

    public ViewPagerAdapter(Context context, List<justAddedMessages> list, int flag) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.poster_item, container, false);
        // position must lie inside the list; InfinitePagerAdapter reduces its positions modulo the
        // count before calling here.
        justAddedMessages message = list.get(position);
        ((TextView) page.findViewById(R.id.posterTitle)).setText(message.getMovieName());
        posterLoader.show(page.findViewById(R.id.posterImage), message.getImageUrlHorizontal(), message.getDriveImageUrlHorizontal());
        // The pager expects instantiateItem to add the page to the container itself. A page
        // returned without addView would never appear.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
