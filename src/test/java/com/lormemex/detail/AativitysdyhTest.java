package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.logIn;
import static com.df.hzn.AppTests.text;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-order deals (gn code SDYH): after login, goods with their first-order red packet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AativitysdyhTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    @Test
    public void aLoggedInUserSeesTheFirstOrderGoods() throws Exception {
        logIn();
        Aativitysdyh sdyh = (Aativitysdyh) ActivityddqTest.channel("SDYH", Aativitysdyh.class);
        await(() -> sdyh.recyclerView != null && sdyh.recyclerView.getAdapter().getItemCount() > 1);
        sdyh.recyclerView.scrollToPosition(1); // below the title picture: the category tabs and their goods
        await(() -> text(sdyh, "高腰阔腿牛仔裤女") != null); // newest goods first (stubs/server/data.json)
        assertNotNull(text(sdyh, "高腰阔腿牛仔裤女"));
        assertNotNull(text(sdyh, "10元")); // its first-order red packet
    }
}
