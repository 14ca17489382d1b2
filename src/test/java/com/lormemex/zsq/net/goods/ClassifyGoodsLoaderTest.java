/*
 * Checks that goods loaders, working through HttpRequest against the backend that server.Backend
 * starts, hand their listener the first page of goods for a keyword. firstPage starts a
 * ClassifyGoodsLoader and polls the main looper until its first-page callback fires. The feed test
 * does the same for DtkGoodsLoader through the shared await helper.
 */
package com.lormemex.zsq.net.goods;

import static com.df.hzn.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A loader through HttpRequest against the backend stand-in: it hands its caller the goods found. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyGoodsLoaderTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /**
     * Only onGoodsLoaded is recorded. After about 10 s of polling, the assertNotNull tells a call
     * that never answered apart from one that answered with an empty array.
     */
    private static JSONArray firstPage(String keyword) throws Exception {
        JSONArray[] found = new JSONArray[1];
        new ClassifyGoodsLoader("", keyword, new ClassifyGoodsLoader.ClassifyGoodsListener() {
            public void onGoodsLoaded(JSONArray arr) { found[0] = arr; }
            public void onMoreGoods(JSONArray arr) { }
        }).loadFirstPage();
        for (int i = 0; i < 500 && found[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no answer", found[0]);
        return found[0];
    }

    @Test
    public void handsOverTheGoodsThatMatchTheKeyword() throws Exception {
        JSONArray shirts = firstPage("纯棉");
        assertTrue(shirts.length() > 0);
        for (int i = 0; i < shirts.length(); i++) {
            // Title and short title are joined, so the keyword may sit in either of them.
            String title = shirts.getJSONObject(i).optString("title") + shirts.getJSONObject(i).optString("short_title");
            assertTrue(title, title.contains("纯棉"));
        }
        assertFalse(firstPage("口红").toString().contains("纯棉短袖"));
        // A keyword that nothing matches must still give an array, of length 0, rather than no
        // answer at all.
        assertTrue(firstPage("不存在的商品").length() == 0);
    }

    @Test
    public void theFeedLoaderSendsItsKeyword() throws Exception {
        JSONArray[] found = new JSONArray[1];
        new DtkGoodsLoader("连衣裙", new DtkGoodsLoader.DtkListener() {
            public void refreshItems(JSONArray arr) { found[0] = arr; }
            public void appendItems(JSONArray arr) { }
        }).loadFirstPage();
        await(() -> found[0] != null);
        assertEquals(1, found[0].length()); // goods 600004 of stubs/server/data.json
        assertTrue(found[0].toString().contains("碎花连衣裙"));
    }
}
