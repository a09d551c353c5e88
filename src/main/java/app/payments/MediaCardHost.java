package app.payments;

import android.view.View;

/** A screen that shows a chat's media card. */
public interface MediaCardHost {
    <T extends View> T findViewById(int id);
}
