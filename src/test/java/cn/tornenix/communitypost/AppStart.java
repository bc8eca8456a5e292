/*
 * Launches the app from its launcher activity and walks it forward until no screen changes. It
 * then captures the screen that was reached. Each of at most ten rounds advances the paused main
 * looper by one second of virtual time. A round then takes one of four steps: it follows an
 * activity the current screen started, prints an implicit intent, taps the "立即体验" button, or pages
 * a shown pager forward. The walk stops when none of these apply. The helpers `click`,
 * `toLastPage` and `collect` each walk the view tree depth-first from the decor view.
 */
package cn.tornenix.communitypost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import cn.tornenix.communitypost.ui.init.InitActivity;
import server.StandInServer;

/**
 * The start (not a test; README: mvn test -Dtest=AppStart): starts the stand-in server, points the app at
 * it and launches the manifest's launcher activity in Robolectric as Android would, follows it from the
 * splash (and the first-run guide) into the next screen, writes target/start.png and prints that screen's
 * class and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1400dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        // The properties are set before any activity is built, so the first request the app makes
        // already sees the server's addresses.
        System.setProperty("communitypost.baseurl", server.baseUrl());
        System.setProperty("communitypost.filebaseurl", server.fileBaseUrl());
        System.setProperty("communitypost.wechaturl", server.wechatBaseUrl().replaceAll("/$", ""));
        Activity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Ten one-second rounds bound the walk, and the virtual second lets splash delays posted
        // to the main looper run out.
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component is implicit, so there is no class to build. It is only
            // printed, and the loop goes on with the same activity.
            if (next != null && next.getComponent() == null) {
                System.out.println(activity.getClass().getSimpleName() + " asked the system for: " + next);
            } else if (next != null) {
                // Building with the started intent hands its extras to the next screen; the
                // previous activity stays alive but is no longer looked at.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } else if (!click(activity.getWindow().getDecorView(), "立即体验")
                    && !toLastPage(activity.getWindow().getDecorView())) {
                // Reached only when nothing was started, no "立即体验" button was clickable and no
                // shown pager was left to advance. The click is tried first, so on the guide's
                // last page the button wins over paging.
                break;
            }
        }
        for (int i = 0; i < 30; i++) { // images arrive from the server on Glide's threads in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // `idleFor` only moves the looper's clock; the real sleep gives background threads
            // time to run. Thirty rounds of 100 ms allow about three seconds.
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // `Math.max(..., 1)` keeps both sizes positive, since `createBitmap` rejects a zero width
        // or height when the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen: " + activity.getClass().getName() + "\nTexts:" + texts + "\nPicture: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Returns on the first shown `TextView` whose text equals `text`, searching depth-first.
     * `contentEquals` compares the characters, so styled text also matches. `performClick` is
     * false when the view has no click listener, and then the search moves on to the remaining
     * views.
     */
    private static boolean click(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Swipes a shown pager (the first-run guide) to its last page, as a user would. */
    private static boolean toLastPage(View view) {
        // An adapter with no pages gives last = -1, which no current item is below, so an empty
        // pager is never moved.
        if (view.isShown() && view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            int last = pager.getAdapter().getCount() - 1;
            if (pager.getCurrentItem() < last) {
                // Returning true makes the start loop spend another round on this screen, where
                // the last page's button may now be shown.
                pager.setCurrentItem(last);
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (toLastPage(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A hidden view ends the walk for its whole subtree. Texts are appended in tree order, each
     * prefixed with " | ", and empty texts are skipped.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
