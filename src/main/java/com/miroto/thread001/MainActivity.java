/*
 * Lets the user pick a thread diameter, a pitch and one or two tolerance entries from spinners and
 * a rounding radius from a seek bar, then computes the derived diameters and triangle heights and
 * hands them, as rounded text, to a Drawing view. The switch, spinner, seek bar and menu-toggle
 * handlers all end in getAllParams, which rereads the current selections and redraws. Settings go
 * into activity-private preferences on pause and destroy and come back in onCreate before the
 * first calculation. The main button counts down before opening the detail screen and, at zero,
 * offers a rewarded ad whose reward refills the count. A background task reveals a news strip
 * after 30 seconds, and onResume uses a launch counter to open the Premium screen at intervals.
 */
package com.miroto.thread001;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.NumberFormat;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Drawing mDrawing;
    InitParams initParams;
    Toolbar toolbar;
    Button bt1;
    SeekBar seekBar;
    TextView textView;
    Spinner spinner1, spinner2, spinner3, spinner4;
    ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4;
    SharedPreferences sPref;
    /**
     * The last spinner3 and spinner4 positions are kept separately for each thread type, so
     * flipping the switch can restore the pair for the new type. count2 goes up once per onCreate
     * and is saved, and onResume uses it to time the Premium screen. These fields are static, so
     * they outlive the activity instance within the process.
     */
    public static int lustODDeflection1, lustIDDeflection1, lustODDeflection2, lustIDDeflection2, count2;
    public static ThreadType threadType = ThreadType.OD;
    public static boolean showPremium = false;
    Switch switch1;
    /**
     * Written by getAllParams and read by showDetailActivity, so the detail screen gets the values
     * from the last calculation.
     */
    float D1, D2;
    MyTask mt;
    ProgressBar progressBar;
    TextView textBlock;
    Animation anim;
    LinearLayout textWrapper;

    public String TAG = "===> AD: ";
    private RewardedAd mRewardedAd;
    private AdView mAdView;

    /**
     * Presses left before the ad prompt. It is decremented in onClick, set to the reward amount
     * after a rewarded ad, and stored as "BALS". loadSettings overwrites this initial 5 with the
     * saved value, or 4 on first run.
     */
    int count = 5;     // таймер для відображення оголошень
    /**
     * Both flags are toggled from the options menu, saved with the other settings, and read by
     * getAllParams on every recalculation.
     */
    boolean twoDeflections = false;
    boolean autoRadius = false;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initParams = new InitParams();
        toolbar = findViewById(R.id.toolbar);
        mDrawing = findViewById(R.id.drawing);
        bt1 = findViewById(R.id.bt1);
        seekBar = findViewById(R.id.seekBar);
        spinner1 = findViewById(R.id.mSpinner);
        spinner2 = findViewById(R.id.stepsSpinner);
        spinner3 = findViewById(R.id.tolSpinner1);
        spinner4 = findViewById(R.id.tolSpinner2);
        switch1 = findViewById(R.id.switch1);
        textView = findViewById(R.id.textForDeflect);
        progressBar = findViewById(R.id.progressBar);
        textBlock = findViewById(R.id.textBlock);
        textWrapper = findViewById(R.id.textWrapper);

        // Stays hidden until loadAd shows it; onResume hides it again when the user returns.
        progressBar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        mAdView = findViewById(R.id.mainBanner);

        // The news strip opens NewsList when tapped, but it stays hidden until MyTask finishes its
        // 30-second wait.
        textWrapper.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, NewsList.class)));
        textWrapper.setVisibility(View.GONE);
        anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        textBlock.setAnimation(anim);

        // The initialization callback is empty, so the banner request below does not wait for it.
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadBanner();
        bt1.setOnClickListener(this);

        // The order of steps matters. Changing the thread type first rebuilds both tolerance lists
        // for that type. It then installs fresh adapters on spinner3 and spinner4, which resets
        // their selections. Only after that does it reapply the positions remembered for the new
        // type. Selecting before the adapters were replaced would index into the old lists.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    threadType = ThreadType.ID;
                } else threadType = ThreadType.OD;
                initParams.initToleranceList1(threadType);
                initParams.initToleranceList2(threadType);
                initSpinnerAdapters(3);
                initSpinnerAdapters(4);
                mDrawing.invalidate();

                if (threadType == ThreadType.OD) {
                    spinner3.setSelection(lustODDeflection1);
                    spinner4.setSelection(lustODDeflection2);
                } else {
                    spinner3.setSelection(lustIDDeflection1);
                    spinner4.setSelection(lustIDDeflection2);

                }
            }
        });

        // Start values only: progress 14 means a radius of 0.14. getAllParams later sets the
        // maximum from the chosen pitch.
        seekBar.setMax(40);
        seekBar.setProgress(14);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getAllParams();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // ************************** SPINNERS BEGIN *************************
        // заполнение спинеров
        initSpinnerAdapters(1);
        // The adapters are attached before any listener is registered and before loadSettings
        // selects saved positions, so those positions refer to the filled lists.
        initSpinnerAdapters(2);
        initSpinnerAdapters(3);
        initSpinnerAdapters(4);

        // A new diameter narrows the valid pitches, and adapter2 is rebuilt before
        // setDefaultStepForThread looks a pitch up in it. Reversing the order would search the
        // previous diameter's list.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                initParams.setValidStepsForDiam(initParams.dataForMSpinner[position]);
                initSpinnerAdapters(2);
                setDefaultStepForThread();
                getAllParams();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getAllParams();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(MainActivity.this, "nothing", Toast.LENGTH_SHORT).show();
            }
        });

        // The chosen position goes into the pair for the current thread type, so each type keeps
        // its own remembered tolerance.
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (threadType == ThreadType.OD) {
                    lustODDeflection1 = spinner3.getSelectedItemPosition();
                } else {
                    lustIDDeflection1 = spinner3.getSelectedItemPosition();
                }
                getAllParams();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (threadType == ThreadType.OD) {
                    lustODDeflection2 = spinner4.getSelectedItemPosition();

                } else {
                    lustIDDeflection2 = spinner4.getSelectedItemPosition();
                }
                getAllParams();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // ************************* SPINNERS AND END *******************************

        loadSettings();
        // Runs after loadSettings so the first drawing uses the restored selections, radius and
        // flags.
        getAllParams();

        // Each activity creation bumps the launch counter and starts a new 30-second timer for the
        // news strip.
        count2++;
        mt = new MyTask();
        mt.execute();
    }
    // ++++++++++++++++++++++++ END onCreate()  ++++++++++++++++++++++++++++++++++++++++++++

    // Вычисление отклонений и радиуса, заполнение данными класс Drawing.
    @SuppressWarnings("SuspiciousNameCombination")
    private void getAllParams() {
        // The pitch spinner's item text must parse as a float; a non-numeric item would throw
        // here.
        String pitch = spinner2.getSelectedItem().toString();
        float p = Float.parseFloat(pitch);
        // The maximum is set from the pitch before the progress is read, so the seek bar caps the
        // radius to that pitch's limit. For example, p = 0.5 gives a maximum of 10, so r is at
        // most 0.10.
        seekBar.setMax(getMaxRadius(p));
        // Progress is in hundredths of a unit: 14 becomes 0.14.
        float r = seekBar.getProgress() * 0.01f;
        // For p = 1, h ≈ 0.866.
        float h = (float) Math.sqrt(3) / 2 * p; // высота основного треугольника

        String diam = spinner1.getSelectedItem().toString();
        // The first character of the diameter text is dropped, and the rest must parse as a
        // number.
        float d0 = Float.parseFloat(diam.substring(1));

        // For p = 1, dx1 ≈ 0.541 and dx2 ≈ 0.325. With d0 = 10 this gives D1 ≈ 8.917 and D2 ≈
        // 9.350.
        float dx1 = (float) (5.0 / 8.0 * h);   // первое отклонение
        float dx2 = (float) (3.0 / 8.0 * h);        // второе отклонение

        D1 = d0 - 2 * dx1;  // диаметр без учета скруглений при 1-м отклонении
        D2 = d0 - 2 * dx2;  // диаметр без учета скруглений при 2-м отклонении

        float d1, d2, h1, h2;
        // For p = 1, r1 ≈ 0.144 and r2 ≈ 0.072.
        float r1 = h / 6;   //оптимальный радиус для ОД
        float r2 = h / 12;  // оптимальный радиус для ИД

        // With auto radius on, the seek bar value is ignored, and the bar is disabled further down
        // so it can't be moved.
        if (autoRadius) {   // установка актуального радиуса
            if (threadType == ThreadType.OD) r = r1;
            else r = r2;
        }

        // Worked through for d0 = 10, p = 1 and r = 0.14. d1 = 10 − 2·(0.2165 − 0.14 + 0.5413) ≈
        // 8.764. d2 = 10 + 2·(0.1083 − 0.14) ≈ 9.937. h1 ≈ 0.618 and h2 ≈ 0.510.
        d1 = d0 - 2 * ((h / 4) - r + dx1);  // диаметр с учтом скруглений при двухрежущ отклонении
        d2 = d0 + 2 * ((h / 8) - r);  // диаметр с учтом скруглений при одновершинном отклонении
        h1 = (h / 4) + dx1 - r;  // высота верхнего треугольника при двухрежущ отклонении
        h2 = (h / 8) + dx1 - r;  // высота верхнего треугольника при одновершинном отклонении

        seekBar.setEnabled(!autoRadius);

        // d2 < d0 holds once r exceeds h/8. Since D1 − d1 = 2·(h/4 − r), D1 < d1 holds once r
        // exceeds h/4. For p = 1 those limits are about 0.108 and 0.217. This method only sets
        // these flags; it never clears them.
        if (d2 < d0) Drawing.warning0 = true;
        if (D1 < d1) Drawing.warning1 = true;

        // готовим контекст для отображения отклонений
        if (twoDeflections) {
            spinner3.setVisibility(View.VISIBLE);

        } else {
            spinner3.setVisibility(View.GONE);
        }

        mDrawing.setTitle(setMainLabel());
        // The radius is passed as an int in hundredths, and the other values as text rounded by
        // roundF, e.g. "Ø8.917".
        mDrawing.setRadius((int) (100 * r));
        mDrawing.setP(roundF(p));
        mDrawing.setR0(roundF(r));
        mDrawing.setD0("Ø" + roundF(d0));             // контурный диаметр
        mDrawing.setD1("Ø" + roundF(D1));   // диаметр для нордмеса
        mDrawing.setD2("Ø" + roundF(D2));   // диаметр для одновершинного отклонения
        mDrawing.setD3("Ø" + roundF(d1));   // диаметр с учетом скругления при отклонении для нордметса
        mDrawing.setD4("Ø" + roundF(d2));   // диаметр с учетом скругления при одновершинном отклонении
        mDrawing.setH1(roundF(h1));
        mDrawing.setH2(roundF(h2));
        mDrawing.invalidate();
    }
    // --------------------------------------------------------------------------------------------

    public String setMainLabel() {
        // The label has the form "diameter x pitch - tolerance". In two-deflection mode the
        // spinner3 and spinner4 texts are joined with no separator. It serves both as the drawing
        // title and as the detail screen's extra.
        if (!twoDeflections) {
            return String.format("%s x %s - %s", spinner1.getSelectedItem(), spinner2.getSelectedItem(), spinner4.getSelectedItem());

        } else {
            return String.format("%s x %s - %s%s", spinner1.getSelectedItem(), spinner2.getSelectedItem(), spinner3.getSelectedItem(), spinner4.getSelectedItem());
        }

    }

    /**
     * Each call builds a new adapter from the current InitParams list, so the spinner's previous
     * selection is not kept. Case 3 reads dataForTolSpinner2 and case 4 reads dataForTolSpinner1.
     */
    public void initSpinnerAdapters(int forWitchSpinner) {
        switch (forWitchSpinner) {
            case 1:     // spinner1 : d0
                adapter1 = new ArrayAdapter<>(this, R.layout.spinner_item_selected, initParams.dataForMSpinner);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter1);
                break;

            case 2:     // spinner2 : шаг резьбы
                adapter2 = new ArrayAdapter<>(this, R.layout.spinner_item_selected, initParams.dataForStepsSpinner);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner2.setAdapter(adapter2);
                break;

            case 3:     // spinner3  : класс точности
                adapter3 = new ArrayAdapter<>(this, R.layout.spinner_item_selected, initParams.dataForTolSpinner2);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner3.setAdapter(adapter3);
                break;

            case 4:     // spinner4 :  поле допуска
                adapter4 = new ArrayAdapter<>(this, R.layout.spinner_item_selected, initParams.dataForTolSpinner1);
                adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner4.setAdapter(adapter4);
                break;
        }
    }

    // задаем шаг резьбы по-умолчанию
    private void setDefaultStepForThread() {
        // Picks the first threshold the diameter fits under: d0 = 10 falls under 11.0 and selects
        // "1.5". The pitch is looked up by its text in the current adapter2, so adapter2 must
        // already hold this diameter's pitches. Diameters above 600 leave the selection as it is.
        String diam = spinner1.getSelectedItem().toString();
        double d0 = Double.parseDouble(diam.substring(1));

        if (d0 <= 1.2) {
            spinner2.setSelection(adapter2.getPosition("0.25"));
        } else if (d0 <= 1.4) {
            spinner2.setSelection(adapter2.getPosition("0.3"));

        } else if (d0 <= 1.8) {
            spinner2.setSelection(adapter2.getPosition("0.35"));

        } else if (d0 <= 2.0) {
            spinner2.setSelection(adapter2.getPosition("0.4"));

        } else if (d0 <= 2.5) {
            spinner2.setSelection(adapter2.getPosition("0.45"));

        } else if (d0 <= 3.0) {
            spinner2.setSelection(adapter2.getPosition("0.5"));

        } else if (d0 <= 3.5) {
            spinner2.setSelection(adapter2.getPosition("0.6"));

        } else if (d0 <= 4.0) {
            spinner2.setSelection(adapter2.getPosition("0.7"));

        } else if (d0 <= 4.5) {
            spinner2.setSelection(adapter2.getPosition("0.75"));

        } else if (d0 <= 5.5) {
            spinner2.setSelection(adapter2.getPosition("0.8"));

        } else if (d0 <= 7.0) {
            spinner2.setSelection(adapter2.getPosition("1"));

        } else if (d0 <= 9.0) {
            spinner2.setSelection(adapter2.getPosition("1.25"));

        } else if (d0 <= 11.0) {
            spinner2.setSelection(adapter2.getPosition("1.5"));

        } else if (d0 <= 13.0) {
            spinner2.setSelection(adapter2.getPosition("1.75"));

        } else if (d0 <= 16.0) {
            spinner2.setSelection(adapter2.getPosition("2"));

        } else if (d0 <= 22.0) {
            spinner2.setSelection(adapter2.getPosition("2.5"));

        } else if (d0 <= 27.0) {
            spinner2.setSelection(adapter2.getPosition("3"));

        } else if (d0 <= 33.0) {
            spinner2.setSelection(adapter2.getPosition("3.5"));

        } else if (d0 <= 39.0) {
            spinner2.setSelection(adapter2.getPosition("4"));

        } else if (d0 <= 45.0) {
            spinner2.setSelection(adapter2.getPosition("4.5"));

        } else if (d0 <= 48.0) {
            spinner2.setSelection(adapter2.getPosition("5"));

        } else if (d0 <= 52.0) {
            spinner2.setSelection(adapter2.getPosition("5"));

        } else if (d0 <= 62.0) {
            spinner2.setSelection(adapter2.getPosition("5.5"));

        } else if (d0 <= 120.0) {
            spinner2.setSelection(adapter2.getPosition("6"));

        } else if (d0 <= 600.0) {
            spinner2.setSelection(adapter2.getPosition("8"));

        }

    }
    //+++++++++++++++++++++++++++ Menu ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The item ids are Menu.FIRST through Menu.FIRST+5, and onOptionsItemSelected dispatches
        // on them. The two checkable items start out matching the current flags.
        menu.add(Menu.FIRST, Menu.FIRST, 110, getString(R.string.settings_about));
        menu.add(Menu.FIRST, Menu.FIRST + 1, 120, getString(R.string.settings_feedback));
        menu.add(Menu.FIRST, Menu.FIRST + 2, 140, getString(R.string.settings_autoradius)).setCheckable(true).setChecked(autoRadius);
        menu.add(Menu.FIRST, Menu.FIRST + 3, 150, getString(R.string.res_2_deflect)).setCheckable(true).setChecked(twoDeflections);
        menu.add(Menu.FIRST, Menu.FIRST + 4, 161, getString(R.string.buy_beer));
        menu.add(Menu.FIRST, Menu.FIRST + 5, 170, getString(R.string.translation_error));
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each toggle flips its flag, updates the check mark and recalculates. For two
        // deflections, showTwoDeflections runs before getAllParams so that spinner3 is already
        // seeded when the label is built.
        switch (item.getItemId()) {
            case Menu.FIRST:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
            case Menu.FIRST + 1:
                sendEmail(getString(R.string.developEmail),getString(R.string.feedBack),getString(R.string.feedbackText));
                break;
            case Menu.FIRST + 2:
                autoRadius = !autoRadius;
                item.setChecked(autoRadius);
                getAllParams();
                break;
            case Menu.FIRST + 3:
                twoDeflections = !twoDeflections;
                showTwoDeflections();
                getAllParams();
                item.setChecked(twoDeflections);
                break;
            case Menu.FIRST + 4:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.donate_link))));
                break;
            case Menu.FIRST+5:
                sendEmail(getString(R.string.developEmail),"Помилка в перекладі",getString(R.string.res_translation_description));
                break;
        }

        return super.onOptionsItemSelected(item);
    }
// ++++++++++++++++++++++++++++++++ Menu ++++++

    public void showTwoDeflections() {
        // On enabling, spinner3 starts at the entry whose text equals spinner4's current text, so
        // both deflections begin the same. getPosition returns -1 when no entry matches.
        if (twoDeflections) {
            spinner3.setVisibility(View.VISIBLE);
            spinner3.setSelection(adapter3.getPosition(spinner4.getSelectedItem().toString()));

        } else {

            spinner3.setVisibility(View.GONE);
        }
    }


    public void onClick(View view) {
        // Each press costs one count. From 5, four presses go straight to the detail screen and
        // the fifth asks about the ad. The count is clamped at 0. Declining leaves it at 0, so
        // every later press asks again until a reward refills it.
        switch (view.getId()) {
            case R.id.bt1:
                count--;
                if (count <= 0) {
                    count = 0;
                    AlertDialog.Builder adb = new AlertDialog.Builder(this)
                            .setTitle("Увага")
                            .setMessage(R.string.ad_questions)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> loadAd());
                    adb.show();
                } else {
                    showDetailActivity();
                }
                break;

            default:
                break;
        }
    }

    public void showDetailActivity() {
        // Passes the current label and the rounded D1 and D2 strings under the keys "mainLabel",
        // "D1" and "D2".
        Intent intent = new Intent(MainActivity.this, ShowDeflections.class);
        intent.putExtra("mainLabel", setMainLabel());
        intent.putExtra("D1", roundF(D1));
        intent.putExtra("D2", roundF(D2));
        startActivity(intent);
    }

    public String roundF(float f) {
        // Whole values print without a decimal part (10.0 becomes "10"). Other values use US
        // formatting with a dot decimal and at most three fraction digits, so 8.9173 becomes
        // "8.917". Values of 1000 or more also get commas, e.g. 1000.5 becomes "1,000.5".
        if (f % 1 == 0) {
            return String.valueOf((int) f);

        } else {
            return NumberFormat.getInstance(Locale.US).format(f);

        }
    }


    public void sendEmail() {
        sendEmail(getString(R.string.developEmail),getString(R.string.feedBack),getString(R.string.feedbackText));
    }

    public void sendEmail(String to, String subject, String body) {

        // ACTION_SENDTO with a bare "mailto:" leaves only mail apps in the chooser. Any exception
        // from starting it is shown to the user as a toast instead of being thrown.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.chooseClient)));
        } catch (Exception ex) {
            Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void saveSettings() {

        // getPreferences uses a file private to this activity, the same one loadSettings reads.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();

        // The keys must match those in loadSettings. Runs on both pause and destroy, so the last
        // state is kept even when the activity is not destroyed.
        ed.putBoolean("SWITCH_OD_ID", switch1.isChecked());
        ed.putBoolean("SWITCH_ONE_DEF", twoDeflections);
        ed.putBoolean("SWITCH_AUTORADIUS", autoRadius);
        ed.putBoolean("SHOW_PREMIUM", showPremium);
        ed.putInt("R_VALUE", seekBar.getProgress());
        ed.putInt("M_VALUE", spinner1.getSelectedItemPosition());

        ed.putInt("OD_DEF1_VALUE", lustODDeflection1);
        ed.putInt("OD_DEF2_VALUE", lustODDeflection2);
        ed.putInt("ID_DEF1_VALUE", lustIDDeflection1);
        ed.putInt("ID_DEF2_VALUE", lustIDDeflection2);

        ed.putInt("BALS", count);
        ed.putInt("COUNT2", count2);
        ed.apply();
    }

    private void loadSettings() {

        sPref = getPreferences(MODE_PRIVATE);
        // The positions kept for both thread types come back first, so that the switch restores
        // the saved ones for either type.
        lustODDeflection1 = sPref.getInt("OD_DEF1_VALUE", 0);
        lustODDeflection2 = sPref.getInt("OD_DEF2_VALUE", 0);
        lustIDDeflection1 = sPref.getInt("ID_DEF1_VALUE", 0);
        lustIDDeflection2 = sPref.getInt("ID_DEF2_VALUE", 0);
        // The switch defaults to checked. If the restored value differs from the current state,
        // the switch listener fires and rebuilds the tolerance adapters before their positions are
        // restored below.
        switch1.setChecked(sPref.getBoolean("SWITCH_OD_ID", true));
        twoDeflections = sPref.getBoolean("SWITCH_ONE_DEF", false);
        autoRadius = sPref.getBoolean("SWITCH_AUTORADIUS", false);
        showPremium = sPref.getBoolean("SHOW_PREMIUM", false);
        spinner1.setSelection(sPref.getInt("M_VALUE", 0));
        // The saved diameter's pitches are set before the radius, so that the radius limit of its
        // default pitch, not that of the first diameter, applies to the saved radius. The bar's
        // first maximum, 40, is raised to that limit where it is higher, so a larger saved radius
        // is not clamped before getAllParams sets the limit itself.
        initParams.setValidStepsForDiam(spinner1.getSelectedItem().toString());
        initSpinnerAdapters(2);
        setDefaultStepForThread();
        seekBar.setMax(Math.max(seekBar.getMax(), getMaxRadius(Float.parseFloat(spinner2.getSelectedItem().toString()))));
        seekBar.setProgress(sPref.getInt("R_VALUE", 14));
        // An unchecked switch means the OD pair, matching the switch listener.
        if (!switch1.isChecked()) {
            spinner3.setSelection(sPref.getInt("OD_DEF1_VALUE", 0));
            spinner4.setSelection(sPref.getInt("OD_DEF2_VALUE", 0));

        } else {
            spinner3.setSelection(sPref.getInt("ID_DEF1_VALUE", 0));
            spinner4.setSelection(sPref.getInt("ID_DEF2_VALUE", 0));

        }

        // Missing values fall back to 4 presses before the first ad prompt and a launch count of
        // 0.
        count = sPref.getInt("BALS", 4); // начальное значение счетчика до показа оголошения
        count2 = sPref.getInt("COUNT2", 0);

    }

    // Загрузка баннера
    private void loadBanner() {

        // Called from onCreate and from every onResume, so the banner is requested again each time
        // the screen comes back. Every listener override here only defers to the base class.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

    }

    // метод загрузки и обработки медийного оголошения
    public void loadAd(){
        // A fresh rewarded ad is loaded only when none is held. The full-screen callback clears
        // mRewardedAd once the ad is shown or dismissed, so the next prompt loads a new one. If
        // loading fails, the user still reaches the detail screen.
        progressBar.setVisibility(View.VISIBLE);
        // Use an activity context to get the rewarded video instance.
        if (mRewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(
                    this,
                    getString(R.string.adBonusBanner),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            // Ad successfully loaded.
                            mRewardedAd = rewardedAd;
                            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    mRewardedAd = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.d(TAG, "Ad failed to show.");
                                    Log.d(TAG, adError.getMessage() + " Code: " + adError.getCode());
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    mRewardedAd = null;
                                }
                            });
                            showAd();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Ad failed to load.
                            mRewardedAd = null;
                            showDetailActivity();

                        }
                    });
        } else {
            showAd();
        }

    }
   // метод показа медийного оголошения
    public void showAd(){
        // The detail screen is started first and the ad plays over it, so the user gets the
        // details whether or not an ad is available. A reward sets count to the reward amount,
        // restarting the countdown in onClick.
        showDetailActivity();
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                    count = rewardItem.getAmount();
                    Log.d(TAG, "The rewarded ad wasn't ready yet.");
                }
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();
        // Portrait orientation is requested again on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        progressBar.setVisibility(View.GONE);
        loadBanner();

        log("Count2: " + count2);
        // Premium is switched off only at launch counts 50, 75, 100 and so on, since 25 itself
        // fails the > 25 test. At a multiple of 5 with premium off, the Premium screen opens and
        // count2 is bumped, so the next resume at the same count does not open it again. For
        // example, count2 = 5 opens it and then becomes 6.
        if (count2 % 25 == 0 && count2 > 25) {
            showPremium = false;    // отключаем премиум
        }

        if (count2 % 5 == 0 && !showPremium) {
            count2++;
            startActivity(new Intent(MainActivity.this, Premium.class));  // покажем настрашку каждые n раз
        }
    }

    protected void onPause() {
        super.onPause();
        saveSettings();
    }

    protected void onDestroy() {
        super.onDestroy();
        saveSettings();
    }

    private void log(String s) {
        Log.d("XXX", s);
    }


    //  метод возвращает оптимальний радиус
    private int getMaxRadius(float p) {

        // Returns the seek bar maximum in hundredths for a pitch. p = 1.5 gives 25, so the radius
        // is at most 0.25. Pitches above 8 fall through to 40.
        if (p <= 0.2) return 3;
        else if (p <= 0.25) return 4;
        else if (p <= 0.35) return 6;
        else if (p <= 0.41) return 8;
        else if (p <= 0.5) return 10;
        else if (p <= 0.81) return 15;
        else if (p <= 1) return 20;
        else if (p <= 1.5) return 25;
        else if (p <= 1.75) return 30;
        else if (p <= 2) return 35;
        else if (p <= 2.5) return 40;
        else if (p <= 3) return 45;
        else if (p <= 3.5) return 50;
        else if (p <= 4) return 60;
        else if (p <= 4.5) return 70;
        else if (p <= 5) return 85;
        else if (p <= 5.5) return 100;
        else if (p <= 6) return 120;
        else if (p <= 8) return 150;

        return 40;
    }

    /**
     * Sleeps 30 seconds off the main thread, then shows the news strip in onPostExecute on the
     * main thread. If the sleep is interrupted, the stack trace is printed and the strip is shown
     * anyway.
     */
    class MyTask extends AsyncTask<View, View, View> {


        protected View doInBackground(View... views) {
            try {
                Thread.sleep(30000);        // 3000 - 3 sec 1 min - 60000  5 min - 300000
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(View view) {
            super.onPostExecute(view);

            textWrapper.setVisibility(View.VISIBLE);
        }
    }


}
