package app.payments;

import android.widget.ImageView;

/**
 * The pictures shown when a contact has none.
 */
public class StockPicture {
    public void showPlaceholder(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }
}
