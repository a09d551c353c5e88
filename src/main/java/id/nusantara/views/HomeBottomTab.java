/*
 * Draws a bottom tab bar of icon buttons and keeps the highlighted icon matched to the home pager.
 * The constructors compute the tab colors. init() then inflates the layout, wires the click
 * listeners and shows either the menu holder or the group holder. A tap on a page icon in
 * onClick() asks HomeActivity to switch page and then passes the same index to onTabSelected(),
 * which repaints chats, groups, status and calls through onChange().
 */
package id.nusantara.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.brarevik.HomeActivity;
import com.brarevik.yo.yo;

import id.nusantara.activities.PreferenceActivity;
import id.nusantara.dialog.DialogStories;
import id.nusantara.neomorp.MenuImageView;
import id.nusantara.neomorp.Neomorp;
import id.nusantara.utils.Colors;
import id.nusantara.utils.Themes;
import id.nusantara.utils.Tools;
import id.nusantara.value.TAB;
import id.nusantara.value.Tabs;

public class HomeBottomTab extends FrameLayout implements View.OnClickListener{
    View mView;
    MenuImageView mTMenu, mTSettings, mTStatus, mTChats, mTCalls, mTGroups;
    int selectedBg;
    int unselected;

    public HomeBottomTab(Context context) {
        super(context);
        // The selected fill keeps the RGB of Tabs.selectedTabColor() and forces its alpha to 0x40,
        // about a quarter opaque. Because & binds before |, 0xFF2196F3 becomes 0x402196F3.
        selectedBg = Tabs.selectedTabColor() & 0xFFFFFF | 0x40000000;
        unselected = Tabs.unselectedTabColor();
        init();
    }

    public HomeBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedBg = Tabs.selectedTabColor() & 0xFFFFFF | 0x40000000;
        unselected = Tabs.unselectedTabColor();
        init();
    }

    public HomeBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedBg = Tabs.selectedTabColor() & 0xFFFFFF | 0x40000000;
        unselected = Tabs.unselectedTabColor();
        init();
    }

    private void init() {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // mView is this FrameLayout and the lookups below search its inflated children.
        mView = LayoutInflater.from(getContext())
                                     .inflate(Tools.intLayout("neomorph_bottom_view"), this);
        View mMenuHolder = mView.findViewById(Tools.intId("mMenuHolder"));
        View mGroupHolder = mView.findViewById(Tools.intId("mGroupHolder"));

        mTMenu = mView.findViewById(Tools.intId("mTMenu"));
        mTChats = mView.findViewById(Tools.intId("mTChats"));
        mTGroups = mView.findViewById(Tools.intId("mTGroups"));
        mTStatus = mView.findViewById(Tools.intId("mTStatus"));
        mTCalls = mView.findViewById(Tools.intId("mTCalls"));
        mTSettings = mView.findViewById(Tools.intId("mTSettings"));

        mTMenu.setImageResource(Tools.intDrawable("delta_tab_menu"));
        mTChats.setImageResource(Tools.intDrawable("delta_tab_chat"));
        mTStatus.setImageResource(Tools.intDrawable("delta_tab_stories"));
        mTCalls.setImageResource(Tools.intDrawable("delta_tab_calls"));
        mTSettings.setImageResource(Tools.intDrawable("delta_tab_settings"));
        mTGroups.setImageResource(Tools.intDrawable("delta_ic_group"));
        setBackgroundColor(Themes.getWindowBackground());
        mTMenu.setOnClickListener(this);
        
        mTCalls.setOnClickListener(this);
        mTSettings.setOnClickListener(this);
        mTStatus.setOnClickListener(this);
        mTChats.setOnClickListener(this);

        // Every tab icon gets the same corner radius: Neomorp.tabRoundedSize() in dp, converted to
        // pixels.
        mTChats.setCORNER_RADIUS(Tools.dpToPx(Neomorp.tabRoundedSize()));
        mTCalls.setCORNER_RADIUS(Tools.dpToPx(Neomorp.tabRoundedSize()));
        mTMenu.setCORNER_RADIUS(Tools.dpToPx(Neomorp.tabRoundedSize()));
        mTStatus.setCORNER_RADIUS(Tools.dpToPx(Neomorp.tabRoundedSize()));
        mTSettings.setCORNER_RADIUS(Tools.dpToPx(Neomorp.tabRoundedSize()));
        mTGroups.setCORNER_RADIUS(Tools.dpToPx(Neomorp.tabRoundedSize()));

        // Only one of the two holders is visible. mTGroups gets its click listener only in the
        // branch where its holder is shown.
        if (yo.isGrpSeparateEnabled()) {
            mTGroups.setOnClickListener(this);
            mGroupHolder.setVisibility(VISIBLE);
            mMenuHolder.setVisibility(GONE);
        } else {
            mMenuHolder.setVisibility(VISIBLE);
            mGroupHolder.setVisibility(GONE);
        }
    }

    /**
     * Paints one icon as selected or not. When selected, it plays the bounce animation, fills the
     * icon with bg and takes the icon color that Colors.getTitleColor() gives for bg. Otherwise bg
     * is ignored, and both fill and icon color come from the window background, the same color
     * init() gives the bar.
     */
    private void onChange(MenuImageView mImageView, int bg, boolean selected){
        if (selected) {
            Animation anim = AnimationUtils.loadAnimation( getContext(), Tools.intAnim("delta_anim_bounce"));
            mImageView.startAnimation(anim);
            mImageView.setBACKGROUND_COLOR(bg);
            mImageView.setImageColor(Colors.getTitleColor(bg));
        } else {
            mImageView.setBACKGROUND_COLOR(Themes.getWindowBackground());
            mImageView.setImageColor(Colors.getTitleColor(Themes.getWindowBackground()));
        }
    }

    @Override
    public void onClick(View v) {
        // Every tapped MenuImageView, mTMenu and mTSettings included, gets selectedBg through
        // setOnTouch() before the page logic runs.
        if (v instanceof MenuImageView) {
            ((MenuImageView) v).setOnTouch( selectedBg);
        }
        // The menu icon opens DialogStories. It matches none of the branches below, so it changes
        // neither page nor highlight.
        if (v == mTMenu) {
            new DialogStories(getContext())
                    .show();
        }
        // Page switching needs a HomeActivity context. Hosted anywhere else, only the touch color
        // and the menu dialog take effect.
        if ( getContext() instanceof HomeActivity) {
            // Settings opens PreferenceActivity and leaves the highlight alone. Each other branch
            // passes one index to both deltaSelectPage() and onTabSelected(), so the icon matches
            // the page: status and calls subtract Tabs.missingGroupTab(), while groups adds
            // Tabs.isGroupTab().
            if (v == mTSettings) {
                PreferenceActivity.openSettings((HomeActivity) getContext(), false);
            } else if ( v == mTChats) {
                ((HomeActivity) getContext()).deltaSelectPage(TAB.CHATS.ordinal());
                onTabSelected(TAB.CHATS.ordinal());
            } else if (v == mTStatus){
                ((HomeActivity) getContext()).deltaSelectPage(TAB.STATUS.ordinal() - Tabs.missingGroupTab());
                onTabSelected(TAB.STATUS.ordinal() - Tabs.missingGroupTab());
            } else if (v == mTCalls){
                ((HomeActivity) getContext()).deltaSelectPage(TAB.CALLS.ordinal() - Tabs.missingGroupTab());
                onTabSelected(TAB.CALLS.ordinal() - Tabs.missingGroupTab());
            } else if ( v == mTGroups){
                ((HomeActivity) getContext()).deltaSelectPage(TAB.GROUP.ordinal() + Tabs.isGroupTab());
                onTabSelected(TAB.GROUP.ordinal() + Tabs.isGroupTab());
            }
        }
    }

    /**
     * For a matching position, one page icon is set selected and the other three are cleared. The
     * four checks are separate ifs, not else-ifs, so if two index expressions give the same number
     * the later block wins. A position that matches none leaves the icons unchanged, and mTMenu
     * and mTSettings are never repainted here.
     */
    public void onTabSelected(int position){
        if (position == TAB.CHATS.ordinal()){
            onChange(mTChats, selectedBg, true);
            onChange(mTCalls, selectedBg, false);
            onChange(mTStatus, selectedBg, false);
            onChange(mTGroups, selectedBg, false);
        } if (position == TAB.GROUP.ordinal() + Tabs.isGroupTab()){
            onChange(mTChats, selectedBg, false);
            onChange(mTCalls, selectedBg, false);
            onChange(mTStatus, selectedBg, false);
            onChange(mTGroups, selectedBg, true);
        } if (position == TAB.STATUS.ordinal() - Tabs.missingGroupTab()){
            onChange(mTChats, selectedBg, false);
            onChange(mTCalls, selectedBg, false);
            onChange(mTStatus, selectedBg, true);
            onChange(mTGroups, selectedBg, false);
        } if (position == TAB.CALLS.ordinal() - Tabs.missingGroupTab()){
            onChange(mTChats, selectedBg, false);
            onChange(mTCalls, selectedBg, true);
            onChange(mTStatus, selectedBg, false);
            onChange(mTGroups, selectedBg, false);
        }
    }
}
