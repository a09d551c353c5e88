/*
 * Computes the size shown in the local restore prompt. It looks up the latest backup file and
 * treats an IOException as no file. It adds that file's length to the size of the backup directory
 * and formats the sum with the screen's locale. It then posts a RestoreInfoUpdateTask with the
 * message and size to the globalUi handler.
 */
package app.payments;

import com.brarevik.registration.RegisterName;
import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;

public final class RestoreBackupSizeTask implements Runnable {
   private final RegisterName name;
   private final String message;

   public RestoreBackupSizeTask(RegisterName name, String message) {
      this.name = name;
      this.message = message;
   }

   @Override
   public final void run() {
      RegisterName name = this.name;
      String message = this.message;
      File backupFile;
      try {
         backupFile = ((BackupActivity) name).backupFiles.getLatestBackupFile();
      } catch (IOException e) {
         Log.e("restorebackupdialog/create_restore_backup_dialog ", e);
         backupFile = null;
      }
      AppLocale locale = ((DialogToastActivity) name).locale;
      File backupDir = name.backupManager.getBackupInfo().directory;
      // prepareDirectory is called on the directory before its size is read.
      FileUtils.prepareDirectory(backupDir, false);
      // Size of the backup directory plus the latest backup file
      String size = DialogUtils.formatFileSize(locale,
            AppUtils.getDirectorySize(backupDir, null) + (backupFile != null ? backupFile.length() : 0L));
      GlobalUi globalUi = ((DialogToastActivity) name).globalUi;
      RestoreInfoUpdateTask task = new RestoreInfoUpdateTask(name, message, size);
      // The view update is posted to the handler rather than done here.
      globalUi.handler.post(task);
   }
}
