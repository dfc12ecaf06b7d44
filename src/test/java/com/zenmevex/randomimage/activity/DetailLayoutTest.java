package com.zenmevex.randomimage.activity;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import com.gembeltajir.cutewallpaper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewers' layout inflates under the app's theme with each view of the type the viewers cast it to. */
@RunWith(RobolectricTestRunner.class)
public class DetailLayoutTest {
    @Test
    public void activityDetailHoldsTheViewersViews() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_detail, null);
        Class<?>[][] expected = {
                {Toolbar.class}, {LinearLayout.class}, {FloatingActionButton.class}, {RelativeLayout.class},
                {Button.class}, {Button.class}, {Button.class}, {Button.class},
                {ImageView.class}, {ImageView.class}, {ImageView.class}, {ImageView.class}, {ImageView.class},
        };
        int[] ids = {R.id.toolbar, R.id.menuFl, R.id.bfloat, R.id.layAds,
                R.id.imageView4, R.id.setlockhome, R.id.imagesethome, R.id.imagesetlock,
                R.id.imageView2, R.id.imageView3, R.id.bnext, R.id.bprev, R.id.bdown};
        for (int i = 0; i < ids.length; i++) {
            View view = root.findViewById(ids[i]);
            assertTrue(root.getResources().getResourceEntryName(ids[i]), expected[i][0].isInstance(view));
        }
        assertTrue(root.findViewById(R.id.toolbar).findViewById(R.id.toolbarTextView) instanceof TextView);
    }
}
