/*
 * Clears the contact info photo by calling updatePhoto with null. This is skipped when the screen
 * is gone or the load task's future was cancelled.
 */
package app.payments;

import com.brarevik.ContactInfo;

public final class PhotoClearRunnable implements Runnable {
  private final ContactInfoLoadTask task;

  public PhotoClearRunnable(ContactInfoLoadTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    ContactInfo info = (ContactInfo) task.activityRef.get();
    if (info != null && !task.future.isCancelled()) {
      ContactInfo.updatePhoto(info, null);
    }
  }
}
