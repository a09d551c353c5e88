package app.payments;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class IntentUtils {
    public static void setTint(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
