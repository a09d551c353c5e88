package com.brarevik.status.playback.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarevik.R;
import com.brarevik.status.playback.StatusPlaybackActivity;
import com.brarevik.status.playback.StatusReplyActivity;
import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.List;

import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.Protocol;
import app.payments.StatusSnapshot;
import app.payments.StatusStore;
import app.payments.StatusesHelper;
import app.payments.TextStatusProtocol;

public class StatusPlaybackFragment extends Fragment {
    public static final long SHOW_TIME = 5000;
    public boolean playing = true;
    public int current;
    public List<Protocol> statuses = new ArrayList<>();
    private UserJid jid;
    private TextView textView;
    private ProgressBar progress;
    private long shownSince, shownFor;
    private int recorded = -1;
    private final List<StatusSnapshot> snapshots = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = this::advance;

    public static StatusPlaybackFragment newInstance(UserJid jid) {
        StatusPlaybackFragment f = new StatusPlaybackFragment();
        Bundle args = new Bundle();
        args.putString("jid", jid.getRawString());
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.status_playback_page, container, false);
        jid = UserJid.get(requireArguments().getString("jid"));
        statuses = StatusesHelper.getInstance().statusesOf(jid);
        ContactInfo contact = ContactsManager.getInstance().getContact(jid);
        ((TextView) view.findViewById(R.id.contact_name)).setText(contact.displayName != null ? contact.displayName : contact.number);
        textView = view.findViewById(R.id.status_text);
        progress = view.findViewById(R.id.status_progress);
        view.findViewById(R.id.reply).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), StatusReplyActivity.class);
            intent.putExtra("jid", jid.getRawString());
            startActivity(intent);
        });
        show(0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        schedule();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(advance);
        account();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatusStore.getInstance().logViews(jid, statuses.size(), new ArrayList<>(snapshots));
        snapshots.clear();
    }

    public boolean isPaused() {
        return !isResumed() || !getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            schedule();
            if (!isVisibleToUser) {
                account();
            }
        }
    }

    public void togglePlayback() {
        playing = !playing;
        if (playing) {
            schedule();
        } else {
            handler.removeCallbacks(advance);
            account();
        }
    }

    private void show(int index) {
        current = index;
        if (index >= statuses.size()) {
            return;
        }
        Protocol p = statuses.get(index);
        textView.setText(p.getText());
        textView.setBackgroundColor(p instanceof TextStatusProtocol ? ((TextStatusProtocol) p).backgroundColor : Color.BLACK);
        progress.setMax(statuses.size());
        progress.setProgress(index + 1);
        shownFor = 0;
    }

    private void record() {
        Protocol p = statuses.get(current);
        recorded = current;
        StatusesHelper.getInstance().markSeen(p);
        StatusSnapshot s = new StatusSnapshot();
        s.rowId = current;
        s.type = (int) p.type;
        s.ageMillis = System.currentTimeMillis() - p.timestamp;
        s.flagged = true;
        s.active = true;
        snapshots.add(s);
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (playing && !isPaused() && current < statuses.size()) {
            if (recorded != current) {
                record();
            }
            shownSince = SystemClock.uptimeMillis();
            handler.postDelayed(advance, Math.max(0, SHOW_TIME - shownFor));
        }
    }

    private void account() {
        if (shownSince > 0 && !snapshots.isEmpty()) {
            long on = SystemClock.uptimeMillis() - shownSince;
            shownFor += on;
            snapshots.get(snapshots.size() - 1).durationMillis += on;
            shownSince = 0;
        }
    }

    private void advance() {
        account();
        if (current + 1 < statuses.size()) {
            show(current + 1);
            schedule();
        } else if (getActivity() instanceof StatusPlaybackActivity) {
            ((StatusPlaybackActivity) getActivity()).next();
        }
    }
}
