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

/**
 * Link previews (those already fetched, and fetching new ones), and a screen's numbered dialogs.
 */
public final class DialogUtils {
    /** Previews fetched so far, by link. */
    static final Map<String, LinkPreview> PREVIEWS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The preview already fetched for the link, or null. */
    public static LinkPreview createPreview(String url) {
        return PREVIEWS.get(url);
    }

    /** Fetches the link's preview on the executor; the callback gets it on the main thread. */
    public static void fetchPreview(Executor executor, LinkPreviewFetcher fetcher, String url,
            LinkPreviewCallback callback) {
        executor.execute(() -> {
            LinkPreview preview = fetcher.fetch(url);
            MAIN.post(() -> callback.onPreview(url, preview));
        });
    }

    /** The delayed fetch of a screen's link preview, on that screen's executor. */
    public static void show(Context context, LinkPreviewFetcher fetcher, String url,
            LinkPreviewCallback callback) {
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

    /** A file size in the user's units, such as "5.7 MB". */
    public static String formatFileSize(AppLocale locale, long bytes) {
        return Formatter.formatShortFileSize(locale.context, bytes);
    }
}
