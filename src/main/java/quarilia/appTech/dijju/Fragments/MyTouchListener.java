/*
 * Feeds each touch the RecyclerView passes to onInterceptTouchEvent into one GestureDetector built
 * in the constructor. The detector's tap and fling callbacks find the item under the gesture and
 * call the given OnTouchActionListener. For a fling, the item is the one under its first event, so
 * a fling that ends over another row still reports the row where it started.
 */
package quarilia.appTech.dijju.Fragments;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView's items into calls: a single tap calls onClick, and a
 * horizontal fling calls onLeftSwipe or onRightSwipe, each with the item's view and adapter
 * position.
 */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);

        void onClick(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener onTouchActionListener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a child that
                    // is no longer bound, and that value is passed on unchanged.
                    onTouchActionListener.onClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return child != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without the first event there is no start point, so neither the direction nor
                // the item can be found.
                if (e1 == null) {
                    return false;
                }
                View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                float dx = e2.getX() - e1.getX();
                // Only mostly horizontal flings count: moving from (300, 100) to (100, 130) gives
                // dx = -200 against dy = 30, which is a left swipe. Since |dx| must be greater
                // than |dy|, dx is never 0 below, so the else branch means dx > 0.
                if (child == null || Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (dx < 0) {
                    onTouchActionListener.onLeftSwipe(child, recyclerView.getChildAdapterPosition(child));
                } else {
                    onTouchActionListener.onRightSwipe(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        // Returning false keeps the gesture with the RecyclerView, so scrolling still works and
        // the onTouchEvent below is never called.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
