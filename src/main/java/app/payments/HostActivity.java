package app.payments;

import androidx.fragment.app.FragmentManager;

/** A screen that hosts the app's fragments ({@link BaseFragment#getHostActivity()}). */
public class HostActivity extends LocalizedActivity {

    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }
}
