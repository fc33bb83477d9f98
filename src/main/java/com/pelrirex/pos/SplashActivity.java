/*
 * Launch screen that sets no layout and at once forwards to DashboardActivity, then closes itself.
 */
package com.pelrirex.pos;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

public class SplashActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
        // finish() removes the splash from the back stack, so pressing Back on the dashboard does
        // not return here.
        finish();

    }
}
