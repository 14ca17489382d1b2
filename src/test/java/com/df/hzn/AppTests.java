package com.df.hzn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lormemex.detail.Dengludenglu;
import com.lormemex.detail.Zhuye;
import com.lormemex.zsq.net.goods.LoginApi;
import com.lormemex.zsq.net.goods.UserSession;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Helpers the app's Robolectric tests share: waiting for answers, logging in, finding views, starting screens. */
public final class AppTests {
    private AppTests() {}

    /** Runs the looper while the stand-in's answers arrive, until done or about ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the looper while answers arrive, drawing frames as a screen does (a pager scrolls). */
    public static void await(Activity a, BooleanSupplier done) throws InterruptedException {
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().draw(frame);
        }
    }

    /** Sends the app's own login request, which stores the session when it succeeds; does not wait. */
    public static void requestLogin(String phone, String password) {
        new LoginApi(new LoginApi.LoginListener() {
            public void onSuccess(String message) {}
            public void onFailure(String message) {}
            public void onStart(String message) {}
            public void onFinish(String message) {}
        }).login(phone, password);
    }

    /** Logs in through the app's own login request and waits for the session's token. */
    public static void logIn(String phone, String password) throws InterruptedException {
        requestLogin(phone, password);
        await(() -> UserSession.getToken().length() > 0);
    }

    /** Logs in as the user seeded in stubs/server/data.json. */
    public static void logIn() throws InterruptedException {
        logIn("13800000001", "123456");
    }

    /** Logs in on the login page (phone and password), as the mine tab leads there. */
    public static void logInOnLoginPage(String phone, String password) throws InterruptedException {
        Dengludenglu login = Robolectric.buildActivity(Dengludenglu.class).setup().get();
        ((TextView) login.findViewById(R.id.yaoqing_text)).setText(phone);
        ((TextView) login.findViewById(R.id.yaoqing_text1)).setText(password);
        login.findViewById(R.id.yaoqing_quren).performClick();
        await(UserSession::isLoggedIn);
    }

    /** The main screen, started as the launcher starts the app. */
    public static Zhuye launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Zhuye.class, launch).setup().get();
    }

    /** The screen the last tap started, built as Android would start it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The next activity the given one started in this app (okActivity may start the main screen first). */
    public static Intent started(Activity a, Class<?> cls) {
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** The first view of that class, shown or not, depth first; null when none. */
    public static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The views a user sees: shown and inside the window (not on a pager's other pages). */
    public static <T extends View> List<T> seen(View v, Class<T> type, List<T> into) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return into;
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seen(((ViewGroup) v).getChildAt(i), type, into);
        }
        return into;
    }

    /** The seen TextView of the activity whose text is s, or null. */
    public static TextView seenText(Activity a, String s) {
        for (TextView t : seen(a.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (t.getText().toString().equals(s)) return t;
        }
        return null;
    }

    /** The texts of the shown TextViews with this id, top to bottom. */
    public static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** The text of v, empty when there is no v. */
    public static String text(TextView v) {
        return v == null ? "" : v.getText().toString();
    }

    /** The first shown TextView whose text holds s, or null. */
    public static TextView text(View v, String s) {
        return text(v, s, false);
    }

    /** The first shown TextView whose text is s (whole) or holds s, or null. */
    public static TextView text(View v, String s, boolean whole) {
        String t0 = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (t0 != null && v.isShown() && (whole ? t0.equals(s) : t0.contains(s))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s, whole);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first shown TextView whose text is s, or null. */
    public static TextView byText(View v, String s) {
        return text(v, s, true);
    }

    /** The first shown TextView of the activity whose text holds s, or null. */
    public static TextView text(Activity a, String s) {
        return text(a.getWindow().getDecorView(), s);
    }

    /** The view of that id that has a click listener (the head item repeats some ids of the bottom bar). */
    public static View withListener(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withListener(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the clickable view around v (v itself when none is). */
    public static void tap(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        (c.isClickable() ? c : v).performClick();
    }
}
