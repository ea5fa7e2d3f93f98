/*
 * Drives the app in Robolectric with native graphics on a fixed 411 by 800 dp screen: it resets
 * shared test state, signs the user out, answers the sign-in screen, and waits for Home's list
 * before capturing the window.
 */
package com.symetro.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sikhnet.android.snauthlib.Utils;
import com.symetro.activity.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README), not part of the test run: starts the app against the local API
 * replacement, signs in on the sign-in screen, lets Home load, writes target/start-screenshot.png
 * and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
public class StartApp {

    @Test
    public void start() throws IOException {
        TestSupport.setUp();
        // TestSupport.setUp signs in, so this signs out again; answerSignIn then takes the
        // activity's next started intent as the sign-in screen.
        Utils.signOut();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.answerSignIn(activity, TestSupport.EMAIL);
        // Home counts as loaded once its adapter has at least one item. waitFor keeps idling the
        // main looper and fails after ten seconds.
        TestSupport.waitFor(() -> {
            RecyclerView home = activity.findViewById(R.id.mainRecyclerView);
            return home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0;
        });
        View root = activity.getWindow().getDecorView();
        // setup laid out the decor view at the qualifier size, so the bitmap matches the screen,
        // and native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screenshot.png");
        printTexts(root);
    }

    /**
     * Walks the views depth first. A view that is not shown, or has no visible area on screen, is
     * skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
