/*
 * Static helpers for link previews, activity dialogs and file size text. fetchPreview runs the
 * fetch on a background executor and posts the result to the callback on the main thread. The
 * Context overload chooses that executor. createPreview only reads the shared URL-to-preview
 * cache.
 */
package app.payments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class DialogUtils {
    /**
     * A ConcurrentHashMap, so it can be used from several threads without extra locking. It
     * rejects null keys, so createPreview(null) throws.
     */
    static final Map<String, LinkPreview> PREVIEWS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static LinkPreview createPreview(String url) {
        return PREVIEWS.get(url);
    }

    public static void fetchPreview(Executor executor, LinkPreviewFetcher fetcher, String url,
            LinkPreviewCallback callback) {
        executor.execute(() -> {
            LinkPreview preview = fetcher.fetch(url);
            // Posting to the main looper makes onPreview run on the UI thread. If fetch throws,
            // nothing is posted and the callback is never called.
            MAIN.post(() -> callback.onPreview(url, preview));
        });
    }

    public static void fetchPreview(Context context, LinkPreviewFetcher fetcher, String url,
            LinkPreviewCallback callback) {
        // A DialogToastActivity supplies its own backgroundExecutor; any other Context falls back
        // to the shared AsyncTask pool.
        Executor executor = context instanceof DialogToastActivity
                ? ((DialogToastActivity) context).backgroundExecutor : AsyncTask.THREAD_POOL_EXECUTOR;
        fetchPreview(executor, fetcher, url, callback);
    }

    public static void showDialog(Activity activity, int id) {
        activity.showDialog(id);
    }

    public static void removeDialog(Activity activity, int id) {
        ActivityHelper.removeDialog(activity, id);
    }

    public static String formatFileSize(AppLocale locale, long bytes) {
        // Gives a short, rounded size, e.g. 1500 bytes shows as 1.5 kB on platforms that use
        // 1000-byte units.
        return Formatter.formatShortFileSize(locale.context, bytes);
    }
}
