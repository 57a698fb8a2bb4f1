/*
 * Tests the city screen's letter-sorted list and side bar, the pinyin helpers and the sort
 * comparator. The first test starts the screen and checks that the rows' sort letters never go
 * down. It notes the first S row, then sends a touch at the height of S on the bar and checks the
 * hint text and where the list scrolled. The other two tests call PinyinUtil and PinyinComparator
 * directly with fixed inputs and expected strings.
 */
package com.common.myapplibrary.sortlist;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.R;
import com.lorleria.catering.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SortListTest {

    /** The library's city screen lists the cities by letter; touching a letter on the side bar jumps to its first city. */
    @Test
    public void cityListIsInLetterOrderAndSideBarJumpsToALetter() {
        ChooseCityActivity a = Ui.start(ChooseCityActivity.class);
        ListView list = a.findViewById(R.id.lv_citylist);
        ListAdapter ad = list.getAdapter();
        // A guard that the list is filled before its order is checked.
        assertTrue(ad.getCount() > 300);
        int firstS = -1;
        // Starts at 1 so each row is compared with the one before it. firstS keeps the index of
        // the first row lettered S, or -1 if there is none.
        for (int i = 1; i < ad.getCount(); i++) {
            String prev = ((SortModel) ad.getItem(i - 1)).getSortLetters(), cur = ((SortModel) ad.getItem(i)).getSortLetters();
            assertTrue(prev + " before " + cur, prev.compareTo(cur) <= 0);
            if (firstS < 0 && cur.equals("S")) firstS = i;
        }

        SideBar bar = a.findViewById(R.id.sideBar);
        // The bar is treated as 27 equal bands. Using the middle of band 18 (0-based) keeps the
        // touch off a band edge; with a height of 270, y is 270 × 18.5 / 27 = 185.
        float y = bar.getHeight() * (18 + 0.5f) / 27; // "S" is the 19th of A..Z,#
        long t = SystemClock.uptimeMillis();
        // x = 5 lies inside the bar. The down alone must already set the letter hint to S, before
        // the up is sent.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView hint = a.findViewById(R.id.dialog);
        assertEquals("S", hint.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        // Runs the queued main-looper work so the jump is applied before the first visible
        // position is read.
        Ui.idle();
        assertEquals(firstS, list.getFirstVisiblePosition());
        View row = list.getChildAt(0);
        // The top child must carry both the S header and the name of the first S city.
        assertTrue(Ui.findText(row, "S") != null);
        assertTrue(Ui.findText(row, ((SortModel) ad.getItem(firstS)).getName()) != null);
    }

    /** Spelling Chinese in pinyin, as the app's search and city letters use it. */
    @Test
    public void spellsChineseInPinyin() {
        // trim drops any spaces at the ends of the spelled text. The expected strings show
        // syllables split by spaces and a Latin letter upper-cased.
        assertEquals("bei jing A", PinyinUtil.spell("北京a").trim());
        assertEquals("Tiān Jīn", PinyinUtil.spellWithTone("天津").trim());
        assertEquals("G", PinyinUtil.getTerm("广州"));
        assertEquals("OT", PinyinUtil.getTerm("123"));
        assertEquals("sh1", PinyinUtil.converterToPinYin("上海1"));
    }

    @Test
    public void comparatorPutsAtFirstThenLettersThenHashLast() {
        List<SortModel> l = new ArrayList<>();
        for (String s : Arrays.asList("#", "C", "@", "A", "B")) {
            SortModel m = new SortModel();
            m.setSortLetters(s);
            l.add(m);
        }
        Collections.sort(l, new PinyinComparator());
        // Joining the sorted letters into one string lets a single assertion check the whole
        // order.
        StringBuilder order = new StringBuilder();
        for (SortModel m : l) order.append(m.getSortLetters());
        assertEquals("@ABC#", order.toString());
    }
}
