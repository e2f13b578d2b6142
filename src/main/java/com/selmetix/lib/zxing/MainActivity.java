/*
 * Minimal AppCompat activity that only inflates the activity_main layout in onCreate and holds no
 * state.
 */
package com.selmetix.lib.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.strings.LayoutResources;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_main);
    }
}
