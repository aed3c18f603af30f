/*
 * Computes and displays limit values for one thread, described by a label plus the two diameters
 * D1 and D2 in the launching Intent. onCreate stores the extras in static fields, and parseThread
 * splits the label into D, P and two grade/letter pairs. setAllResultInTextView then looks values
 * up through Tables and fills two rows of six TextViews, choosing the OD or ID formulas from
 * MainActivity.threadType. A banner ad is requested only after MobileAds finishes initializing.
 */
package com.miroto.thread001;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.NumberFormat;
import java.util.Locale;

public class ShowDeflections extends AppCompatActivity {

    /**
     * These fields are static, so all instances share them. parseThread writes them first, and
     * setAllResultInTextView reads them afterwards.
     */
    private static String mLabel;
    private static float D;
    private static float P;
    private static int N1;
    private static char L1;
    private static int N2;
    private static char L2;
    private static float D1;
    private static float D2;

    private AdView mAdView;

    @SuppressWarnings("FieldCanBeLocal")
    TextView threadType, threadDiameter10, threadDiameter11, threadDiameter12, threadDiameter13, threadDiameter14,
            threadDiameter15, threadDiameter20,
            threadDiameter21, threadDiameter22, threadDiameter23, threadDiameter24, threadDiameter25;
    TextView mainLabel;
    Tables tables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deflactions);

        mainLabel = findViewById(R.id.mainLabel);
        threadType = findViewById(R.id.threadType);
        threadDiameter10 = findViewById(R.id.threadDiameter10);
        threadDiameter11 = findViewById(R.id.threadDiameter11);
        threadDiameter12 = findViewById(R.id.threadDiameter12);
        threadDiameter13 = findViewById(R.id.threadDiameter13);
        threadDiameter14 = findViewById(R.id.threadDiameter14);
        threadDiameter15 = findViewById(R.id.threadDiameter15);
        threadDiameter20 = findViewById(R.id.threadDiameter20);
        threadDiameter21 = findViewById(R.id.threadDiameter21);
        threadDiameter22 = findViewById(R.id.threadDiameter22);
        threadDiameter23 = findViewById(R.id.threadDiameter23);
        threadDiameter24 = findViewById(R.id.threadDiameter24);
        threadDiameter25 = findViewById(R.id.threadDiameter25);

        Intent data = getIntent();
        mLabel = data.getStringExtra("mainLabel");
        // Float.parseFloat throws if an extra is missing or is not numeric text, so both D1 and D2
        // must arrive as strings.
        D1 = Float.parseFloat(data.getStringExtra("D1"));
        D2 = Float.parseFloat(data.getStringExtra("D2"));

        // mLabel must already be set here, because parseThread reads the static field.
        parseThread(mLabel);
        setAllResultInTextView();

        mAdView = findViewById(R.id.adView1);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAdBanner();
            }
        });
    }

    private void loadAdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    // Extracts the nominal diameter, the pitch and the tolerance grade/letter pairs from the thread label
    private static void parseThread(String Label) {
        // The label is expected to look like "M10 x 1.5 - 6g": one leading character, one space on
        // each side of x and -, then a one-digit grade and one letter. That example gives D = 10,
        // P = 1.5, N1 = 6 and L1 = 'g'.
        D = Float.parseFloat(mLabel.substring(1, mLabel.indexOf('x') - 1));
        P = Float.parseFloat(mLabel.substring(mLabel.indexOf("x") + 2, mLabel.indexOf("-") - 1));
        N1 = Short.parseShort(mLabel.substring(mLabel.indexOf("-") + 2, mLabel.indexOf("-") + 3));
        L1 = (mLabel.substring(mLabel.indexOf("-") + 3, mLabel.indexOf("-") + 4)).charAt(0);
        // More than four characters after '-' means a second pair. "M10 x 1.5 - 5g6g" gives N1 =
        // 5, L1 = 'g', N2 = 6, L2 = 'g'; without a second pair, both pairs repeat the single one.
        if (mLabel.length() - mLabel.indexOf("-") > 4) {
            N2 = Short.parseShort(mLabel.substring(mLabel.indexOf("-") + 4, mLabel.indexOf("-") + 5));
            L2 = (mLabel.substring(mLabel.indexOf("-") + 5, mLabel.indexOf("-") + 6)).charAt(0);
        } else {
            N2 = N1;
            L2 = L1;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAllResultInTextView() {
        tables = new Tables();

        mainLabel.setText(MainActivity.threadType == ThreadType.OD ? R.string.res_bolt : R.string.res_nut);
        // setText with a resource id stores the resolved word, so getText returns it here and the
        // label is appended after a space.
        mainLabel.setText(mainLabel.getText() + " " + mLabel);
        threadType.setText(MainActivity.threadType == ThreadType.OD ? R.string.res_od : R.string.res_id);
        // Row 1 uses L2/N2 and, for ID, D1 instead of D. Cells 13 and 15 are the two limits and 14
        // is their midpoint. For OD with D = 10, deflection 0.032 and tolerance 0.236: 13 = 9.968,
        // 15 = 9.732, 14 = 10 - (0.064 + 0.236) / 2 = 9.85.
        threadDiameter10.setText("Ø" + roundF(MainActivity.threadType == ThreadType.OD ? D : D1));
        // OD offsets are subtracted from the diameter and ID offsets are added to it, so the OD
        // branch shows them negated.
        threadDiameter11.setText(roundF(MainActivity.threadType == ThreadType.OD ? 0 - tables.getDeflection(P, L2) : tables.getDeflection(P, L2)));
        threadDiameter12.setText(roundF(MainActivity.threadType == ThreadType.OD ? 0 - tables.getDeflection(P, L2) - tables.getToleranceOD(P, N2) : tables.getDeflection(P, L2) + tables.getToleranceID(P, N2)));
        threadDiameter13.setText(roundF(MainActivity.threadType == ThreadType.OD ? D - tables.getDeflection(P, L2) : D1 + tables.getDeflection(P, L2) + tables.getToleranceID(P, N2)));
        threadDiameter14.setText(roundF(MainActivity.threadType == ThreadType.OD ? D - (tables.getDeflection(P, L2) * 2 + tables.getToleranceOD(P, N2)) / 2 : D1 + (tables.getDeflection(P, L2) * 2 + tables.getToleranceID(P, N2)) / 2));
        threadDiameter15.setText(roundF(MainActivity.threadType == ThreadType.OD ? D - tables.getDeflection(P, L2) - tables.getToleranceOD(P, N2) : D1 + tables.getDeflection(P, L2)));

        // Row 2 always starts from D2 and uses the first pair, L1/N1. Its tolerance comes from the
        // getMiddleTolerance methods, which also receive D, and the limit/midpoint pattern matches
        // row 1.
        threadDiameter20.setText("Ø" + roundF(D2));
        threadDiameter21.setText(roundF(MainActivity.threadType == ThreadType.OD ? 0 - tables.getDeflection(P, L1) : tables.getDeflection(P, L1)));
        threadDiameter22.setText(MainActivity.threadType == ThreadType.OD ? roundF(0 - tables.getDeflection(P, L1) - tables.getMiddleToleranceOD(D, P, N1)) : roundF(tables.getDeflection(P, L1) + tables.getMiddleToleranceID(D, P, N1)));
        threadDiameter23.setText(roundF(MainActivity.threadType == ThreadType.OD ? D2 - tables.getDeflection(P, L1) : D2 + tables.getDeflection(P, L1) + tables.getMiddleToleranceID(D, P, N1)));
        threadDiameter24.setText(roundF(MainActivity.threadType == ThreadType.OD ? D2 - (tables.getDeflection(P, L1) * 2 + tables.getMiddleToleranceOD(D, P, N1)) / 2 : D2 + (tables.getDeflection(P, L1) * 2 + tables.getMiddleToleranceID(D, P, N1)) / 2));
        threadDiameter25.setText(roundF(MainActivity.threadType == ThreadType.OD ? D2 - tables.getDeflection(P, L1) - tables.getMiddleToleranceOD(D, P, N1) : D2 + tables.getDeflection(P, L1)));
    }

    public String roundF(float number) {
        // A whole value prints without a fraction, so 10.0f becomes "10". Other values use US
        // formatting, with '.' as the separator and at most three fraction digits, so 1.23456
        // becomes "1.235".
        if (number % 1 == 0) {
            return String.valueOf((int) number);
        } else {
            return NumberFormat.getInstance(Locale.US).format(number);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
