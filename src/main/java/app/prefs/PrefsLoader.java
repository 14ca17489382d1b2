/*
 * Loads a private SharedPreferences file by name, either directly or through an executor as a
 * Callable. It hands the result to an optional callback and then returns it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

class PrefsLoader implements Callable {
    private final Context context;
    private final String prefsName;
    private final PrefsCallback callback;

    public PrefsLoader(Context context, String prefsName, PrefsCallback callback) {
        this.context = context;
        this.prefsName = prefsName;
        this.callback = callback;
    }

    /**
     * The callback runs on the same thread before the preferences are returned, and a null
     * callback is skipped.
     */
    public SharedPreferences loadPreferences() {
        SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        if (this.callback != null) {
            this.callback.onPrefsLoaded(preferences);
        }

        return preferences;
    }

    @Override
    public Object call() {
        return this.loadPreferences();
    }
}
