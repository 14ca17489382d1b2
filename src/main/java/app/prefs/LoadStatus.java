package app.prefs;

/**
 * Where a load stands. INIT and LOADING are still open; SUCCESS and FAILED are final, and
 * StatusWaiter stops waiting at either.
 */
public enum LoadStatus {
    INIT,
    LOADING,
    SUCCESS,
    FAILED
}
