package com.selmetix.midavex.live.room.ui.permisson;

import android.os.Bundle;

import com.selmetix.lib.common.base.MidavexSimpleActivity;

import j.k.h.e.o0.f1.permission.ContactInfoFragment;

/**
 * The host's contact page of a live the viewer may not watch: the "image" and "message" extras
 * (the live's contact image and text) go to ContactInfoFragment, which shows them.
 */
public class ContactHostActivity extends MidavexSimpleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ContactInfoFragment fragment = new ContactInfoFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
