/*
 * Builds the about screen by putting the app_name string, a line break and BuildConfig's version
 * name into the layout's aboutText view.
 */
package com.miroto.thread001;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// The screen that the menu's first item opens: the app's name and version.
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView aboutText = findViewById(R.id.aboutText);
        aboutText.setText(getString(R.string.app_name) + "\n" + BuildConfig.VERSION_NAME);
    }
}
