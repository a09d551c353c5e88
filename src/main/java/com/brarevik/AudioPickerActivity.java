/*
 * Lets the user pick a music track from the device media store and returns its content URI and
 * title as the activity result. A CursorLoader queries id, title and artist, and a CursorAdapter
 * binds the rows. Each row loads album art on a background runner and keeps it in an LRU cache
 * under the loader's key. A per-row play button previews the track with a MediaPlayer, and the
 * static PlaybackState.current records which state is playing. play releases the current player
 * before it starts another, and a ticker reports progress every 100 ms. Terms in searchFilter
 * become AND-ed LIKE clauses when the loader is created.
 */
package com.brarevik;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStore;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;

import app.payments.AdapterState;
import app.payments.AlbumArtLoader;
import app.payments.AsyncTaskRunner;
import app.payments.AudioArtBinder;
import app.payments.AudioLoader;
import app.payments.AudioPickerListener;
import app.payments.AudioPickerViews;
import app.payments.AudioProgressListener;
import app.payments.DelayedSearchWatcher;
import app.payments.DialogToastActivity;
import app.payments.PlaybackState;
import app.payments.SearchBarHolder;
import app.payments.SearchController;

public class AudioPickerActivity extends DialogToastActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public String searchQuery;
    /**
     * Each term adds one clause in onCreateLoader. An empty list leaves only the music filter.
     */
    public ArrayList<String> searchFilter = new ArrayList<>();
    /**
     * Holds at most 64 bitmaps, because the default LruCache sizeOf counts each entry as 1.
     */
    public final LruCache<String, Bitmap> artCache = new LruCache<>(64);
    public CursorAdapter adapter;
    /**
     * Listener of the row last started by play. It is read when that row has to be shown as
     * stopped.
     */
    private AudioProgressListener playingRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_picker);
        AudioPickerListener searchListener = new AudioPickerListener(this);
        ((EditText) findViewById(R.id.audio_search)).addTextChangedListener(
                new DelayedSearchWatcher(new SearchController(searchListener::onQueryChanged)));
        new SearchBarHolder(findViewById(R.id.audio_search_bar), findViewById(R.id.audio_search_show),
                findViewById(R.id.audio_search_hide));
        ListView list = findViewById(R.id.audio_list);
        adapter = new CursorAdapter(this, null, 0) {
            @Override
            public View newView(android.content.Context context, Cursor cursor, ViewGroup parent) {
                return getLayoutInflater().inflate(R.layout.audio_picker_row, parent, false);
            }

            @Override
            public void bindView(View row, android.content.Context context, Cursor cursor) {
                // Column indexes follow the projection in onCreateLoader: 0 is _ID, 1 is TITLE and
                // 2 is ARTIST.
                bindRow(row, cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getPosition());
            }
        };
        list.setAdapter(adapter);
        // CursorAdapter takes the item id from the _id column, so id is the media id that is
        // appended to the audio content URI.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new android.content.Intent().setData(
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id))
                    .putExtra(android.content.Intent.EXTRA_TITLE, ((Cursor) parent.getItemAtPosition(position)).getString(1)));
            finish();
        });
        // Uses loader id 0 with no args. This activity supplies the create, finished and reset
        // callbacks.
        new AudioLoader(this, getLoaderStore()).initLoader(0, null, this);
    }

    /**
     * Hands the activity's ViewModelStore to AudioLoader.
     */
    public ViewModelStore getLoaderStore() {
        return getViewModelStore();
    }

    /**
     * On a cache hit, showArt gets true. Otherwise old art is cleared, a load is started, and
     * showArt later gets false with whatever the load returned.
     */
    private void bindRow(View row, long id, String title, String artist, int position) {
        ((TextView) row.findViewById(R.id.audio_title)).setText(title);
        ((TextView) row.findViewById(R.id.audio_artist)).setText(artist);
        AudioPickerViews views = new AudioPickerViews(row);
        AlbumArtLoader loader = new AlbumArtLoader(views, id);
        AudioArtBinder binder = new AudioArtBinder(views);
        Bitmap cached = artCache.get(loader.getKey());
        if (cached != null) {
            binder.showArt(cached, true);
        } else {
            binder.clearArt();
            binder.onLoadStart();
            // The art is loaded off the main thread. The result is posted back to the row, so the
            // cache write and the view update happen on the UI thread.
            AsyncTaskRunner.execute(() -> {
                Bitmap art = loader.loadArt();
                row.post(() -> {
                    // A null bitmap is not cached, so the next bind of this track tries again;
                    // showArt still receives the null.
                    if (art != null) {
                        artCache.put(loader.getKey(), art);
                    }
                    binder.showArt(art, false);
                });
            });
        }
        views.playButton.setOnClickListener(v -> play(views, id, position));
    }

    /**
     * If something is playing, its player is released and its row is shown stopped. When the
     * tapped position equals the stopped row's position, the method returns there, so a second tap
     * on the playing row only stops it. A tap on another row stops the old track and then starts
     * the new one.
     */
    public void play(AudioPickerViews views, long id, int position) {
        PlaybackState playing = PlaybackState.current;
        if (playing != null) {
            playing.player.release();
            PlaybackState.current = null;
            playingRow.view.showStopped(this, false);
            if (playingRow.getState().position == position) {
                return;
            }
        }
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        MediaPlayer player = new MediaPlayer();
        PlaybackState state = new PlaybackState(player);
        AudioProgressListener listener = new AudioProgressListener(views, state, this, new AdapterState(position));
        // Reschedules itself every 100 ms on the seek bar's handler, but only while this state is
        // still current and the player is playing. The chain ends on the first run after another
        // track starts or playback stops.
        Runnable ticker = new Runnable() {
            @Override
            public void run() {
                if (PlaybackState.current == state && player.isPlaying()) {
                    state.setPosition(player.getCurrentPosition());
                    listener.onProgress(state.position);
                    views.seekBar.postDelayed(this, 100);
                }
            }
        };
        // On completion the duration goes to the listener and the player is released.
        player.setOnCompletionListener(p -> {
            listener.onComplete(p.getDuration());
            p.release();
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((p, what, extra) -> {
            listener.onError(0);
            PlaybackState.current = null;
            return true;
        });
        // prepare() runs synchronously. On IOException the error is reported and the state is
        // never made current.
        try {
            player.setDataSource(this, uri);
            player.prepare();
        } catch (java.io.IOException e) {
            listener.onError(0);
            return;
        }
        // current must be set before ticker.run(), because the ticker only continues while current
        // is this state.
        PlaybackState.current = state;
        playingRow = listener;
        listener.onMaxChanged(player.getDuration());
        player.start();
        listener.onStart();
        // The first tick runs at once; later ticks follow every 100 ms.
        ticker.run();
    }

    @Override
    protected void onStop() {
        // Releases the preview player when the activity stops, so playback does not continue off
        // screen.
        if (PlaybackState.current != null) {
            PlaybackState.current.player.release();
            PlaybackState.current = null;
        }
        super.onStop();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // IS_MUSIC != 0 keeps music tracks only. Each term adds "AND (title LIKE ? OR artist LIKE
        // ?)" with two copies of %term%, one per placeholder. For example, terms [rock, live] give
        // two clauses and four arguments, so a track must match both terms in its title or its
        // artist.
        StringBuilder selection = new StringBuilder(MediaStore.Audio.Media.IS_MUSIC + "!=0");
        ArrayList<String> selectionArgs = new ArrayList<>();
        for (String term : searchFilter) {
            selection.append(" AND (title LIKE ? OR artist LIKE ?)");
            selectionArgs.add("%" + term + "%");
            selectionArgs.add("%" + term + "%");
        }
        // The projection order fixes the column indexes read in bindView. Rows are sorted by
        // title.
        return new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                selection.toString(), selectionArgs.toArray(new String[0]), MediaStore.Audio.Media.TITLE);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor does not close the old cursor; the loader owns and closes its cursors.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        adapter.swapCursor(null);
    }
}
