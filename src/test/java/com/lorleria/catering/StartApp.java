/*
 * Resolves the launcher activity for the app's package from the package manager and starts it
 * through Ui.start, with the same intent. It then lays the decor view out at a fixed 1080×1920,
 * draws it into a bitmap and writes that to a PNG file. Finally print walks the view tree and
 * writes each visible text to standard output.
 */
package com.lorleria.catering;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): starts the app under Robolectric as the manifest declares it (its
 * application, then the launcher activity) against the server replacement, saves a picture of the
 * screen to target/start-screen.png and prints the screen's texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Ui.server() starts the server replacement on its first call, so it is up before the
        // launcher activity runs.
        System.out.println("Server replacement at " + Ui.server().baseUrl());
        // Limiting the query to the app's own package leaves out launchers from other packages.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; with no launcher declared, get(0) throws.
        String name = launchers.get(0).activityInfo.name;
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + name);
        @SuppressWarnings("unchecked")
        Activity screen = Ui.start((Class<? extends Activity>) Class.forName(name), main);

        View root = screen.getWindow().getDecorView();
        int w = 1080, h = 1920;
        // EXACTLY forces the decor view to 1080×1920, whatever size Robolectric's display reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        // Under the class's native graphics mode, draw fills the bitmap with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder does not exist,
        // opening the stream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        System.out.println("Texts on the screen:");
        print(root);
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped together with its
     * whole subtree.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            // An empty edit box prints its hint in brackets; for example, an empty box with the
            // hint "phone" prints as [phone].
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            }
            // A view with neither text nor hint prints nothing.
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i));
            }
        }
    }
}
