/*
 * Waits three seconds, then sets the bitmap in DetailWallpaperFavoriteActivity's wallpaperView as
 * the wallpaper. If no bitmap is there yet, it shows an error toast instead.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.zenmevex.randomimage.activity.DetailWallpaperFavoriteActivity;

public final class FavoriteWallpaperApplyTimer extends CountDownTimer {
    public FavoriteWallpaperApplyTimer(DetailWallpaperFavoriteActivity activity) {
        // The timer runs 3000 ms with a tick every 1000 ms; onTick does nothing, so only onFinish
        // has any effect.
        super(3000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // Until the image has loaded the view holds no bitmap, and nothing is set.
        if (activity.wallpaperView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)activity.wallpaperView.getDrawable()).getBitmap();
            activity.setWallpaper(bitmap);
        } else {
            Toast.makeText(activity, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
        // The activity's progress dialog is dismissed on both branches.
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    private final DetailWallpaperFavoriteActivity activity;
}
