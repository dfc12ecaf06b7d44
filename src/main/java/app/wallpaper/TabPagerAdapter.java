package app.wallpaper;

import androidx.fragment.app.b0;
import androidx.fragment.app.g0_2;

import java.util.ArrayList;

public final class TabPagerAdapter extends g0_2 {
    public final ArrayList fragments ;
    public final ArrayList titles ;

    public TabPagerAdapter(b0 fragmentManager) {
        super(fragmentManager);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }
    @Override
    public int b() {
        // Counts fragments only; titles plays no part in this count.
        return fragments.size();
    }
}
