/*
 * Runs a message-store verification through AsyncTaskRunner, optionally copying the latest backup
 * over the store file first. startVerify marks the verifier active and records whether this is a
 * second attempt; finish clears the active flag. shouldOfferRestore combines that second flag with
 * restoreConfirmed and the state of the files to decide whether offering a restore fits.
 */
package app.payments;

import android.app.Activity;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MessageVerifier extends VerifyStoreInterface {
    public final Activity activity;
    public boolean restoreConfirmed;
    private final BackupManager backups;
    private final File store;
    /**
     * volatile, so isActive sees writes made on another thread.
     */
    private volatile boolean active;
    private boolean second;

    public MessageVerifier(Activity activity, ToastHandler toastHandler, BackupManager backups, File store) {
        super(toastHandler);
        this.activity = activity;
        this.backups = backups;
        this.store = store;
    }

    public void startVerify(boolean restore, boolean second) {
        this.second = second;
        active = true;
        AsyncTaskRunner.execute(() -> {
            if (restore) {
                try {
                    File backup = backups.getLatestBackupFile();
                    if (backup != null) {
                        // Creates missing parent directories so the copy has somewhere to land.
                        store.getParentFile().mkdirs();
                        Files.copy(backup.toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        Log.i("verifymsgstore/restored " + backup.getName());
                    }
                } catch (IOException e) {
                    Log.e("verifymsgstore/restore/failed", e);
                }
            }
            new VerifyPostRunnable(this).run();
        });
    }

    public boolean shouldOfferRestore() {
        try {
            // True only on a first attempt, before confirmation, with no store file but a backup
            // present. An IOException counts as no backup.
            return !second && !restoreConfirmed && !store.exists() && backups.getLatestBackupFile() != null;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isActive() {
        return active;
    }

    public void finish(boolean verified) {
        active = false;
        Log.i("verifymsgstore/finish " + verified + " " + store.exists());
    }
}
