package de.quavarix.receiver.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {


    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Override to react; the return value is ignored by the listener.
     */
    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }


    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Starts true so no swipe fires until the first onDown resets it.
         */
        public boolean swipePerformed = true;

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // reset to allow a new swipe
            swipePerformed = false;
            // Must return true, or the detector delivers no later scroll events for this gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Scroll events are evaluated until a swipe is reported. A rightward move over 900 px
            // counts as a right swipe and blocks further ones until the next down. A leftward
            // move over 900 px counts as a left swipe in the same way.
            if (!swipePerformed) {
                float diffX = e2.getX() - e1.getX();
                if (diffX > 900) {
                    swipePerformed = true;
                    onSwipeRight();
                } else if (diffX < -900) {
                    swipePerformed = true;
                    onSwipeLeft();
                }
                return true;
            }
            return false;

        }
    }
}
