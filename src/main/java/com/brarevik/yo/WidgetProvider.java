/*
 * Fills every placed instance of this widget with the same RemoteViews: the app name as the title,
 * and a tap on the title starts the class returned by yo.getHomeClass(). updateYoWAWidget lets
 * other code refresh all instances on demand, and onUpdate does the same for the ids the system
 * passes in.
 */
package com.brarevik.yo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.brarevik.R;

public class WidgetProvider extends AppWidgetProvider {

    public static void updateYoWAWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] widgets = manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        // Skips the update when no instance is placed, since an empty id array leaves nothing to
        // update.
        if (widgets != null && widgets.length > 0) {
            update(context, manager, widgets);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgets) {
        update(context, manager, widgets);
    }

    private static void update(Context context, AppWidgetManager manager, int[] widgets) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.yo_widget);
        views.setTextViewText(R.id.widget_title, context.getString(R.string.app_name));
        Intent open = new Intent(context, yo.getHomeClass());
        views.setOnClickPendingIntent(R.id.widget_title,
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        // One call applies the same views to all the given ids.
        manager.updateAppWidget(widgets, views);
    }
}
