/*
 * Fragment whose view is an empty horizontal scroll view. Callers hide it on the camera tab, shift
 * it vertically, and hand it the home activity and statuses fragment, which it keeps in public
 * fields. Each view method does nothing while no view exists.
 */
package com.brarevik.youbasha.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;

import com.brarevik.HomeActivity;
import com.brarevik.StatusesFragment;

public class IGStatusesFragment extends Fragment {

    public StatusesFragment statusesFragment;
    public HomeActivity home;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new HorizontalScrollView(inflater.getContext());
    }

    public void setCameraTab(boolean camera) {
        if (getView() != null) {
            // true uses GONE, so the view takes no layout space; false shows it again.
            getView().setVisibility(camera ? View.GONE : View.VISIBLE);
        }
    }

    public void setTranslationY(float y) {
        if (getView() != null) {
            getView().setTranslationY(y);
        }
    }

    public void setStatusesFragment(HomeActivity home, StatusesFragment fragment) {
        this.home = home;
        this.statusesFragment = fragment;
    }
}
