/*
 * Delivers loaded items to the contact info screen through applyLoadedItems. It does so only while
 * the task still references a screen and the task's future is not cancelled.
 */
package app.payments;

import com.brarevik.ContactInfo;

import java.util.List;

public final class ListUpdateRunnable implements Runnable {
  private final List items;
  private final ContactInfoLoadTask task;

  public ListUpdateRunnable(ContactInfoLoadTask task, List items) {
    this.task = task;
    this.items = items;
  }

  @Override
  public final void run() {
    ContactInfo info = (ContactInfo) task.activityRef.get();
    if (info != null && !task.future.isCancelled()) {
      info.applyLoadedItems(items);
    }
  }
}
