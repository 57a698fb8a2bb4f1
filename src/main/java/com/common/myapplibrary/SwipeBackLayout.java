/*
 * Touches reach the ViewDragHelper only while enableGesture is true: onInterceptTouchEvent asks
 * the helper whether to take them, and onTouchEvent feeds them to it. The DragCallback picks the
 * child to move, clamps it and chooses where it settles. computeScroll then drives that settle
 * frame by frame, and the activity is finished once the content's left edge reaches the full
 * width. content stays null until attachToActivity runs, so edge drags before that move nothing.
 */
package com.common.myapplibrary;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-to-go-back container. attachToActivity moves the activity's window content into this
 * layout; a drag that starts at the left edge moves the content with the finger, and releasing it
 * past a third of the width (or with a rightward fling) slides it out and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private View content;
    private ViewDragHelper dragHelper;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * The decor's first child is taken out before it is added here, because a view with a parent
     * cannot be added to another; this layout then takes its place in the decor.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the gesture off nothing is intercepted, so children get every event as usual.
        return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture (moves and the release) coming to this
        // view, so the helper sees it through to the end.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling is true while a settle started in onViewReleased is still moving; each
        // frame posts the next, until the content rests at 0 or the full width.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only drags that start at the edge (onEdgeDragStarted) move the content.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (content != null) {
                dragHelper.captureChildView(content, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper start a horizontal drag even when the touch began
            // over a clickable child.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between the left edge and fully off screen, e.g. with width 1080 a
            // left of -20 becomes 0 and 1200 becomes 1080.
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling has a negative xvel, so only a rightward one counts. Example at
            // width 1080: the threshold is 360, so release at left 400 slides out to 1080, while
            // release at 200 with little speed settles back to 0.
            boolean out = xvel > dragHelper.getMinVelocity() || releasedChild.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
            // Starts the computeScroll loop that animates the settle.
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The isFinishing check stops finish from being called again when later position
            // changes also report the full width.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
