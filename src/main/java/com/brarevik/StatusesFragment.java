package com.brarevik;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import com.brarevik.yo.yo;

/**
 * The statuses list; the stories row on home shows the same statuses.
 */
public class StatusesFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yo.setStatusesFragment(this);
    }
}
