/*
 * Shows the about screen: the app name and the installed version name in one label whose click
 * goes to NoopClickListener, and a back button handled by AboutFinishListener.
 */
package com.tc.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.listeners.AboutFinishListener;
import app.listeners.NoopClickListener;

import com.tc.R;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView name = findViewById(R.id.about_name);
        // The version comes from the package manager through FirstActivity.packageInfo, so a
        // version name of 1.0 shows as the app name plus " 1.0".
        name.setText(getString(R.string.app_name) + " " + FirstActivity.packageInfo(this).versionName);
        name.setOnClickListener(new NoopClickListener(this));
        findViewById(R.id.about_back).setOnClickListener(new AboutFinishListener(this));
    }
}
