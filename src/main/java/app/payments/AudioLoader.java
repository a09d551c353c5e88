/*
 * Acts as lifecycle and ViewModel store owner for a LoaderManager. It borrows the audio picker
 * activity's lifecycle but uses a separately supplied ViewModelStore, so the loaders live in that
 * store and follow the activity's lifecycle.
 */
package app.payments;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import com.brarevik.AudioPickerActivity;

public class AudioLoader implements LifecycleOwner, ViewModelStoreOwner {
    public final AudioPickerActivity activity;
    public final ViewModelStore store;

    public AudioLoader(AudioPickerActivity activity, ViewModelStore store) {
        this.activity = activity;
        this.store = store;
    }

    public void initLoader(int id, Bundle args, LoaderManager.LoaderCallbacks callbacks) {
        // restartLoader drops any existing loader with this id and creates a new one with the new
        // args.
        LoaderManager.getInstance(this).restartLoader(id, args, callbacks);
    }

    @Override
    public Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }
}
