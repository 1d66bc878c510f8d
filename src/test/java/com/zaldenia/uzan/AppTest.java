package com.zaldenia.uzan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.SeekBar;

import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.UserGuideActivity;
import com.zaldenia.uzan.activity.WelcomeActivity;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.RequestAPI;
import com.zaldenia.uzan.widget.SwipeCaptchaView;

import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.MD5;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the real application from the manifest, against one stand-in backend for the
 * whole run (the app reads its address once, from the setting "uzan.server").
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;
    private static final List<Activity> opened = new ArrayList<>();

    /** Tasks on RxJava's io scheduler, where the app sends each request and hands its answer to the main thread, not yet ended. */
    private static final AtomicInteger requests = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("uzan.server", server.url());
            RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
                @Override
                public Worker createWorker() {
                    return new CountedWorker(io.createWorker());
                }
            });
        }
    }

    /** An io worker that counts its tasks in `requests` until each has run or been dropped with the worker. */
    private static final class CountedWorker extends Scheduler.Worker {
        private final Scheduler.Worker worker;
        private final Set<AtomicBoolean> open = ConcurrentHashMap.newKeySet();

        CountedWorker(Scheduler.Worker worker) {
            this.worker = worker;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            AtomicBoolean task = new AtomicBoolean(true);
            open.add(task);
            requests.incrementAndGet();
            Disposable scheduled = worker.schedule(() -> {
                try {
                    run.run();
                } finally {
                    end(task);
                }
            }, delay, unit);
            if (worker.isDisposed()) end(task);
            return scheduled;
        }

        private void end(AtomicBoolean task) {
            if (task.getAndSet(false)) {
                open.remove(task);
                requests.decrementAndGet();
            }
        }

        @Override
        public void dispose() {
            worker.dispose();
            for (AtomicBoolean task : open) end(task);
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    /**
     * Waits until every request the app has sent is answered and the answer handled on the main thread, so that
     * a change made on the backend after this is the latest that a screen can show.
     */
    protected static void answered() {
        do {
            waitUntil("the app's requests", () -> requests.get() == 0);
            idle();
        } while (requests.get() > 0);
    }

    @Before
    public void loggedOut() {
        DataCache.getInstance().clear();
        // Nor the session cookie an earlier test's login left in the cache of the requests (a static singleton,
        // bound to the first test's app, outlives each test).
        try {
            Field cache = RequestAPI.class.getDeclaredField("mACache");
            cache.setAccessible(true);
            if (cache.get(null) != null) ((ACache) cache.get(null)).isRemove("SESSION");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A test is a run of the app: its screens end with it. (Some screens keep their fragments in static
     * fields, which are only free again once the screen holding them is destroyed.) What the screens left
     * posted on the main looper goes with the test: Robolectric empties it.
     */
    @After
    public void closeScreens() {
        for (Activity activity : opened) {
            if (!activity.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
        opened.clear();
    }

    /** Opens the app from its launcher as a user does (through the guide on a first run) up to MainActivity. */
    protected static MainActivity openApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent intent = shadowOf(welcome).peekNextStartedActivity();
        if (intent != null && intent.getComponent().getClassName().equals(UserGuideActivity.class.getName())) {
            UserGuideActivity guide = next(welcome, UserGuideActivity.class);
            ViewPager pager = guide.findViewById(R.id.userGuidePager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            idle();
            click(pager.getChildAt(pager.getChildCount() - 1));
            return next(guide, MainActivity.class);
        }
        return next(welcome, MainActivity.class);
    }

    /** An account made elsewhere (another phone): registered with the backend as the app registers. */
    protected static long createAccount(String mobile, String password) {
        post("api/v1/user/sendCode", "mobile", mobile, "senType", "3");
        String code = server.db.lastCode(mobile, 3);
        String body = post("api/v1/user/register", "macIp", "", "account", mobile, "passWord", MD5.encrypt(password),
                "sendCode", code);
        if (!body.contains("\"statusCode\":200")) fail("register failed: " + body);
        return Long.parseLong(body.replaceFirst(".*\"id\":(\\d+).*", "$1"));
    }

    /** A POST to the backend, as the app sends it; returns the answer. */
    protected static String post(String path, String... fields) {
        return postAs(null, path, fields);
    }

    /** Logs an account in as another phone would; returns its session for postAs. */
    protected static String sessionOf(String mobile, String password) {
        FormBody form = new FormBody.Builder().add("macIp", "").add("account", mobile)
                .add("passWord", MD5.encrypt(password)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "api/v1/user/loginByPwd").post(form).build()).execute()) {
            return response.header("Set-Cookie").split(";")[0];
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A POST to the backend in a session (null: none), as the app sends it; returns the answer. */
    protected static String postAs(String session, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(server.url() + path).post(form.build());
        if (session != null) request.header("Cookie", session);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the Mine tab with the password form; returns the MainActivity it opens. */
    protected static MainActivity login(MainActivity main, String mobile, String password) {
        return submitLogin(openLogin(main), mobile, password);
    }

    /** The Mine tab's login panel opens the login screen. */
    protected static LoginActivity openLogin(MainActivity main) {
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_nologin));
        return next(main, LoginActivity.class);
    }

    /** Fills the password form, slides the captcha and logs in; returns the MainActivity it opens. */
    protected static MainActivity submitLogin(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.loginPhoneEdit)).setText(mobile);
        ((EditText) login.findViewById(R.id.loginPwdEdit)).setText(password);
        solveCaptcha(login);
        click(login.findViewById(R.id.loginBtn));
        waitUntil("the login", () -> peekScreen(login) != null);
        return next(login, MainActivity.class);
    }

    /** The next screen the app has asked to start and nobody has opened yet (system screens dropped), or null. */
    protected static Intent peekScreen(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent;
    }

    /** Slides the login captcha's piece onto its notch, as a user who sees it does. */
    protected static void solveCaptcha(Activity login) {
        SwipeCaptchaView captcha = login.findViewById(R.id.loginSwipeCaptchaView);
        SeekBar bar = login.findViewById(R.id.loginDragBar);
        waitUntil("the captcha image", () -> field(captcha, "mActive").equals(true));
        bar.setEnabled(true);
        bar.setMax(captcha.getMaxSwipeValue());
        bar.setProgress((Integer) field(captcha, "mNotchX"));
        captcha.matchCaptcha();
        idle();
    }

    protected static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (network answers arrive on other threads). It is read only
     * once every request sent so far is answered and the answer handled: one still on its way could undo it.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (requests.get() == 0) {
                idle();
                if (condition.getAsBoolean()) return;
            }
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + " (last toast: " + lastToast() + "; requests unanswered: " + requests.get() + ")");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        opened.add(controller.get());
        return controller.get();
    }

    /** Starts the activity that `from` asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // System screens (e.g. the permission request) have no component: a user answers them elsewhere.
        Intent intent = peekScreen(from);
        shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return start(expected, intent);
    }

    /** Back on a screen another one covered: it pauses and resumes as the system has it. */
    protected static void returnTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text the activity's window shows, in order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text the view shows, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The text of a screen's text view, or null when the screen has no such view. */
    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The views of a type under a view, in order. */
    protected static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
