package app.payments;

import com.brarevik.AudioPickerActivity;

/**
 * Search listener for the audio picker: stores the typed query on the
 * {@link AudioPickerActivity}, derives a matching {@link AudioFilter}, and
 * starts loading via an {@link AudioLoader}.
 */
public class AudioPickerListener implements SearchListener {

    /** The audio-picker activity whose state is updated and reloaded. */
    public final AudioPickerActivity activity;

    public AudioPickerListener(AudioPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryChanged(String query) {
        activity.searchQuery = query;
        // The filter is built from the same query and the activity's locale, so it stays
        // consistent with the stored searchQuery.
        activity.searchFilter = AudioFilter.fromQuery(query, activity.locale);
        // Query and filter are assigned before the loader starts. The loader uses id 0 and no
        // arguments.
        new AudioLoader(activity, activity.getLoaderStore())
                .initLoader(0, null, this.activity);
        // Returns false, as onQuerySubmitted does; submitting a query triggers no extra load.
        return false;
    }

    @Override
    public boolean onQuerySubmitted(String query) {
        return false;
    }
}
