/*
 * Shows a screen of six link buttons over a slowly scrolling background. The activity is the click
 * listener for every button, and onClick turns the clicked button's id into a string resource,
 * parses it as a URI and hands it to whatever app handles ACTION_VIEW. The background motion
 * starts in onCreate and needs no later calls.
 */
package com.miroto.thread001;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class NewsList extends AppCompatActivity implements View.OnClickListener{
    Button BBC;
    Button CNN;
    Button EURO;
    Button MAP;
    Button NYT;
    Button YT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature( Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_news_list);
        findViewById(R.id.btBBC).setOnClickListener(this);
        findViewById(R.id.btEURO).setOnClickListener(this);
        findViewById(R.id.btCNN).setOnClickListener(this);
        findViewById(R.id.btNYT).setOnClickListener(this);
        findViewById(R.id.btYT).setOnClickListener(this);
        findViewById(R.id.btMAP).setOnClickListener(this);

        // Scrolls the two background images side by side in an endless loop
        ImageView backgroundOne = findViewById(R.id.background_one);
        ImageView backgroundTwo = findViewById(R.id.background_two);
        // One cycle sweeps progress from 0 to 1 over 90 seconds at constant speed, then restarts
        // at 0. At progress 1, backgroundTwo sits at 0, where backgroundOne began, so the restart
        // does not show a jump.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(90000L);
        animator.addUpdateListener(animation -> {
            final float progress = (float) animation.getAnimatedValue();
            // Width is read on every frame. Before the first layout pass it is 0, so both images
            // stay at 0 until then.
            final float width = backgroundOne.getWidth();
            final float translationX = width * progress;
            // The second image trails the first by exactly one width. With width 1000 and progress
            // 0.25, backgroundOne sits at 250 and backgroundTwo at -750.
            backgroundOne.setTranslationX(translationX);
            backgroundTwo.setTranslationX(translationX - width);
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        // Each case opens a different string resource. An id with no case does nothing.
        switch (v.getId()) {

            case R.id.btEURO:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.EURONEWS))));
                break;

            case R.id.btBBC:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.BBC))));
                break;

            case R.id.btCNN:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.CNN))));
                break;

            case R.id.btNYT:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.NYT))));
                break;

            case R.id.btYT:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.YT))));
                break;

            case R.id.btMAP:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.MAP))));
                break;

        }
    }
}
