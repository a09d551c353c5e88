/*
 * Callback for group photo loading: one method for a failure status, one for loaded photo bytes
 * with their hash, id and res.
 */
package app.payments;

public interface GroupPhotoListener {

    void onPhotoFailed(int status);

    void onGroupPhotoLoaded(GroupInfo groupInfo, String hash, String id, String res, byte[] data);
}
