/*
 * Gives Soc_frag work an AsyncTask template with no parameters, progress or result. The background
 * step and the main-thread finish each call an overridable hook.
 */
package com.dorvatia.cpu.droidoverflow;

import android.os.AsyncTask;

/**
 * doInBackground forwards to runInBackground and onPostExecute to handleResult, so subclasses
 * override those methods instead.
 */
public class SocBackgroundTask extends AsyncTask<Void, Void, Void> {

    final Soc_frag fragment;

    protected SocBackgroundTask(Soc_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Runs on the background thread; the default does nothing and returns null.
     */
    protected Void runInBackground(Void... params) {
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleResult(aVoid);
    }

    /**
     * Runs on the main thread after the background step, receiving its null result.
     */
    protected void handleResult(Void aVoid) {
    }
}
