/*
 * Receives requests to send either text with options or a file with a caption to a list of
 * recipients.
 */
package app.payments;

import android.os.Bundle;

import java.io.File;
import java.util.List;

public interface SharePreviewListener {
    void sendText(String text, List recipients, Bundle options);

    void sendFile(File file, List recipients, String caption);
}
