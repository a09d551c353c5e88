/*
 * Frame layout holding a horizontal scroll view that contains a horizontal ListHostView. Once
 * setStatusesFragment supplies the statuses fragment, a StoriesAdapter built on this view is
 * attached. getDataStatus forwards to that fragment.
 */
package id.nusantara.stories;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brarevik.StatusesFragment;

import java.util.List;

import app.payments.BaseActivity;
import app.payments.ListHostView;

public class FragmentStories extends FrameLayout {
    public StatusesFragment mStockStatusesFragment;
    private final ListHostView list;

    public FragmentStories(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        list = new ListHostView(context, null);
        list.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(list);
        addView(scroll);
    }

    public BaseActivity getActivity() {
        // Assumes the view was created with a BaseActivity as its context; otherwise the cast
        // throws.
        return (BaseActivity) getContext();
    }

    public List getDataStatus() {
        // Throws a NullPointerException if called before setStatusesFragment.
        return mStockStatusesFragment.getDataStatus();
    }

    public void setStatusesFragment(StatusesFragment fragment) {
        mStockStatusesFragment = fragment;
        // The fragment is stored before the adapter is created, so getDataStatus already works
        // when the adapter is built.
        list.setAdapter(new StoriesAdapter(this));
    }
}
