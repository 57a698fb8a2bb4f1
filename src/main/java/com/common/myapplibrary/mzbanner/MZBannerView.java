/*
 * datas is shared by the pager adapter, the dot row and the autoplay runnable, so setPages must
 * run before start or the loop only reschedules itself. The handler posts next every DELAY ms, and
 * running records whether autoplay should resume after the view is detached and attached again.
 * Page changes, whether by swipe or by autoplay, reach selectDot through the page-change listener,
 * which keeps the dots in step.
 */
package com.common.myapplibrary.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages built by the holders of an MZHolderCreator, shown in a ViewPager with a row of
 * dots below; once started it moves to the next page every 3 seconds, wrapping round at the end.
 */
public class MZBannerView<T> extends RelativeLayout {
    /**
     * Autoplay interval in milliseconds.
     */
    private static final long DELAY = 3000;

    private ViewPager viewPager;
    private LinearLayout indicator;
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator creator;
    /**
     * Bound to the main looper, so next runs on the UI thread where the pager may be changed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Unlike pause, detaching leaves this set, which is how onAttachedToWindow knows to resume.
     */
    private boolean running;

    /**
     * next reposts itself each time, so the loop only stops through removeCallbacks in pause or
     * onDetachedFromWindow.
     */
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to move to, but the loop keeps rescheduling.
            if (datas.size() > 1) {
                // Example with 4 pages: from page 3, (3 + 1) % 4 = 0, so the banner returns to the
                // first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
            }
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator creator) {
        // The list is kept by reference and read by the adapter as pages are built.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.creator = creator;
        // A fresh adapter makes the pager drop the old pages and build new ones from this list.
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // One dot per item: each is 6 dp square with 3 dp on either side, so dots sit 12 dp apart.
        for (int i = 0; i < this.datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // The new adapter starts on page 0, so the first dot is lit.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each call makes a new circle for every dot: white for the selected page, translucent
            // white for the rest.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.parseColor("#88ffffff"));
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void start() {
        // Cancelling first means repeated start calls never leave two copies of next posted, which
        // would advance twice per interval.
        pause();
        running = true;
        handler.postDelayed(next, DELAY);
    }

    public void pause() {
        running = false;
        // Clearing running as well stops a later attach from restarting autoplay.
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off screen but leaves running as it was, so reattaching resumes.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder is made for every page the pager builds; none is kept. The creator
            // returns a raw holder, hence the unchecked warning.
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), position, datas.get(position));
            container.addView(view);
            // The page view itself is the key object, which isViewFromObject matches by identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; its holder was never stored.
            container.removeView((View) object);
        }
    }
}
