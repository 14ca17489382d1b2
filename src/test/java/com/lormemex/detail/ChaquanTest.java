/*
 * Tests the coupon lookup screen Chaquan against the local backend. Each query adds the pasted
 * text and its reply to the adapter's history, and a newly built screen still shows that history.
 * The test covers a known goods, an unknown one, and input too short to be sent.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.df.hzn.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 查券: a pasted link is looked up and kept, with its answer, in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChaquanTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    private static void query(Chaquan c, String text) throws InterruptedException {
        // A query adds two rows, the question and then the answer, so a count grown by two means
        // the reply has arrived.
        int before = c.adapter.items.size();
        ((EditText) c.findViewById(R.id.bianji)).setText(text);
        c.findViewById(R.id.chaquan).performClick();
        await(() -> c.adapter.items.size() >= before + 2);
    }

    @Test
    public void aPastedLinkIsLookedUpAndKeptInTheHistory() throws Exception {
        Chaquan c = Robolectric.buildActivity(Chaquan.class).setup().get();
        query(c, "https://item.taobao.com/item.htm?id=600008"); // 补水保湿面膜 in stubs/server/data.json
        // The history starts empty, so after one query it holds exactly those two rows.
        assertEquals(2, c.adapter.items.size());
        assertEquals("https://item.taobao.com/item.htm?id=600008", c.adapter.items.get(0).get("内容"));
        assertTrue(c.adapter.items.get(1).get("内容").startsWith("补水保湿面膜20片"));
        assertTrue(c.adapter.items.get(1).get("内容").contains("券后：39.00元"));

        query(c, "https://item.taobao.com/item.htm?id=999999");
        // Rows 2 and 3 belong to the second query, and index 3 is its answer.
        assertEquals("未找到优惠券", c.adapter.items.get(3).get("内容"));

        ((EditText) c.findViewById(R.id.bianji)).setText("太短了"); // under 11 characters: ignored
        c.findViewById(R.id.chaquan).performClick();
        assertEquals(4, c.adapter.items.size());

        // A new screen reloads the same four rows in the same order, so the history outlives the
        // activity.
        Chaquan again = Robolectric.buildActivity(Chaquan.class).setup().get();
        assertEquals(4, again.adapter.items.size());
        assertEquals("https://item.taobao.com/item.htm?id=600008", again.adapter.items.get(0).get("内容"));
    }
}
