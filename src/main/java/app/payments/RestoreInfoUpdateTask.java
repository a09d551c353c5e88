/*
 * Runnable posted by RestoreBackupSizeTask that writes the restore info line on the RegisterName
 * restore view. It formats local_restore_info with the title and size strings through the screen's
 * locale.
 */
package app.payments;

import android.widget.TextView;

import com.brarevik.R;
import com.brarevik.registration.RegisterName;

public final class RestoreInfoUpdateTask implements Runnable {
   private final RegisterName name;
   private final String title;
   private final String info;

   public RestoreInfoUpdateTask(RegisterName name, String title, String info) {
      this.name = name;
      this.title = title;
      this.info = info;
   }

   @Override
   public final void run() {
      RegisterName name = this.name;
      String title = this.title;
      String info = this.info;
      ((TextView) name.restoreView.findViewById(R.id.restore_info))
            .setText(((DialogToastActivity) name).locale.formatString(R.string.local_restore_info, null, title, info));
   }
}
