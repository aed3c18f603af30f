/*
 * Helpers for the Robolectric tests. They start MainActivity with a chosen outcome for its
 * background task, pick a spinner entry by its text, and drain the main looper so that posted
 * callbacks run.
 */
package com.miroto.thread001;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Starts the app's screens under Robolectric as the app itself does.
class Screens {

    // MainActivity as the launcher starts it. With newsTaskEnded the news task's 30 s wait is cut
    // short, as if it had passed; else the task never ends.
    static ActivityController<MainActivity> startMain(boolean newsTaskEnded) {
        // Replaces the AsyncTask executor. The task runs on the calling thread with the interrupt
        // flag already set, so a sleep inside it throws InterruptedException at once. When
        // newsTaskEnded is false the task is dropped.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            if (newsTaskEnded) {
                Thread.currentThread().interrupt();
                task.run();
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static MainActivity startMain() {
        return startMain(false).get();
    }

    @SuppressWarnings("unchecked")
    static void select(Spinner spinner, String item) {
        // getPosition gives -1 for text that is not in the adapter.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper; without it, posted listener work would not
        // have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
