package com.brarevik.status.playback;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevik.R;
import com.brarevik.status.playback.fragment.StatusPlaybackFragment;
import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.List;

import app.payments.DialogToastActivity;
import app.payments.StatusInfo;
import app.payments.StatusJidUtils;
import app.payments.StatusTouchListener;
import app.payments.StatusesHelper;

public class StatusPlaybackActivity extends DialogToastActivity {
    public ViewPager pager;
    public final List<UserJid> jids = new ArrayList<>();
    private final SparseArray<StatusPlaybackFragment> fragments = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_playback);
        String start = getIntent().getStringExtra("jid");
        StatusesHelper helper = StatusesHelper.getInstance();
        helper.refresh();
        for (StatusInfo info : helper.getInfos()) {
            if (info.count > 0 && (!StatusJidUtils.isSelf(info.jid) || info.jid.getRawString().equals(start))) {
                jids.add(info.jid);
            }
        }
        pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return StatusPlaybackFragment.newInstance(jids.get(position));
            }

            @Override
            public int getCount() {
                return jids.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                StatusPlaybackFragment f = (StatusPlaybackFragment) super.instantiateItem(container, position);
                fragments.put(position, f);
                return f;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                fragments.remove(position);
                super.destroyItem(container, position, object);
            }
        });
        for (int i = 0; i < jids.size(); i++) {
            if (jids.get(i).getRawString().equals(start)) {
                pager.setCurrentItem(i, false);
            }
        }
        pager.setOnTouchListener(new StatusTouchListener(this));
    }

    public StatusPlaybackFragment getFragment(int position) {
        return fragments.get(position);
    }

    public void next() {
        if (pager.getCurrentItem() + 1 < jids.size()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            finish();
        }
    }
}
