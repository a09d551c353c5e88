/*
 * Starts an activity by class from the given context with a plain explicit intent.
 */
package id.nusantara.utils;

import android.content.Context;
import android.content.Intent;

public class Actions {
    public static void startActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
