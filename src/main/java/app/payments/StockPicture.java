/*
 * Supplies placeholder images: a drawable resource for an image view, or a 96 by 96 circle whose
 * hue comes from the contact's jid hash.
 */
package app.payments;

import android.widget.ImageView;

public class StockPicture {
    public void showPlaceholder(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    private static final StockPicture INSTANCE = new StockPicture();

    public static StockPicture getInstance() {
        return INSTANCE;
    }

    public android.graphics.Bitmap getDefaultPicture(ContactInfo contact) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // A null contact or jid uses hash 0, giving hue 0.
        int hash = contact == null || contact.jid == null ? 0 : contact.jid.hashCode();
        // Math.abs keeps the hue within 0 to 359 for negative hashes: a hash of -725 gives -725 %
        // 360 = -5, so hue 5.
        paint.setColor(android.graphics.Color.HSVToColor(new float[] {Math.abs(hash % 360), 0.4f, 0.8f}));
        new android.graphics.Canvas(bitmap).drawCircle(48, 48, 48, paint);
        return bitmap;
    }
}
