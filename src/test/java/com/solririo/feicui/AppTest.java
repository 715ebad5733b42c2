package com.solririo.feicui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.solririo.feicui.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.backend.StandInBackend;

/**
 * Shared by the app's tests: one stand-in backend for the run (the app reads its URL once), its
 * state seeded anew for each test, and waiting for answers that come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInBackend backend;

    /**
     * ButterKnife's bound clicks stay shut until a runnable it posts runs on the main looper; a test
     * that ends before that (the looper's queue is reset) would leave them shut for the next one.
     */
    @Before
    @After
    public void clicksOpen() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void startBackend() {
        // A fresh process: the IM stand-ins and the IM login cache hold nothing from an earlier test.
        com.netease.nimlib.sdk.NIMClient.resetStandIn();
        cn.jpush.im.android.api.JMessageClient.resetStandIn();
        com.solririo.feicui.utils.im.DemoCache.setContext(app());
        if (backend == null) {
            backend = StandInBackend.start();
            System.setProperty("feicui.base.url", backend.baseUrl());
        } else {
            backend.reset();
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (requests run on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs a seeded user in at the backend and stores the session the way the login screens do. */
    protected static void seedSession(String userId) {
        String token = backend.login(userId);
        SpUtils.putString(app(), "Token", token);
        SpUtils.putString(app(), "uid", userId);
        SpUtils.putBoolean(app(), "islogin", true);
    }

    protected static <T extends Activity> T started(Class<T> cls) {
        return org.robolectric.Robolectric.buildActivity(cls).setup().get();
    }
}
