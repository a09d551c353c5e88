/*
 * Hosts the two floating action buttons of the home screen and routes their taps. init() picks the
 * neomorph or the plain layout from Neomorp.isNeomorp(), finds the chat and add buttons, sets
 * their default icons and registers this view as their click listener. The add button's action
 * depends on HomeActivity's current pager page, while the chat button calls
 * HomeActivity.deltaCreateNew().
 */
package id.nusantara.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brarevik.HomeActivity;
import com.brarevik.TextStatusComposerActivity;
import com.brarevik.yo.yo;

import id.nusantara.activities.DialerActivity;
import id.nusantara.dialog.DialogStories;
import id.nusantara.neomorp.FloatingImageView;
import id.nusantara.neomorp.Neomorp;
import id.nusantara.utils.Actions;
import id.nusantara.utils.Tools;
import id.nusantara.value.Tabs;

public class HomeFloatingView extends FrameLayout implements View.OnClickListener{
    View mView, mFabAdd, mFabChat;
    
    public HomeFloatingView(Context context) {
        super(context);
        init();
    }

    public HomeFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The add icon is set only when the view's type matches the active style. In neomorph mode it
     * must be a FloatingImageView, which also gets the fab corner radius in pixels; otherwise it
     * must be a FloatingActionButton. A mismatch leaves the icon unchanged.
     */
    private void getAddImageResource(int resId){
        if (Neomorp.isNeomorp()){
            if (mFabAdd instanceof FloatingImageView){
                ((FloatingImageView) mFabAdd).setIconResource(resId);
                ((FloatingImageView) mFabAdd).setCORNER_RADIUS(Tools.dpToPx(  Neomorp.fabRoundedSize()));
            }
        } else {
            if (mFabAdd instanceof FloatingActionButton){
                ((FloatingActionButton) mFabAdd).setIconResource(resId);
            }
        }
    }

    /**
     * Unlike the add button, this checks only the view's type and not Neomorp.isNeomorp().
     * Anything that is not a FloatingImageView is cast to FloatingActionButton, and that cast
     * throws ClassCastException for any other type.
     */
    private void getChatImageResource(int resId){
        if (mFabChat instanceof FloatingImageView){
            ((FloatingImageView) mFabChat).setIconResource(resId);
            ((FloatingImageView) mFabChat).setCORNER_RADIUS(Tools.dpToPx(  Neomorp.fabRoundedSize()));
        } else {
            ((FloatingActionButton) mFabChat).setIconResource(resId);
        }
    }

    private void init(){
        String neoMorphLayout = Neomorp.isNeomorp() ? "neomorph_home_fab":"delta_home_fab";
        mView = LayoutInflater.from(getContext())
                                     .inflate(Tools.intLayout(neoMorphLayout), this);
                
        mFabChat = mView.findViewById(Tools.intId("mFloatingChat"));
        mFabAdd = mView.findViewById(Tools.intId("mFloatingAdd"));
        getChatImageResource(Tools.intDrawable("delta_ic_send"));
        getAddImageResource(Tools.intDrawable("delta_ic_res"));
        mFabChat.setOnClickListener(this);
        mFabAdd.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any exception during routing, such as a failed cast or activity start, is caught and
        // only printed, so the tap then does nothing visible.
        try {
            if (v.getId() == Tools.intId("mFloatingAdd") && getContext() instanceof HomeActivity){
                // Example: with Tabs.missingGroupTab() returning 0, page 3 opens the text status
                // composer and page 4 opens the dialer. Any other page falls through to the
                // bottom-bar checks.
                int page = ((HomeActivity) getContext()).viewPager.getCurrentItem();
                // page indices shift down by one when there is no groups tab
                if ( page == 3 - Tabs.missingGroupTab()){
                    Actions.startActivity(getContext(), TextStatusComposerActivity.class);
                } else if ( page == 4 - Tabs.missingGroupTab()){
                    Actions.startActivity(getContext(), DialerActivity.class);
                } else if ( Tabs.isDeltaBottomBar()){
                    if (yo.isGrpSeparateEnabled()){
                        new DialogStories(getContext())
                                .show();
                    } else {
                        Actions.startActivity(getContext(), DialerActivity.class);
                    }
                } else {
                    new DialogStories(getContext())
                            .show();
                }
            }
            if (v.getId() == Tools.intId("mFloatingChat") && getContext() instanceof HomeActivity){
                ((HomeActivity) getContext()).deltaCreateNew();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The public setters delegate to the private helpers, so later icon changes go through the
     * same type checks as init().
     */
    public void setAddImageResource(int resId) {
        getAddImageResource(resId);
    }

    public void setChatImageResource(int resId){
        getChatImageResource(resId);
    }
}
