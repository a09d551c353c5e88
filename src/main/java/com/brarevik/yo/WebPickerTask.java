/*
 * Splits the video whose Uri VideoTask holds into consecutive time ranges, each no longer than the
 * server-set status limit, then toasts the count. Each range is added to parts as a {startMs,
 * endMs} pair. parts is never cleared, so a second call to start appends another set of ranges.
 */
package com.brarevik.yo;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.widget.Toast;

import java.util.ArrayList;

public class WebPickerTask {
    private final Activity activity;
    public final ArrayList<long[]> parts = new ArrayList<>();

    public WebPickerTask(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        long duration;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity, VideoTask.getInstance().getUri());
            // The duration comes back as text in milliseconds; if the value is missing, parseLong
            // throws and control goes to the catch.
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
            Toast.makeText(activity, yo.getString("error_load_video"), Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit is stored in seconds with a default of 30 and converted to milliseconds; the
        // 1000L literal keeps the multiplication in long.
        long max = shp.serverPrefs.getInt("status_video_max_duration", 30) * 1000L;
        // A 70000 ms video with a 30000 ms limit gives [0,30000], [30000,60000] and [60000,70000];
        // a zero duration gives no parts.
        for (long start = 0; start < duration; start += max) {
            parts.add(new long[]{start, Math.min(start + max, duration)});
        }
        Toast.makeText(activity, activity.getResources().getQuantityString(yo.getID("status_video_parts", "plurals"),
                parts.size(), parts.size()), Toast.LENGTH_SHORT).show();
    }
}
