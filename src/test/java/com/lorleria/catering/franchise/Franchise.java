package com.lorleria.catering.franchise;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.my.AttractActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the franchise jobs shared by their tests. */
final class Franchise {
    private Franchise() {
    }

    /** Opens "my franchise listings" from the company's "my" tab. */
    static Activity myListings(Activity main) {
        Ui.click(main, R.id.main_rb_my);
        Ui.click(main, R.id.re_attract);
        Activity attract = Ui.waitNext(main);
        assertEquals(AttractActivity.class, attract.getClass());
        return attract;
    }

    /** Shows a status tab of my listings and answers the listing's row. */
    static View row(Activity attract, int tab, String name) {
        Ui.click(attract, tab);
        return row(attract, name);
    }

    /** The row of a listing in the status tab shown (waits for it). */
    static View row(Activity attract, String name) {
        View root = attract.findViewById(R.id.vp_content);
        Ui.waitUntil(name, () -> Ui.findText(root, name) != null);
        View v = Ui.findText(root, name);
        // The name must sit inside a swipe_menu row. Otherwise the climb leaves the view tree and
        // fails.
        while (v.getId() != R.id.swipe_menu) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Answers "确定" to the question the app asks. */
    static void confirm(String question) {
        // This waits for a showing dialog with this very question, so an earlier dialog is never
        // answered by mistake.
        Ui.waitUntil(question, () -> Ui.dialog() != null && Ui.dialog().isShowing()
                && Ui.findText(Ui.dialog().getWindow().getDecorView(), question) != null);
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
    }

    static void grantFiles() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A small PNG image, or a file of the given size in bytes. */
    static File file(String name, long size) throws IOException {
        // Size 0 yields a PNG instead of an empty file.
        if (size == 0) {
            return Ui.png(name);
        }
        // The file goes in the app's cache directory, and the same name reuses the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writing one byte at size - 1 makes the file exactly size bytes. For example, 1024
            // writes at 1023. A negative size makes position() throw.
            out.getChannel().position(size - 1);
            out.write(0);
        }
        return f;
    }
}
