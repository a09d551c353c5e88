package com.brarevik;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<String> tags;
    private final List<Fragment> fragments;
    private FragmentTransaction transaction;

    public HomePagerAdapter(FragmentManager fragmentManager, List<String> tags, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.tags = tags;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragmentManager.findFragmentByTag(tags.get(position));
        if (fragment == null) {
            fragment = fragments.get(position);
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.add(container.getId(), fragment, tags.get(position));
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
