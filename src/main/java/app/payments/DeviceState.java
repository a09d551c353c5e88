/*
 * Reports whether the current Android user is barred from modifying accounts, using the
 * UserManager restriction.
 */
package app.payments;

import android.content.Context;
import android.os.UserManager;

import com.brarevik.App;

public final class DeviceState {

    public static boolean isRestricted() {
        UserManager users = (UserManager) App.instance.getSystemService(Context.USER_SERVICE);
        return users.hasUserRestriction(UserManager.DISALLOW_MODIFY_ACCOUNTS);
    }
}
