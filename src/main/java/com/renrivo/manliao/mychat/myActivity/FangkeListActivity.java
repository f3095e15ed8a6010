/*
 * Opens a screen that only inflates activity_fangke_list and holds no data or listeners.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renrivo.manliao.mychat.R;

/**
 * 访客列表
 */

public class FangkeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangke_list);

    }
}
