/*
 * Drives NativeAdInterleavingAdapter over a ten-item inner adapter with an interval of 4. It
 * checks where ad rows fall, that real rows reach the inner adapter with their own positions, and
 * which native ad view an ad row ends up holding. The inner adapter records every position it
 * binds in bound. The ad tests choose the networks and each loader's fill flag through static
 * fields, then read the result from the ad row's layAds container.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.gembeltajir.cutewallpaper.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;

import config.AdConfig;
import config.StaticSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A list wrapped as CategoryLoadListener wraps it: an ad row after every 4 items, each requesting a native ad. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdInterleavingAdapterTest {
    /**
     * Names the classes whose static fields adIn sets (AdConfig's selections and the two loaders'
     * fill flags), so one test's values do not carry into the next.
     */
    @Rule
    public final StaticSettings settings = new StaticSettings(AdConfig.class, AdLoader.class, MaxNativeAdLoader.class);
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final List<Integer> bound = new ArrayList<>();

    /**
     * Ten plain rows; binding only records the position it was given, which lets the first test
     * see how the wrapper maps positions.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    };

    @After
    public void destroy() {
        controller.close();
    }

    /**
     * Takes the builder's config for the inner adapter and sets interval 4 before constructing the
     * wrapper, so every test wraps the same ten items the same way.
     */
    private NativeAdInterleavingAdapter wrap() {
        NativeAdInterleavingAdapter.AdConfig config = NativeAdInterleavingAdapter.AdConfigBuilder.create(items).config;
        config.interval = 4;
        return new NativeAdInterleavingAdapter(config);
    }

    @Test
    public void adRowAfterEveryFourItemsAndItemsBoundWithTheirOwnPositions() {
        NativeAdInterleavingAdapter adapter = wrap();
        // Ten items plus one ad after each full group of four gives 12 rows: items 0-3, ad, items
        // 4-7, ad, items 8-9; the last two items make no third ad.
        assertEquals(12, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(activity);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Ad rows sit at 4 and 9; every other row must report view type 0 and is bound through
            // a holder created for type 0.
            boolean ad = position == 4 || position == 9;
            assertEquals(ad ? 900 : 0, adapter.getItemViewType(position));
            if (!ad) {
                adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), position);
            }
        }
        // Row 5 binds item 4, row 10 binds item 8, and so on: each row's position minus the ad
        // rows before it, so the inner adapter sees 0 to 9 in order.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), bound);
    }

    /**
     * Sets the main and backup networks and whether each loader fills, then creates one ad row
     * (view type 900) and returns the first view in its layAds container, or null if none was
     * added. Checking right after onCreateViewHolder relies on the loaders answering before it
     * returns.
     */
    private View adIn(String main, String backup, boolean admobFill, boolean maxFill) {
        AdConfig.selectMainAds = main;
        AdConfig.selectBackupAds = backup;
        AdLoader.fill = admobFill;
        MaxNativeAdLoader.fill = maxFill;
        RecyclerView.ViewHolder holder = wrap().onCreateViewHolder(new FrameLayout(activity), 900);
        ViewGroup container = holder.itemView.findViewById(R.id.layAds);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void adRowRequestsAdmobOrMaxAndFallsBackAsTheListenersSay() {
        // Main is tried first; when it fails, the backup fills only if it names the other network,
        // and a backup naming the same network leaves the row empty, as the ADMOB/ADMOB and
        // APPLOVIN-M/APPLOVIN-M cases show.
        assertTrue(adIn("ADMOB", "APPLOVIN-M", true, true) instanceof NativeAdView);
        assertTrue(adIn("ADMOB", "APPLOVIN-M", false, true) instanceof MaxNativeAdView);
        assertNull(adIn("ADMOB", "ADMOB", false, true));
        assertTrue(adIn("APPLOVIN-M", "ADMOB", true, true) instanceof MaxNativeAdView);
        assertNull(adIn("APPLOVIN-M", "ADMOB", false, false));
        assertTrue(adIn("APPLOVIN-M", "ADMOB", true, false) instanceof NativeAdView);
        assertNull(adIn("APPLOVIN-M", "APPLOVIN-M", true, false));
    }
}
