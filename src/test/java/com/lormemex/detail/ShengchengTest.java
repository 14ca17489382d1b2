/*
 * Tests the poster screen as it opens with the goods JSON a detail page passes in. The screen
 * shows the title and prices and draws a poster file whose QR code decodes to the share link. It
 * saves a copy to the camera cache folder, opens a share dialog and builds copy text from the
 * chosen template. open builds the detail JSON, passes it with the link through
 * GoodsFetcher.toItemJson into the "json" extra, starts the activity and waits until
 * currentImagePath names a file. Expected copy text comes from the same
 * ShareTemplateDialog.buildShareText, filled with the goods' values.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.zsq.net.goods.CopyTextConfig;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.nostra13.universalimageloader.utils.StorageUtils;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 生成: the share poster and copy of a goods, as its detail page opens the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster file holds real pixels
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShengchengTest {
    /**
     * The link that every poster's QR code must decode to; it is also the link value passed into
     * the filled copy text.
     */
    static final String LINK = "http://127.0.0.1:8765/h5/item?id=600002&code=HZN001";

    /**
     * Runs once for the class: the main image and, in the template test, the login page's
     * templates come from this backend.
     */
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** The screen with the extras the detail page's ShareCallback gives it. */
    static Shengcheng open() throws Exception {
        // Prices as the backend gives them: 129 before the coupon of 40, and 129 − 40 = 89 after
        // it.
        JSONObject detail = new JSONObject().put("data", new JSONObject().put("title", "高腰阔腿牛仔裤女")
                .put("price", 129).put("coupon_price", 40).put("price_last_coupon", 89).put("item_id", "600002")
                .put("main_image", "http://127.0.0.1:8765/img/goods2.png").put("shop_name", "暖阳服饰旗舰店")
                .put("desc", "阔腿牛仔裤，限时领券立减40元"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shengcheng.class)
                .putExtra("json", GoodsFetcher.toItemJson(detail, LINK).toString());
        Shengcheng poster = Robolectric.buildActivity(Shengcheng.class, intent).setup().get();
        // The poster is drawn after setup returns, so each caller gets a screen whose file already
        // exists.
        await(() -> new File(poster.currentImagePath).isFile());
        return poster;
    }

    static String text(Shengcheng s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsThePosterWithAQrCodeOfTheShareLinkAndSavesIt() throws Exception {
        Shengcheng poster = open();
        assertEquals("高腰阔腿牛仔裤女", text(poster, R.id.wenan_biaoti));
        // Only the prefix is compared, so anything shown after the 89 does not matter.
        assertTrue(text(poster, R.id.wenan_quanhou).startsWith("89"));
        assertEquals("129", text(poster, R.id.wenan_yuanjia));
        assertEquals(LINK, WodeyaoqingTest.decodeQr(new File(poster.currentImagePath)));

        // Saving copies the poster into the app's own cache folder under DCIM/Camera, which the
        // filter below searches by name prefix and .png.
        poster.findViewById(R.id.lk_share_baocun).performClick();
        assertEquals("保存成功，请到系统相册查看", ShadowToast.getTextOfLatestToast());
        File[] saved = StorageUtils.getOwnCacheDirectory(poster, "/DCIM/Camera")
                .listFiles((d, n) -> n.startsWith("img好省") && n.endsWith(".png"));
        assertEquals(1, saved.length);
        // The saved copy must carry the same QR code, not only be an image.
        assertEquals(LINK, WodeyaoqingTest.decodeQr(saved[0]));
    }

    @Test
    public void shareOpensTheSharePanelAndLeavesThePhonesOwnPictures() throws Exception {
        // A 16-byte file in the public pictures folder plays the user's own photo, which sharing
        // must leave in place.
        File own = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "holiday.jpg");
        own.getParentFile().mkdirs();
        Files.write(own.toPath(), new byte[16]);
        Shengcheng poster = open();
        poster.findViewById(R.id.lk_share_fenxiang).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.fenxiangquxiao).isShown());
        assertTrue(own.exists());
    }

    @Test
    public void theCopyTextIsTheChosenTemplateFilledWithTheGoods() throws Exception {
        Shengcheng poster = open();
        String first = poster.lk_dialog_content.getTexts();
        // The default template starts with the goods title; the text is passed as the message so a
        // failure shows it.
        assertTrue(first, first.startsWith("高腰阔腿牛仔裤女"));

        poster.radioButton2.performClick(); // 模板二
        String second = poster.lk_dialog_content.getTexts();
        assertNotEquals(first, second);
        // The second radio button takes the template at index 1, because getContent counts from
        // zero.
        assertEquals(filled(ShareTemplateDialog.getContent(1)), second);

        // The login page loads the backend's templates: 模板一 and 模板二 each take their own.
        Robolectric.buildActivity(Denglu.class).setup();
        // Opening the login page loads the backend's templates into CopyTextConfig, and the wait
        // ends once there is at least one.
        await(() -> CopyTextConfig.getType1().length() > 0);
        JSONArray templates = CopyTextConfig.getType1();
        // A new poster screen is opened so it reads the loaded templates rather than the ones it
        // had before.
        poster = open();
        poster.radioButton2.performClick();
        // The chosen template's name is shown beside the copy, and index 1 matches the second
        // radio button.
        assertEquals(templates.getJSONObject(1).getString("name"), text(poster, R.id.tv_edit_template));
        assertEquals(filled(templates.getJSONObject(1).getString("copy_text")), poster.lk_dialog_content.getTexts());
        poster.radioButton1.performClick();
        assertEquals(filled(templates.getJSONObject(0).getString("copy_text")), poster.lk_dialog_content.getTexts());
    }

    static String filled(String template) {
        // Uses the same goods values open puts in the extra, so the expected text follows whatever
        // buildShareText does with them.
        return ShareTemplateDialog.buildShareText(template, "高腰阔腿牛仔裤女", "129", "89", "阔腿牛仔裤，限时领券立减40元", LINK, "", "", "40");
    }
}
