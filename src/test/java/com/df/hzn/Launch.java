/*
 * Drives the app under Robolectric from a file of one-line steps, printing what each step did.
 * main puts the steps file into a system property and runs this class through JUnitCore. The
 * single test reads that file, or uses "start" then "screen" when none is given, and sends each
 * line to step. After every step, follow handles the activities, services and permission requests
 * the app started and removes finished screens. Two deques stay paired, top first: stack holds the
 * live activity controllers, and startedBy holds the intent behind each one. View lookups go
 * through root, so steps reach the topmost showing dialog before the screen beneath it.
 */
package com.df.hzn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README, "Start the app"): starts the app under Robolectric as Android would
 * (the Application from the manifest, then the launcher or a named Activity) and follows a file of
 * steps, one a line, printing what each did. Not a test: surefire skips it (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Launch {
    /**
     * Read in two ways: log prints only the bytes added since the last read, while smsCodeIn scans
     * the whole file.
     */
    static final String LOG = "target/server.log";
    /**
     * main loads this class without initializing it, only to check that it exists. If it is
     * missing, main exits with status 1 before Robolectric starts.
     */
    static final String APPLICATION = "com.lormemex.detail.application";
    /**
     * Controllers of the open screens, newest at the head. top, root and back all act on the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Paired one to one with stack. Each entry keeps the intent exactly as the app sent it, not
     * the resolved copy, so result can hand the finished screen's result back by that intent.
     */
    private final Deque<Intent> startedBy = new ArrayDeque<>();
    /**
     * Byte position in LOG that has already been printed. It is set when the run starts, so the
     * first log step shows only this run's lines.
     */
    private long logOffset;

    public static void main(String[] args) throws Exception {
        // Sets a default only; a value given on the command line is kept.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        try {
            Class.forName(APPLICATION, false, Launch.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println(APPLICATION + " is not built yet (it is on pom.xml's exclude list)");
            System.exit(1);
        }
        // JUnitCore takes only a class, so the steps path reaches the test through this property.
        // An empty value selects the default steps.
        System.setProperty("launch.steps", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Launch.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // Robolectric leaves a non-daemon main thread behind: exit explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * How many toasts have been reported so far. After each step it is compared with Robolectric's
     * running count, so at most one toast is printed per step. If a step shows two toasts, only
     * the second is printed.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        logOffset = new File(LOG).length(); // the log step prints this run's lines
        // Started once, before the first step runs.
        server.Backend.start();
        // frames come as the clock moves (a layout listener that lays out again each frame would
        // otherwise keep idle() from returning)
        ShadowChoreographer.setPaused(true);
        String file = System.getProperty("launch.steps", "");
        List<String> steps = file.isEmpty() ? Arrays.asList("start", "screen") : Files.readAllLines(Paths.get(file));
        for (String line : steps) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                // The limit of 3 keeps everything after the second word together with its spaces.
                // For example, "type name hello world" gives ["type", "name", "hello world"].
                step(line.split("\\s+", 3));
                follow();
                if (ShadowToast.shownToastCount() > toasts) { // the newest toast of the step
                    toasts = ShadowToast.shownToastCount();
                    say("toast: " + ShadowToast.getTextOfLatestToast());
                }
            } catch (Throwable t) {
                System.out.println("CRASH in step '" + line + "':");
                t.printStackTrace(System.out);
                // Rethrown so the test fails and main exits with 1; no later step runs.
                throw t;
            }
        }
    }

    private void step(String[] w) throws Exception {
        String arg = w.length > 1 ? w[1] : null, rest = w.length > 2 ? w[2] : null;
        switch (w[0]) {
            case "start": start(arg, rest); break;
            case "click": click(find(arg)); break;
            case "longclick": find(arg).performLongClick(); say("long-clicked " + arg); break;
            // With no text the field is cleared. Otherwise the first {sms:PHONE} in the text is
            // replaced before it is set.
            case "type": ((TextView) find(arg)).setText(rest == null ? "" : smsCodeIn(rest)); say("typed into " + arg); break;
            case "back": back(); break;
            case "select": select(arg); break;
            // Needs a number as the third word; parseInt throws otherwise.
            case "scroll": scroll(find(arg), Integer.parseInt(rest)); break;
            case "js": js(arg, rest); break;
            case "wait": waitFor(Double.parseDouble(arg)); break;
            case "screen": screen(); break;
            case "shot": shot(arg); break;
            case "log": log(); break;
            // Joins the argument and the rest again, so text containing spaces reaches the
            // clipboard whole.
            case "clip": clip(rest == null ? arg : arg + " " + rest); break;
            default: throw new IllegalArgumentException("unknown step: " + w[0]);
        }
    }

    private void start(String name, String rest) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // When no name is given, or the first word looks like key=value, the launcher intent is
        // used and that word joins the extras. For example, "start id=5" opens the launcher
        // activity with an int extra id of 5.
        if (name == null || name.contains("=")) {
            rest = name == null ? null : name + (rest == null ? "" : " " + rest);
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, activityName(name));
        }
        if (rest != null) {
            for (String kv : rest.split("\\s+")) {
                // Every token needs an '='. Without one, indexOf gives -1 and substring throws.
                String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                // Values are typed in this order: data becomes the intent's Uri, a quoted value
                // becomes the string inside the quotes, one to nine digits become an int, true or
                // false become a boolean, and anything else stays a string. So n=42 gives int 42,
                // n='42' gives "42", and a ten-digit number stays a string.
                if (k.equals("data")) intent.setData(Uri.parse(v));
                else if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) intent.putExtra(k, v.substring(1, v.length() - 1));
                else if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
                else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
                else intent.putExtra(k, v);
            }
        }
        open(intent);
    }

    /** A simple class name is looked up among the manifest's activities. */
    private String activityName(String name) throws Exception {
        // A dotted name is used as a full class name and is not checked against the manifest.
        if (name.contains(".")) return name;
        Application app = RuntimeEnvironment.getApplication();
        // Flag 1 is PackageManager.GET_ACTIVITIES, which fills in activities. The first manifest
        // entry whose name ends in "." plus the given name wins.
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), 1).activities) {
            if (a.name.endsWith("." + name)) return a.name;
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            say(intent.getComponent().getClassName() + " is not built yet (it is on pom.xml's exclude list)");
            throw e;
        }
        // The covered screen is paused and stopped, not destroyed. follow restarts and resumes it
        // when the screen above it finishes.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        // setup drives the new activity through create, start, post-create, resume and visible.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        startedBy.push(intent);
        // Lets work posted during creation run for one frame.
        idle();
        say("opened " + cls.getName());
    }

    /** Follows what the app did: an Activity or Service it started, one it finished, an intent to another app. */
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // At most 20 events per step, so a screen that keeps starting others cannot loop forever.
        // Anything left over is handled after the next step.
        for (int i = 0; i < 20; i++) {
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            // Starts through the Application are checked first, then the top activity's; one
            // intent is handled per pass.
            if (next == null && !stack.isEmpty()) next = Shadows.shadowOf(top()).getNextStartedActivity();
            if (next != null) {
                Intent sent = next; // kept as the app sent it: its result goes back by it
                // A copy, so that setting the class name leaves sent unchanged.
                next = new Intent(next);
                // An implicit intent is resolved through the package manager. If nothing answers
                // it, it falls through to the branch for intents to another app.
                ResolveInfo ri = next.getComponent() == null ? app.getPackageManager().resolveActivity(next, 0) : null;
                if (ri != null) next.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                    // open pushed the resolved copy; it is swapped for the intent as sent so a
                    // later result can be matched to it.
                    startedBy.pop();
                    startedBy.push(sent);
                } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // the user taps "allow"
                    String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    Shadows.shadowOf(app).grantPermissions(names);
                    say("permissions allowed: " + Arrays.toString(names));
                    // new int[] is all zeros, which is PERMISSION_GRANTED for every name. The
                    // request code comes from the screen's last permission request.
                    top().onRequestPermissionsResult(Shadows.shadowOf(top()).getLastRequestedPermission().requestCode, names, new int[names.length]);
                } else {
                    say("intent to another app: " + next + (next.getExtras() == null ? "" : " extras " + next.getExtras()));
                }
                continue;
            }
            Intent service = Shadows.shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                // Flags 0 and start id 1, as for a first start.
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                say("started service " + cls.getName());
                continue;
            }
            if (!stack.isEmpty() && top().isFinishing()) {
                // The finished screen is taken all the way through destroy before its result is
                // read.
                Activity done = stack.pop().pause().stop().destroy().get();
                Intent sent = startedBy.pop();
                say("finished; now " + (stack.isEmpty() ? "no screen" : top().getClass().getName()));
                // The result is delivered before the screen below restarts and resumes, the order
                // in which Android delivers onActivityResult ahead of onResume.
                if (!stack.isEmpty()) result(sent, done);
                if (!stack.isEmpty()) stack.peek().restart().resume();
                idle();
                continue;
            }
            return;
        }
    }

    /** The finished screen's result goes to the screen below when that one started it for a result. */
    private void result(Intent sent, Activity done) {
        try {
            // When this intent did not come from a request for a result, the call throws and the
            // catch below treats it as "no result".
            Shadows.shadowOf(top()).receiveResult(sent, Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
            say("result " + Shadows.shadowOf(done).getResultCode() + " to " + top().getClass().getName());
        } catch (RuntimeException notStartedForAResult) {
            // started by startActivity: no result
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen: start one first");
        return stack.peek().get();
    }

    /** The window a finger reaches first: the last dialog still showing, else the screen. */
    private View root() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so a dialog opened from another dialog is found before it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private void screen() {
        View root = root();
        if (root != top().getWindow().getDecorView()) {
            System.out.println("(dialog over " + top().getClass().getSimpleName() + ")");
        }
        dump(root, "");
    }

    private View find(String idOrText) {
        View root = root();
        // getIdentifier returns 0 for an unknown name. Lookup then falls back to exact text, then
        // to a class's simple name.
        int id = top().getResources().getIdentifier(idOrText, "id", top().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null) v = byText(root, idOrText);
        if (v == null) v = byClass(root, idOrText);
        if (v == null) throw new IllegalArgumentException("no view with id, text or class '" + idOrText + "'");
        return v;
    }

    private View byText(View v, String text) {
        // Views that are invisible or gone, and their children, are skipped. A visible view on
        // another page of a pager can still match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters with the CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return clickable(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view a finger on this text would tap: the nearest clickable ancestor. */
    private View clickable(View v) {
        // Walks up the parents to the first one with a click listener, or returns v itself when
        // none has one.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }

    private void select(String tab) throws Exception {
        // A word is clicked as a view. A number sets the page of the first visible ViewPager by
        // reflection, so any class whose simple name is ViewPager works.
        if (!tab.matches("\\d+")) {
            find(tab).performClick();
        } else {
            View pager = byClass(root(), "ViewPager");
            if (pager == null) throw new IllegalArgumentException("no ViewPager on screen");
            pager.getClass().getMethod("setCurrentItem", int.class).invoke(pager, Integer.parseInt(tab));
        }
        idle();
        say("selected " + tab);
    }

    private View byClass(View v, String simpleName) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Walks the superclass chain, so a subclass of RecyclerView matches "RecyclerView".
        for (Class<?> c = v.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals(simpleName)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byClass(g.getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void scroll(View v, int position) throws Exception {
        if (v instanceof AbsListView) ((AbsListView) v).setSelection(position);
        else if (byClass(v, "RecyclerView") == v) { // jumps there, then a finger's small drag, which the list's scroll listeners see
            v.getClass().getMethod("scrollToPosition", int.class).invoke(v, position);
            idle();
            v.scrollBy(0, 1);
        }
        else v.scrollTo(0, position);
        idle();
        say("scrolled " + describe(v) + " to " + position);
    }

    /** Calls the WebView's JavaScript interface as a page would, with string arguments. */
    private void js(String method, String args) throws Exception {
        WebView web = (WebView) byClass(top().getWindow().getDecorView(), "WebView");
        if (web == null) throw new IllegalArgumentException("no WebView on screen");
        String[] a = args == null ? new String[0] : args.split("\\s+");
        // Reads Robolectric's own map of the interfaces added to the WebView, by field name.
        java.util.Map<String, Object> bridges = ReflectionHelpers.getField(Shadows.shadowOf(web), "javascriptInterfaces");
        for (Object bridge : bridges.values()) {
            for (Method m : bridge.getClass().getMethods()) {
                // The first method, across all bridges, with a matching name and number of
                // parameters is called.
                if (m.getName().equals(method) && m.getParameterCount() == a.length) {
                    Object[] values = new Object[a.length]; // as the page's JavaScript passes them: numbers or text
                    // Only int parameters are parsed; every other parameter gets the word as a
                    // string.
                    for (int i = 0; i < a.length; i++) values[i] = m.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(a[i]) : a[i];
                    Object r = m.invoke(bridge, values);
                    idle();
                    say("js " + method + " returned " + r);
                    return;
                }
            }
        }
        say("js: the page's bridge has no method " + method + "/" + a.length);
    }

    private void waitFor(double seconds) throws Exception {
        // Runs seconds × 20 rounds of 50 ms each, both real time and looper time. For example, 1.5
        // gives 30 rounds, 1.5 s in all.
        for (long i = 0; i < (long) (seconds * 20); i++) { // the app's clock moves by the seconds given
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        say("waited " + seconds + " s");
    }

    /** Taps the view; an item of a list or grid goes to the list's item listener, as a tap would. */
    private void click(View v) {
        // The condition tests v, not p: if v has a click listener the loop never runs and v is
        // clicked. Otherwise the loop climbs until some ancestor's parent is an AdapterView.
        for (View p = v; !v.hasOnClickListeners() && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                // The position is that of the row holding the tapped view inside the list.
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                say("clicked item " + position + " of " + describe(list));
                return;
            }
        }
        v.performClick();
        say("clicked " + describe(v));
    }

    /** Puts the text on the clipboard, as a copy in another app would. */
    private void clip(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        say("clipboard: " + text);
    }

    /** One frame. */
    private void idle() {
        // 16 ms is about one frame at 60 Hz. With the choreographer paused, frames come only as
        // this clock moves.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The Back key, down and up, as the activity's onKeyDown sees it. */
    private void back() {
        // Sent as a key-down followed by a key-up, so onKeyDown and onKeyUp both see the press.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        say("back");
    }

    private void dump(View v, String indent) {
        // Only VISIBLE views are printed, with children indented two more spaces per level.
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + describe(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private String describe(View v) {
        String id = "";
        // Views without an id have View.NO_ID, which is -1, so they are skipped.
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    private void shot(String name) throws Exception {
        View root = root();
        // createBitmap throws on a zero size, which a root that has not been laid out would give.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        new File("target/shots").mkdirs();
        try (FileOutputStream os = new FileOutputStream("target/shots/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        say("wrote target/shots/" + name + ".png");
    }

    private void log() throws Exception {
        File f = new File(LOG);
        if (!f.exists()) {
            say("no server log");
            return;
        }
        try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
            r.seek(logOffset);
            // Exactly the bytes added since the last read.
            byte[] b = new byte[(int) (r.length() - logOffset)];
            r.readFully(b);
            logOffset = r.length();
            System.out.print(new String(b, "UTF-8"));
        }
    }

    /** "{sms:PHONE}" in typed text stands for the last code the stand-in's log shows sent to that phone. */
    private static String smsCodeIn(String text) throws Exception {
        // Only the first {sms:...} in the text is replaced.
        Matcher m = Pattern.compile("\\{sms:(\\d+)\\}").matcher(text);
        if (!m.find()) return text;
        String code = "";
        // Every line is read and the last match wins, so the newest code is used. If no line
        // matches, the code is empty.
        for (String line : Files.readAllLines(Paths.get(LOG))) {
            // The phone number is only digits, so inserting it into the pattern is literal.
            Matcher c = Pattern.compile("SMS to " + m.group(1) + ".*code (\\d+)").matcher(line);
            if (c.find()) code = c.group(1);
        }
        return m.replaceFirst(code);
    }

    private static void say(String s) {
        System.out.println("  " + s);
    }
}
