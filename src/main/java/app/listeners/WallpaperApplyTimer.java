package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;

import com.zenmevex.randomimage.activity.DetailWallpaperActivity;

/**
 * Waits three seconds in one-second ticks, then applies the shown image as wallpaper.
 */
public final class WallpaperApplyTimer extends CountDownTimer {
    public WallpaperApplyTimer(DetailWallpaperActivity activity) {
        super(3000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        DetailWallpaperActivity activity = this.activity;
        // wallpaperView must hold a BitmapDrawable by now; any other drawable fails this cast.
        Bitmap bitmap = ((BitmapDrawable)activity.wallpaperView.getDrawable()).getBitmap();
        activity.setWallpaper(bitmap);
        // The progress dialog closes only after setWallpaper returns.
        activity .progressDialog.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    private final DetailWallpaperActivity activity;
}
