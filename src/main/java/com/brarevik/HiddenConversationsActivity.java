package com.brarevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.brarevik.yo.yo;

import app.payments.DialogToastActivity;

public class HiddenConversationsActivity extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_conversations);
        yo.HiActv(this);
        yo.setHOp(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ConversationsFragment.newInstance(true), "hidden").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(yo.getString("menuitem_settings")).setOnMenuItemClickListener(item -> {
            yo.showHChatsSettings(this);
            return true;
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        yo.Home_onActivityResult(requestCode, resultCode, data);
    }
}
