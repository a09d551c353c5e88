/*
 * Gives an image view a rounded badge background: a 1 dp accent-colored border, a fill color read
 * from the HomeCounterBK preference that falls back to the dialog background color, and a small
 * elevation.
 */
package id.nusantara.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.brarevik.WaImageView;

import id.nusantara.utils.Colors;
import id.nusantara.utils.Prefs;
import id.nusantara.utils.Themes;
import id.nusantara.utils.Tools;

public class IndicatorView extends WaImageView{
    public IndicatorView(Context context){
        super(context);
        init();
    }
    public IndicatorView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }
    
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }
    
    void init(){
        GradientDrawable gd = new GradientDrawable ();
        // A 100 dp radius keeps both ends fully round for any view shorter than 200 dp.
        gd.setCornerRadius( Tools.dpToPx( 100f));
        gd.setStroke( Tools.dpToPx( 1f), Colors.warnaAksen());
        gd.setColor( Prefs.getInt("HomeCounterBK", Themes.dialogBackground()));
        setBackground( gd);
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) setElevation( Tools.dpToPx(2f));
    }
}
