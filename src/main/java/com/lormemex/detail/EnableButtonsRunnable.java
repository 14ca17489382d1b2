/*
 * Runnable that turns the search and cancel buttons of the given Sousuo activity back on.
 */
package com.lormemex.detail;

class EnableButtonsRunnable implements Runnable {
    final Sousuo activity;

    EnableButtonsRunnable(Sousuo activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.searchButton.setEnabled(true);
        activity.cancelButton.setEnabled(true);
    }
}
