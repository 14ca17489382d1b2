/*
 * Common interface for system and dialog toasts; the setters return a Toaster so calls can be
 * chained.
 */
package app.toast;

import android.view.View;

public interface Toaster {
    void show();

    Toaster setView(View view);

    Toaster setDuration(int duration);

    Toaster setGravity(int gravity, int xOffset, int yOffset);

    Toaster setText(String text);
}
