/*
 * Success callback for the update flow's task: onSuccess writes "result :" followed by the result
 * to the debug log under the tag UpdateFlow.
 */
package callbacks;

import android.util.Log;

import com.zenmevex.randomimage.activity.MainActivity;

import tasks.SuccessCallback;

/**
 * MainActivity's listener for the result of the update flow.
 */
public final class UpdateTaskListener implements SuccessCallback {
    public UpdateTaskListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Log.d("UpdateFlow", "result :" + result);
    }

    private final MainActivity activity;
}
