/*
 * Checks the image grid adapter under Robolectric. The test hands it a mutable list of picked
 * images and a cap, then reads cells through getView on a real GridView, taps a delete button and
 * adds data. After each step it checks the cell count, the add cell and the list the caller passed
 * in.
 */
package com.common.myapplibrary.selectimage;

import android.view.View;
import android.widget.GridView;

import com.common.myapplibrary.R;
import com.lorleria.catering.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImagePublishAdapterTest {

    /**
     * Builds an item with only its source path set, which is all the adapter reads in these
     * checks.
     */
    private static ImageItem item(String path) {
        ImageItem i = new ImageItem();
        i.sourcePath = path;
        return i;
    }

    /** The grid of picked images: an add cell after them until the cap; deleting a server image keeps its path for the caller. */
    @Test
    public void gridOfPickedImages() {
        String remote = "http://127.0.0.1/repast/uploadFile/b.jpg";
        List<ImageItem> items = new ArrayList<>(Arrays.asList(item("/sdcard/a.jpg"), item(remote)));
        // The cap is 3, so two images plus one add cell give three cells. Once three images are
        // held, no add cell is left.
        ImagePublishAdapter ad = new ImagePublishAdapter(RuntimeEnvironment.getApplication(), items, null, 3);
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(ad);
        assertEquals(3, ad.getCount());
        // Cell 2, after the two images, is the add cell, so its delete button must be hidden.
        assertEquals(View.GONE, ad.getView(2, null, grid).findViewById(R.id.btn_del).getVisibility());

        Ui.click(ad.getView(1, null, grid).findViewById(R.id.btn_del));
        // The adapter removes from the same list the test passed in, so the caller's list shrinks
        // from two items to one. Only the http path is recorded; the local one is not.
        assertEquals(1, items.size());
        assertEquals(Arrays.asList(remote), ad.getDelPaths());
        assertEquals(2, ad.getCount());

        // One image plus two more makes three, reaching the cap: the count stays 3, and cell 2 is
        // now an image with its delete button shown.
        ad.addData(Arrays.asList(item("/sdcard/c.jpg"), item("/sdcard/d.jpg")));
        assertEquals(3, ad.getCount());
        assertEquals(View.VISIBLE, ad.getView(2, null, grid).findViewById(R.id.btn_del).getVisibility());
    }
}
