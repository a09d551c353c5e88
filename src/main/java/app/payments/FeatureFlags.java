/*
 * Holds tunable ranking constants as mutable static fields and answers three on/off switches from
 * the app-private "feature_flags" preferences. Each isXEnabled call fetches the preferences again
 * and defaults to true when the key is absent. A flag is therefore off only if false has been
 * stored for it. getInstance returns one eagerly created object that has no instance fields.
 */
package app.payments;

import android.content.Context;

public class FeatureFlags {
    /**
     * Public non-final statics, so any code can retune them at runtime; nothing here synchronizes
     * reads or writes.
     */
    public static double rankTypeOneWeight = 1.0d;
    public static double rankTypeThreeWeight = 0.5d;
    public static double rankPinnedWeight = 1.5d;
    public static double rankType6Weight = 0.8d;
    public static double rankLogScale = 1.0d;
    public static double rankGrowthExponent = 1.0d;
    public static double rankCountExponent = 0.5d;
    public static double rankRepeatExponent = 1.0d;
    public static long rankMinAge = 1000;
    public static double rankDecayExponent = 1.0d;

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public static boolean isEphemeralEnabled() {
        return com.brarevik.App.instance.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("ephemeral", true);
    }

    public static boolean isSettingsSyncEnabled() {
        return com.brarevik.App.instance.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("settings_sync", true);
    }

    /**
     * ContactUnblockRunnable reads this to decide whether unblocking is also passed to the block
     * list manager.
     */
    public static boolean isBlockSyncEnabled() {
        return com.brarevik.App.instance.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("block_sync", true);
    }
}
