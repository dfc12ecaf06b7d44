/*
 * Reports a failed CategoryActivity request in a short toast whose text is "Error" joined straight
 * to the error's toString, with no space between; nothing else happens.
 */
package app.listeners;

import android.widget.Toast;

import com.zenmevex.randomimage.activity.CategoryActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CategoryErrorListener implements Response.ErrorListener {
    public CategoryErrorListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder stringBuilder = new StringBuilder("Error").append(error.toString());
        Toast.makeText(this.activity, stringBuilder.toString(), Toast.LENGTH_SHORT).show();

    }

    private final CategoryActivity activity;
}
