package quarilia.appTech.dijju.movies.movie.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The slider's ViewPager, whose page-change animation can be stretched.
 */
public class InfiniteViewPager extends ViewPager {
    private double scrollDurationFactor = 1;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewPager has no setter for its scroller, so its own is swapped for one that scales
        // each scroll's duration.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /** Stretches the page-change animation by this factor; 3 makes it three times as long. */
    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }
}
