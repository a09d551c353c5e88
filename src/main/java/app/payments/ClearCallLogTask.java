/*
 * Deletes every row of the call_log table and then posts ClearCallLogFinishRunnable to the main
 * thread handler. The delete runs while holding both the store's monitor and its write lock,
 * inside a database transaction that also clears the store's call log cache. The finish runnable
 * is posted no sooner than three seconds after the task started.
 */
package app.payments;

import android.os.SystemClock;

import com.brarevik.CallsFragment;
import com.brarevik.dialogs.ProgressDialogFragment;
import com.whatsapp.util.Log;

public final class ClearCallLogTask implements Runnable {
    private final CallsFragment.ClearCallLogDialogFragment fragment;
    private final ProgressDialogFragment progressDialog;

    public ClearCallLogTask(CallsFragment.ClearCallLogDialogFragment clearCallLogDialogFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = clearCallLogDialogFragment;
        this.progressDialog = progressDialogFragment;
    }

    public final void run() {
        long startTime = System.currentTimeMillis();
        CallsMessageStore callsMessageStore = fragment.callsMessageStore;
        // Locks are taken monitor first, then the write lock. The write lock is released in
        // finally, even if the delete or the cache clear throws.
        synchronized (callsMessageStore) {
            Log.i("CallsMessageStore/clearCallLogInBackground");
            callsMessageStore.lock.writeLock().lock();
            try {
                callsMessageStore.callCountCache.update(-1);
                try (DatabaseSession session = callsMessageStore.databaseManager.getWritableSession()) {
                    try (DatabaseTransaction transaction = session.beginTransaction()) {
                        session.database.delete("call_log", null, null);
                        callsMessageStore.clearCallLogCache();
                        // setTransactionSuccessful is reached only if both the delete and the
                        // cache clear return without throwing.
                        transaction.setTransactionSuccessful();
                    }
                }
            } finally {
                callsMessageStore.lock.writeLock().unlock();
            }
        }
        // Keep the progress dialog on screen for at least three seconds
        long elapsed = System.currentTimeMillis() - startTime;
        // For example, a clear that takes 800 ms sleeps another 2200 ms, while one that takes 3000
        // ms or more posts at once.
        if (elapsed < 3000) {
            SystemClock.sleep(3000 - elapsed);
        }
        fragment.mainThread.handler.post(new ClearCallLogFinishRunnable(fragment, progressDialog));
    }
}
