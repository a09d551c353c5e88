/*
 * Hands a loaded bitmap to ContactInfo.updatePhoto, but only while the task still references a
 * screen and its future has not been cancelled.
 */
package app.payments;

import android.graphics.Bitmap;

import com.brarevik.ContactInfo;

public final class PhotoLoadedRunnable implements Runnable {
  private final Bitmap bitmap;
  private final ContactInfoLoadTask task;

  public PhotoLoadedRunnable(ContactInfoLoadTask task, Bitmap bitmap) {
    this.task = task;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    ContactInfo info = (ContactInfo) task.activityRef.get();
    if (info != null && !task.future.isCancelled()) {
      ContactInfo.updatePhoto(info, bitmap);
    }
  }
}
