/*
 * Tests the settings screen MainActivity and the screens its rows open, with users logged in
 * through WodetixianTest's helper. tapRow and rowText find rows by their canshu code in the
 * settings adapter rather than by position. The tests cover clearing the image cache, the stored
 * clipboard mode, changing the password and logging out. They also cover deleting the account with
 * an SMS code, saving customer-service contact details with an uploaded picture, and the about
 * screen's update offer and download.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.byText;
import static com.df.hzn.AppTests.next;
import static com.df.hzn.AppTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.lormemex.zsq.net.goods.UserSession;
import com.nostra13.universalimageloader.utils.StorageUtils;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** Settings (设置) as the mine tab opens it, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** Taps the settings row with that code ("canshu"). */
    static void tapRow(MainActivity settings, int code) {
        ListView list = settings.listView;
        // A linear scan compares the code as a string, since the adapter's maps hold strings; a
        // code with no row fails the test instead of tapping nothing.
        for (int i = 0; i < settings.settingsAdapter.items.size(); i++) {
            if (settings.settingsAdapter.items.get(i).get("canshu").equals(String.valueOf(code))) {
                // A real row view from the adapter is passed, so the click listener gets the same
                // arguments as from a touch.
                list.performItemClick(settings.settingsAdapter.getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + code);
    }

    static String rowText(MainActivity settings, int code) {
        for (java.util.Map<String, String> item : settings.settingsAdapter.items) {
            if (item.get("canshu").equals(String.valueOf(code))) return item.get("xinxi");
        }
        return null;
    }

    /** Taps the text in the dialog shown last (a popup menu's row, a dialog's button). */
    static void tapInDialog(String text) {
        // byText searches the latest dialog's whole view tree, so it works for popup menus and
        // plain dialogs alike.
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void eachRowDoesItsJob() throws Exception {
        Store.User u = WodetixianTest.logInWithBalance("13900000041", 0);
        MainActivity settings = Robolectric.buildActivity(MainActivity.class).setup().get();

        // clear the image cache
        File cache = StorageUtils.getOwnCacheDirectory(settings, application.cacheRoot + "/Cache");
        // A 4096-byte file makes the size read in KB; after the tap the file is gone and the row
        // reads 0K.
        Files.write(new File(cache, "img.png").toPath(), new byte[4096]);
        settings.refreshCacheInfo();
        assertTrue(rowText(settings, 0).endsWith("KB"));
        tapRow(settings, 0);
        assertFalse(new File(cache, "img.png").exists());
        assertEquals("0K", rowText(settings, 0));

        // the clipboard mode is kept
        tapRow(settings, 2);
        tapInDialog("仅主窗口");
        assertEquals("仅主窗口", rowText(settings, 2));
        // A new settings screen shows the same mode, so the choice was stored and not only
        // displayed.
        assertEquals("仅主窗口", rowText(Robolectric.buildActivity(MainActivity.class).setup().get(), 2));

        // change the password: the stand-in takes the new one
        tapRow(settings, 7);
        Xiugaimima change = next(settings, Xiugaimima.class);
        change.oldPasswordInput.setText("secret1");
        change.newPasswordInput.setText("secret2");
        change.confirmPasswordInput.setText("secret2");
        change.submitButton.performClick();
        await(change::isFinishing);
        // The store's user record holds the new password once the change screen finishes.
        assertEquals("secret2", u.password);

        // log out: the session is gone and 我的 asks for a login
        tapRow(settings, 8);
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void deletingTheAccountRemovesTheUser() throws Exception {
        Store.User u = WodetixianTest.logInWithBalance("13900000042", 0);
        // The controller is kept so that the same settings instance is used for the row tap and
        // for finding the started screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tapRow(controller.get(), 25);
        Zhuxiao delete = next(controller.get(), Zhuxiao.class);
        delete.submitButton.performClick();
        // Submitting with no code is stopped on the device with a toast.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        delete.sendCodeButton.performClick();
        // The code arrives asynchronously, so the store is polled until one exists for the phone.
        await(() -> server.Backend.store().lastSms(u.phone) != null);
        delete.codeInput.setText(server.Backend.store().lastSms(u.phone));
        delete.submitButton.performClick();
        await(delete::isFinishing);
        // After deletion the store has no user with that phone, and the session is cleared.
        assertNull(server.Backend.store().userByPhone(u.phone));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void theCustomerServicePageUploadsAPictureAndSavesTheContact() throws Exception {
        Store.User u = WodetixianTest.logInWithBalance("13900000043", 0);
        Kefushezhi page = Robolectric.buildActivity(Kefushezhi.class).setup().get();
        File picture = File.createTempFile("kefu", ".png");
        // A few bytes starting with the PNG signature are enough for the upload; the content is
        // not checked here.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        page.imagePath = picture.getPath(); // what the gallery pick sets
        page.weixinBgView.performClick();
        page.inputDialog.inputEdit.setText("wx_hzn43");
        tapInDialog("确定");
        page.findViewById(com.df.hzn.R.id.gengduo).performClick(); // 保存
        // Saving uploads the picture and puts both fields in the user's extra map; the stored
        // picture path contains /uploads/.
        await(() -> u.extra.containsKey("wx_qrcode"));
        assertTrue(u.extra.get("wx_qrcode").contains("/uploads/"));
        assertEquals("wx_hzn43", u.extra.get("wx_number"));
    }

    @Test
    public void aboutOffersAnUpdateOnlyForANewerVersion() throws Exception {
        java.util.Map<String, Object> update = server.Backend.store().section("update");
        Banben about = Robolectric.buildActivity(Banben.class).setup().get();
        // A backend version equal to the app's own gives the up-to-date toast and no dialog.
        update.put("version", "1.0"); // the app's own version
        about.findViewById(com.df.hzn.R.id.view1).performClick();
        await(() -> "当前已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        update.put("version", "2.0");
        try {
            about.findViewById(com.df.hzn.R.id.view1).performClick();
            // A higher version brings up a dialog naming it; the null checks keep the wait from
            // failing before any dialog exists.
            await(() -> ShadowDialog.getLatestDialog() != null
                    && byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否升级到2.0版本？") != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            // 立即升级: the APK downloads, then goes to the installer
            new File(com.lormemex.zsq.update.Downloader.DATA_DIR + about.getPackageName()).mkdirs(); // as on a phone
            ShadowDialog.getLatestDialog().findViewById(com.df.hzn.R.id.btn_ok).performClick();
            await(() -> shadowOf(about).peekNextStartedActivity() != null);
            // The installer intent views the downloaded file with the APK MIME type.
            Intent install = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // The version goes back to 1.0 even when an assertion fails, so later tests see the
            // app as current.
            update.put("version", "1.0");
        }
    }
}
