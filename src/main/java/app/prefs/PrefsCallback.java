package app.prefs;

import android.content.SharedPreferences;

/**
 * Told when PrefsLoader has opened a preferences file, before the loader returns it.
 */
public interface PrefsCallback {
    void onPrefsLoaded(SharedPreferences preferences);
}
