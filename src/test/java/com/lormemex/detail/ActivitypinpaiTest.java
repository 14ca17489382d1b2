package com.lormemex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The brand sale page as the gn code PP opens it, its category tabs and a brand's detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitypinpaiTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** Runs the looper while answers arrive, drawing frames as a screen does (a pager scrolls). */
    static void await(Activity a, BooleanSupplier done) throws InterruptedException {
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().draw(frame);
        }
    }

    /** The texts a user sees: shown and inside the window (not on a pager's other pages). */
    static List<TextView> seen(View v, List<TextView> into) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return into;
        if (v instanceof TextView) into.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seen(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    static TextView text(Activity a, String s) {
        for (TextView t : seen(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (t.getText().toString().equals(s)) return t;
        }
        return null;
    }

    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void ppShowsBrandsByCategoryAndABrandOpensItsGoods() throws Exception {
        Caotao caotao = Robolectric.buildActivity(Caotao.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hzngn://x?gn=PP"))).setup().get();
        Intent sale = shadowOf(caotao).getNextStartedActivity();
        assertEquals(Activitypinpai.class.getName(), sale.getComponent().getClassName());

        Activitypinpai page = Robolectric.buildActivity(Activitypinpai.class, sale).setup().get();
        await(page, () -> text(page, "星点") != null);
        assertTrue(text(page, "暖阳") != null && text(page, "星点") != null);

        tap(text(page, "女装")); // the brands of one category: 暖阳 only
        await(page, () -> text(page, "鲜果园") == null && text(page, "暖阳") != null);
        assertTrue(text(page, "暖阳") != null);
        assertFalse(text(page, "鲜果园") != null || text(page, "星点") != null);

        tap(text(page, "暖阳"));
        Intent[] detail = new Intent[1];
        await(page, () -> (detail[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(okxiangqingpinpai.class.getName(), detail[0].getComponent().getClassName());
        assertEquals("101", detail[0].getStringExtra("brandId"));

        okxiangqingpinpai brand = Robolectric.buildActivity(okxiangqingpinpai.class, detail[0]).setup().get();
        await(brand, () -> brand.adapter.items.toString().contains("高腰阔腿牛仔裤女"));
        assertTrue(text(brand, "暖阳") != null); // the brand's header
        assertTrue(brand.adapter.items.toString().contains("纯棉短袖T恤女宽松百搭"));
        assertFalse(brand.adapter.items.toString().contains("男士休闲夹克春秋")); // another brand's goods
    }
}
