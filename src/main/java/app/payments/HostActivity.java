/*
 * Activity subclass that exposes its support fragment manager through obtainFragmentManager.
 */
package app.payments;

import androidx.fragment.app.FragmentManager;

public class HostActivity extends LocalizedActivity {

    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }
}
