/*
 * On click, calls completeUpdate on MainActivity's appUpdateManager directly, not the activity's
 * own completeUpdate that the other update listeners use.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.randomimage.activity.MainActivity;

public final class ReloadClickListener implements View.OnClickListener {
    public ReloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }

    private final MainActivity activity;
}
