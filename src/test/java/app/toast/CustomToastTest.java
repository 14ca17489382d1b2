/*
 * Turns notifications off for the app and checks that the toast CustomToast builds is then a
 * dialog showing the given text, which closes once the main looper has run two seconds on.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;
import android.widget.Toast;
import com.example.oktanchutishi.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** app.toast: with notifications off a toast falls back to a dialog that shows its text. */
@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsItsTextInADialogThatDismissesItselfWhenNotificationsAreOff() {
        // Setting the post-notification app op to ignored for this uid and package is how
        // notifications count as off here.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_POST_NOTIFICATION,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);

        Toaster toaster = CustomToast.makeToast(activity, "已复制", Toast.LENGTH_SHORT, true);
        toaster.show();

        DialogToast dialogToast = (DialogToast) toaster;
        TextView text = dialogToast.dialog.findViewById(R.id.toast_text);
        assertEquals("已复制", text.getText().toString());
        assertTrue(dialogToast.dialog.isShowing());
        // Advancing the main looper's clock runs the delayed dismissal without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(dialogToast.dialog.isShowing());
    }
}
