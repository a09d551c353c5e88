/*
 * Builds the files and a mode number for sharing a set of statuses. Video and GIF statuses
 * contribute their existing file. Each text status is rendered off-screen into a screen-width JPEG
 * in the cache directory, with the preview's first caption. Statuses without a usable file are
 * left out. The mode is chosen from which kinds were found and how many files there are.
 */
package app.payments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareSetup {
    /**
     * Keys are the Protocol items and values are ShareEntry objects, kept in the order of the
     * input list.
     */
    public final Map files;
    public int mode;

    public ShareSetup(Map files, int mode) {
        this.files = files;
        this.mode = mode;
    }

    /**
     * Must run on the main thread when the list contains text statuses, because checkMainThread is
     * called before the preview is measured and drawn.
     */
    public static ShareSetup prepareShare(ShareContext context, Activity activity, List protocols) {
        int mode;
        boolean hasVideo = false;
        boolean hasGif = false;
        LinkedHashMap files = new LinkedHashMap();
        for (Object entry : protocols) {
            Protocol item = (Protocol) entry;
            File file = null;
            String caption = null;
            // A video or GIF without a file is skipped and does not affect the mode.
            if (item instanceof VideoProtocol || (item instanceof GifProtocol)) {
                FileData fileData = ((FileProtocol) item).fileData;
                Preconditions.checkNotNull(fileData);
                file = fileData.file;
                if (file != null) {
                    if (item instanceof VideoProtocol) {
                        hasVideo = true;
                    } else {
                        hasGif = true;
                    }
                }
            } else if (item instanceof TextStatusProtocol) {
                TextStatusProtocol status = (TextStatusProtocol) item;
                StatusPreviewView statusPreview = StatusPreviewView.create(activity, status, false);
                Preconditions.checkMainThread();
                int width = context.contextHolder.context.getResources().getDisplayMetrics().widthPixels;
                // The height gives a 9:16 frame; for example, a width of 1080 gives 1080 / 0.5625
                // = 1920.
                int height = Math.round(width / 0.5625f);
                // The preview is forced to exactly this width and height.
                statusPreview.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                statusPreview.layout(0, 0, width, height);
                statusPreview.draw(canvas);
                try {
                    // The file name comes from the status's jid and id, so sharing the same status
                    // again targets the same cache name.
                    String id = JidFormatter.jidToString(status.messageKey.friendlyJid) + "-" + status.messageKey.id;
                    StringBuilder builder = new StringBuilder("share-");
                    builder.append(id);
                    builder.append(".jpg");
                    file = FileUtils.createFile(context.fileStorage.getCacheDir(), builder.toString());
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        stream.flush();
                    } catch (Throwable writeError) {
                        // The stream is closed before the write error is passed on.
                        try {
                            stream.close();
                        } catch (Throwable closeError) {
                            // the write failure is the one rethrown
                        }
                        throw writeError;
                    }
                    stream.close();
                } catch (FileNotFoundException e) {
                    StringBuilder message = new StringBuilder("File not found: ");
                    message.append(e.getMessage());
                    Log.e(message.toString());
                    // A failed write leaves the file null, so the status is not added.
                    file = null;
                } catch (IOException e) {
                    file = null;
                } finally {
                    // The bitmap is recycled on every path, including after a failed write.
                    bitmap.recycle();
                }
                List captions = statusPreview.captions;
                caption = captions.size() > 0 ? (String) captions.get(0) : null;
                if (file != null) {
                    // A rendered text status counts toward the video flag, not the GIF flag.
                    hasVideo = true;
                }
            }
            if (file != null) {
                files.put(item, new ShareEntry(file, caption));
            }
        }
        int size = files.size();
        // Modes: 5 when both kinds are present; 1 or 3 for a single or several with video only; 2
        // or 4 for GIF only; 0 when none. For example, one video plus two text images gives size 3
        // and mode 3.
        if (hasVideo && hasGif) {
            mode = 5;
        } else if (hasVideo) {
            mode = size == 1 ? 1 : 3;
        } else if (hasGif) {
            mode = size == 1 ? 2 : 4;
        } else {
            mode = 0;
        }
        return new ShareSetup(files, mode);
    }
}
