/*
 * Tests the invite screen. It logs in, waits for the poster list and the invite link, swipes to a
 * poster, saves it and decodes the QR code in the saved PNG. decodeQr reads the PNG with ImageIO
 * and passes its pixels through ZXing's luminance source, hybrid binarizer and QR reader.
 * ShengchengTest reuses decodeQr for its own posters. The second test checks that appendInviteCode
 * joins the code with "?" or "&", depending on the link.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.requestLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lormemex.zsq.net.goods.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 邀请好友: the posters from the backend, saved with a QR code of the user's own invite link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster file holds real pixels
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WodeyaoqingTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /**
     * The session phone must match before the screen opens, so it reads this user; then both the
     * posters and the invite link, which arrive separately, are awaited.
     */
    static Wodeyaoqing openAs(String phone, String password) throws Exception {
        requestLogin(phone, password);
        await(() -> UserSession.getPhone().equals(phone));
        Wodeyaoqing invite = Robolectric.buildActivity(Wodeyaoqing.class).setup().get();
        await(() -> invite.yaoqingView.adapter.getCount() > 0 && invite.邀请网址配置.contains("inviteCode/H"));
        return invite;
    }

    static String decodeQr(File png) throws Exception {
        BufferedImage image = ImageIO.read(png);
        // A scansize equal to the width gives the row-major array that RGBLuminanceSource expects;
        // decode throws if no QR code is found, which fails the test.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    @Test
    public void savesTheChosenPosterWithAQrCodeOfTheUsersInviteLink() throws Exception {
        Wodeyaoqing invite = openAs("13800000001", "123456");
        assertEquals(3, invite.yaoqingView.adapter.getCount());
        // Pages count from zero, so item 1 is the second poster, whose id is 2.
        invite.yaoqingView.viewPager.setCurrentItem(1); // a swipe to the second poster
        ShadowLooper.idleMainLooper();
        assertEquals(2, invite.邀请当前信息.getInt("id"));
        String background = invite.邀请当前信息.getString("background_picture_url");
        // Waiting on the disk cache file means the background image has been downloaded before
        // save is pressed.
        await(() -> ImageLoader.getInstance().getDiscCache().get(background).exists()); // the poster has been shown

        invite.findViewById(com.df.hzn.R.id.ll_save).performClick();
        // The save finishes after the click, so the toast is awaited before it is checked.
        await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());

        // Only PNGs with the Img_ prefix count, and exactly one means a single save wrote a single
        // file.
        File[] saved = StorageUtils.getOwnCacheDirectory(invite, "/DCIM/Camera").listFiles((d, n) -> n.startsWith("Img_") && n.endsWith(".png"));
        assertEquals(1, saved.length);
        String link = decodeQr(saved[0]);
        // The trailing t= value changes from run to run, so only the prefix with the user's code
        // is compared.
        assertTrue(link, link.startsWith("http://invite.example/wap.php/Index/down/inviteCode/HZN001?code=HZN001&code=HZN001&t="));
    }

    @Test
    public void anotherUserGetsALinkWithItsOwnCode() throws Exception {
        Wodeyaoqing invite = openAs("13800000002", "654321");
        assertTrue(invite.邀请网址配置, invite.邀请网址配置.contains("inviteCode/HZN002"));
        // the code goes on as the first or a further query parameter
        assertEquals("http://a.example/x?code=HZN002", invite.appendInviteCode("http://a.example/x"));
        // A bare trailing "?" takes the code directly, with no "&" before it.
        assertEquals("http://a.example/x?code=HZN002", invite.appendInviteCode("http://a.example/x?"));
        // An existing parameter is followed by "&" and then the code.
        assertEquals("http://a.example/x?y=1&code=HZN002", invite.appendInviteCode("http://a.example/x?y=1"));
    }
}
