/*
 * Builds the home screen header: title and subtitle, an avatar, and DND, search and grid buttons,
 * each shown or hidden according to saved preferences. All setup happens once in initView(). It
 * fills texts and colors, applies the neomorph styling when enabled, then sets the icon state of
 * the DND and grid buttons. onClick() handles the three buttons: DND opens a dialog, or turns the
 * mode off and calls yo.rebootYo(); search opens HomeActivity's search; grid toggles isGrid and
 * passes it to the chats presenter.
 */
package id.nusantara.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.brarevik.ContactStatusThumbnail;
import com.brarevik.HomeActivity;
import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import id.nusantara.delight.Config;
import id.nusantara.delight.Delight;
import id.nusantara.dialog.DialogDnd;
import id.nusantara.neomorp.MenuImageView;
import id.nusantara.neomorp.Neomorp;
import id.nusantara.utils.Colors;
import id.nusantara.utils.Prefs;
import id.nusantara.utils.Tools;
import id.nusantara.value.Header;
import id.nusantara.value.Row;

public class HomeHeaderView extends FrameLayout implements View.OnClickListener{
    View mView, mMenuDnd, mMenuSearch, mMenuGrid;
    TextView mTitle, mSubTitle;
    /**
     * Starts from Row.isGrid() when the view is built. After that it changes only through the grid
     * button in onClick(); Row is not read again.
     */
    boolean isGrid = Row.isGrid();

    public HomeHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context mContext) {
        mView = LayoutInflater.from(mContext)
                                     .inflate(Delight.neoMorpHeaderView(), this);
        mTitle = mView.findViewById(Tools.intId("mTitle"));
        mSubTitle = mView.findViewById(Tools.intId("mSubTitle"));
        mMenuDnd = mView.findViewById(Tools.intId("mMenuDnd"));
        mMenuGrid = mView.findViewById(Tools.intId("mMenuGrid"));
        mMenuSearch = mView.findViewById(Tools.intId("mMenuSearch"));
        mMenuSearch.setOnClickListener(this);
        mMenuDnd.setOnClickListener(this);
        mMenuGrid.setOnClickListener(this);
        
        // Preference defaults decide the startup state. The grid button stays hidden unless
        // key_grid_chatview is true, DND is hidden while yo_want_airplanemode is true or unset,
        // and search is shown only when key_hide_search is true.
        if (Prefs.getBoolean("key_grid_chatview", false)){
            mMenuGrid.setVisibility(VISIBLE);
        } else {
            mMenuGrid.setVisibility(GONE);
        }
        
        if (Prefs.getBoolean("yo_want_airplanemode", true)){
            mMenuDnd.setVisibility(GONE);
        } else {
            mMenuDnd.setVisibility(VISIBLE);
        }
        
        if (!Prefs.getBoolean("key_hide_search", false)) {
            mMenuSearch.setVisibility(GONE);
        } else {
            mMenuSearch.setVisibility(VISIBLE);
        }
        mTitle.setTextColor(Colors.getActionBarTitleColor());
        mSubTitle.setTextColor(Colors.getActionBarTitleColor());

        Header.setTitleFont( mTitle);
        Header.setTitleFont( mSubTitle);
        // With my_name on, the title shows Config.getMyName(). If my_statusd is also off, the
        // title drops to 20 sp and the subtitle shows the status. Every other combination uses 23
        // sp and hides the subtitle, and with my_name off the title keeps the layout's text.
        boolean showName = shp.getBoolean("my_name");
        boolean  hideStatus = shp.getBoolean("my_statusd");
        if (showName) mTitle.setText(Config.getMyName());
        if (showName && !hideStatus){
            mTitle.setTextSize(20);
            mSubTitle.setVisibility(VISIBLE);
            mSubTitle.setText(yo.getMyStatus("-open 'Settings' page'-"));
        } else {
            mTitle.setTextSize(23);
            mSubTitle.setVisibility(GONE);
        }
        Header.runningText(mSubTitle);
        ContactStatusThumbnail mAvatarView = findViewById(Tools.intId("mAvatarView"));
        // Tapping the avatar opens the options menu only if the captured mContext is an Activity.
        mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity){
                    ((Activity)mContext).openOptionsMenu();
                }
            }
        });

        // Tapping the title calls yo.onHiddenChatsClicked() unless disable_hiddenchat_access is
        // set. The preference is read on each tap, not at setup.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shp.getBoolean("disable_hiddenchat_access")) yo.onHiddenChatsClicked( mTitle);
            }
        });

        // Runs after the action bar colors are set above, so the neomorph text color overrides
        // them.
        if (Neomorp.isNeomorp()){
            NeomorphFrameLayout frameLayout = mView.findViewById(Tools.intId("mNeomorph"));
            mTitle.setTextColor( Neomorp.getNeomorphTextColor());
            mSubTitle.setTextColor( Neomorp.getNeomorphTextColor());
            frameLayout.setCIRCULARTYPE(true);
            mAvatarView.setBorderColor( Neomorp.getNeomorphTextColor());
            // The DND icon follows DialogDnd.getDndMode(): the online icon when the mode is off,
            // and the offline icon with a pulse animation when it is on.
            if (mMenuDnd != null &&  mMenuDnd instanceof MenuImageView){
                if (!DialogDnd.getDndMode()) {
                    ((MenuImageView) mMenuDnd).setImageResource(Tools.intDrawable("delta_ic_online"));
    
                } else {
                    Animation anim = AnimationUtils.loadAnimation( mContext, Tools.intAnim("delta_anim_pulse"));
                    mMenuDnd.startAnimation(anim);
                    ((MenuImageView) mMenuDnd).setImageResource(Tools.intDrawable("delta_ic_offline"));
                }
            }
            if (mMenuSearch != null && mMenuSearch instanceof MenuImageView){
                ((MenuImageView) mMenuSearch).setImageResource(Tools.intDrawable("delta_ic_search"));
            }
        }

        // The icon follows Row.isGrid(), as the isGrid field does.
        menuGrid( Row.isGrid());
            
        // This ImageView check runs independently of the neomorph block. It applies the same DND
        // icon choice and then tints the icon with the action bar title color.
        if ( mMenuDnd != null && mMenuDnd instanceof ImageView) {
            if (!DialogDnd.getDndMode()) {
                ((ImageView) mMenuDnd).setImageResource(Tools.intDrawable("delta_ic_online"));

            } else {
                Animation anim = AnimationUtils.loadAnimation( mContext, Tools.intAnim("delta_anim_pulse"));
                mMenuDnd.startAnimation(anim);
                ((ImageView) mMenuDnd).setImageResource(Tools.intDrawable("delta_ic_offline"));
            }
            ((ImageView) mMenuDnd).setColorFilter( Colors.getActionBarTitleColor());
        } 
        if ( mMenuSearch != null && mMenuSearch instanceof ImageView) {
            ((ImageView) mMenuSearch).setColorFilter( Colors.getActionBarTitleColor());
        }
    }

    /**
     * Shows the grid icon when grid is false and the list icon when it is true. The MenuImageView
     * and ImageView checks are independent of each other, and only the ImageView branch tints the
     * icon with the action bar title color.
     */
    private void menuGrid(boolean grid){
        if (mMenuGrid != null &&  mMenuGrid instanceof MenuImageView){
            if (!grid) {
                ((MenuImageView) mMenuGrid).setImageResource(Tools.intDrawable("delta_ic_grid"));
            } else {
                ((MenuImageView) mMenuGrid).setImageResource(Tools.intDrawable("delta_ic_list"));
            }
        }
        if ( mMenuGrid != null && mMenuGrid instanceof ImageView) {
            if (!grid) {
                ((ImageView) mMenuGrid).setImageResource(Tools.intDrawable("delta_ic_grid"));
            } else {
                ((ImageView) mMenuGrid).setImageResource(Tools.intDrawable("delta_ic_list"));
            }
            ((ImageView) mMenuGrid).setColorFilter( Colors.getActionBarTitleColor());
        }
    }

    @Override
    public void onClick(View v) {
        // When DND is off, the tap only shows DialogDnd. When it is on, the tap clears the mode
        // and schedules yo.rebootYo() 200 ms later on a Handler bound to the calling thread's
        // looper, which is the UI thread for a click.
        if (v.getId() == Tools.intId("mMenuDnd")) {
            if (!DialogDnd.getDndMode()) {
                new DialogDnd(getContext())
                        .show();
            } else {
                DialogDnd.setDndMode(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yo.rebootYo();
                    }
                },200);
            }
        }            
            
        // Search opens with an empty query string.
        if (v.getId() == Tools.intId("mMenuSearch") && getContext() instanceof HomeActivity){
            ((HomeActivity) getContext()).openSearch("");
        }
        
        // Flips the local flag and passes the new value to the chats presenter and the icon.
        if (v.getId() == Tools.intId("mMenuGrid") && getContext() instanceof HomeActivity){
            // Example: if isGrid starts true, the first tap sets it false, shows the grid icon and
            // calls onGridView(false); a second tap reverses all three.
            if (isGrid) {
                isGrid = false;
            } else {
                isGrid = true;
            }
            menuGrid(isGrid);
            ((HomeActivity) getContext()).mChatsPresenter.onGridView(isGrid);
        }
    }
}
