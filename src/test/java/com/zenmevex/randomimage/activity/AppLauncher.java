/*
 * Walks the app from the splash screen to a wallpaper viewer the way a user would, capturing each
 * screen as a PNG along with the texts visible on it. launch moves between screens with
 * ScreenHost's open, next, tab and tap helpers; show waits, draws the window and writes the image;
 * texts collects the visible text in view-tree order. Native graphics mode and the fixed device
 * qualifiers make the drawn pixels real and the screen size the same on every run.
 */
package com.zenmevex.randomimage.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gembeltajir.cutewallpaper.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README), not a test: starts the backend stand-in, launches SplashActivity,
 * runs through to MainActivity and the screens it reaches, and writes a PNG of each under
 * target/screens with its visible texts printed, after the app's own log lines from its start (tag MyApp).
 * Only `-Dtest=AppLauncher` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppLauncher extends ScreenHost {
    @Test
    public void launch() throws Exception {
        // These are printed before SplashActivity opens, so they are the lines logged while the
        // application itself started.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyApp")) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        SplashActivity splash = open(SplashActivity.class, null);
        show(splash, "1-splash");
        // The splash finishes once it has started MainActivity, which next then launches from the
        // recorded intent.
        waitFor(splash::isFinishing);
        MainActivity main = next(MainActivity.class);
        String[] tabs = {"categories", "wallpapers", "favorites", "more-apps"};
        for (int i = 0; i < tabs.length; i++) {
            tab(main, i);
            show(main, "2-main-" + tabs[i]);
        }
        // Tapping row 0's image on the categories tab opens that category.
        tap(tab(main, 0), 0, R.id.imageView);
        CategoryActivity category = next(CategoryActivity.class);
        waitFor(() -> category.adapter != null);
        show(category, "3-category");
        tap(category.list, 0, 0);
        show(next(DetailWallpaperFindActivity.class), "4-viewer");
    }

    static void show(Activity activity, String name) throws Exception {
        // Lets 1.5 s of real time pass through waitFor, which keeps idling the main looper, so
        // images and network results can arrive before drawing; waitFor's 500 rounds of at least
        // 10 ms each leave room for this.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the window must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        // Prints the file path followed by each visible text, in the form
        // target/screens/1-splash.png: | text | text.
        System.out.println(file + ":" + texts);
    }

    static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not searched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts, and text views with no part on screen (getGlobalVisibleRect false), are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.append(" | ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
