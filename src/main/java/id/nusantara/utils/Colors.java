package id.nusantara.utils;

import com.brarevik.R;
import com.brarevik.yo.yo;

/**
 * Colours of the home UI.
 */
public class Colors {

    /** The action bar title colour of the stock theme. */
    public static int setTitleColor() {
        return yo.getCtx().getColor(R.color.title_default);
    }
}
