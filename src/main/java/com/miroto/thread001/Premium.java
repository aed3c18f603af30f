/*
 * Offers an upgrade link and a "don't show" checkbox, sharing state with MainActivity through its
 * static count2 and showPremium fields. The store button opens a string resource as a URI, and the
 * back button just leaves the screen.
 */
package com.miroto.thread001;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

public class Premium extends AppCompatActivity {

    private Button btPremium;
    private Button btBack;
    private CheckBox checkBox1;
    boolean dontShowPremium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        btPremium = findViewById(R.id.btnPremium);
        btBack = findViewById(R.id.btnBack);
        checkBox1 = findViewById(R.id.checkBoxDontShow);

        if (MainActivity.count2 >= 15) {
            checkBox1.setVisibility(View.VISIBLE);
        }

        dontShowPremium = MainActivity.showPremium;

        checkBox1.setChecked(dontShowPremium);

        // The flag is flipped rather than read from isChecked. Because the flag and the box start
        // equal, they still match after each toggle, and setChecked with the value the box already
        // has does not fire this listener again.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dontShowPremium = !dontShowPremium;
            checkBox1.setChecked(dontShowPremium);
            MainActivity.showPremium = dontShowPremium;
        });

        btBack.setOnClickListener(v -> onBackPressed());

        btPremium.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.G_PLAY_PRO_VERSION)))));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("unused")
    private void log(String text) {
        Log.d("XXX", text);
    }
}
