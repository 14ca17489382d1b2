// Stand-in for JD Kepler's OpenAppAction: progress of opening a page in the JD app; the second
// argument is the page's URL.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    /** Opening has started. */
    int OpenAppAction_start_loading = 1;
    /** The page was handed to the app. */
    int OpenAppAction_result_APP = 0;
    /** No app can open the page: the caller shows it as H5. */
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status, String url);
}
