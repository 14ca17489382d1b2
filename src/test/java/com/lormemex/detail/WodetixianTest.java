package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.requestLogin;
import static org.junit.Assert.assertEquals;

import android.view.View;
import com.lormemex.zsq.net.goods.UserSession;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** Withdrawing the balance, as the mine tab's 提现 button opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WodetixianTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** A user of the stand-in holding a balance, logged in through the app's login request. */
    static Store.User logInWithBalance(String phone, double balance) throws InterruptedException {
        Store.User u = server.Backend.store().userByPhone(phone);
        if (u == null) u = server.Backend.store().register(phone, "secret1", "");
        u.balance = balance;
        requestLogin(phone, "secret1");
        await(() -> UserSession.isLoggedIn() && UserSession.getPhone().equals(phone));
        return u;
    }

    static Wodetixian open() throws InterruptedException {
        Wodetixian w = Robolectric.buildActivity(Wodetixian.class).setup().get();
        await(() -> !w.keti.getText().toString().equals("可提现金额0.00元"));
        return w;
    }

    /** Binds an Alipay account with the SMS code the stand-in sent. */
    static void bind(Wodetixian w, String phone, String name) throws InterruptedException {
        w.提交.performClick(); // no account yet: the bind form
        w.xingming.setText(name);
        w.zhifubaohao.setText("alipay-" + phone);
        w.sendCodeView.performClick();
        await(() -> server.Backend.store().lastSms(phone) != null);
        w.yanzhengma.setText(server.Backend.store().lastSms(phone));
        w.提交2.performClick();
        await(() -> w.root.getVisibility() == View.VISIBLE);
    }

    @Test
    public void bindsAlipayThenWithdrawsAndTheBalanceFalls() throws Exception {
        Store.User u = logInWithBalance("13900000031", 20);
        Wodetixian w = open();
        assertEquals("可提现金额20.00元", w.keti.getText().toString());

        bind(w, u.phone, "张三");
        assertEquals("alipay-13900000031", u.alipayAccount);
        assertEquals("alipay-13900000031", w.zhanghao修改.getText().toString());

        w.金额.setText("5");
        w.提交.performClick();
        await(() -> w.keti.getText().toString().equals("可提现金额15.00元"));
        assertEquals("可提现金额15.00元", w.keti.getText().toString());
        assertEquals(15.0, u.balance, 0.001);
        assertEquals(1, u.withdrawals.size()); // the record the withdrawal list shows
    }

    @Test
    public void bindingNeedsANameAndAmountsOutsideTheRulesAreRefused() throws Exception {
        Store.User u = logInWithBalance("13900000032", 3);
        Wodetixian w = open();
        w.提交.performClick();
        w.zhifubaohao.setText("alipay-13900000032");
        w.yanzhengma.setText("1234");
        w.提交2.performClick(); // no name: the form shakes, nothing is sent
        assertEquals(0, u.alipayAccount.length());

        bind(w, u.phone, "李四");
        w.金额.setText("0.5");
        w.提交.performClick();
        assertEquals("未达到最低提现金额1.0元", ShadowToast.getTextOfLatestToast());
        w.金额.setText("3.01");
        w.提交.performClick();
        assertEquals("提现金额不可大于可提现金额", ShadowToast.getTextOfLatestToast());
        w.全部.performClick();
        assertEquals("3.00", w.金额.getText().toString());
        w.金额.setText("1.239");
        assertEquals("1.23", w.金额.getText().toString()); // at most two decimals
        w.提交.performClick();
        await(() -> w.keti.getText().toString().equals("可提现金额1.77元"));
        assertEquals(1.77, u.balance, 0.001);
    }

    /** The screen's answers still on their way arrive in this test, not in the next one (which may be logged out). */
    @After
    public void letAnswersArrive() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }
}
