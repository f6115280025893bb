package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.utils.DynamicResource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the launcher to the game page. */
public class GameStartTest extends AppTestBase {

    @Test
    public void initLoadsTheGamePageWithTheBridge() throws Exception {
        startGame();
        // Exactly one init request per start; a second one would mean that init ran twice.
        assertEquals(1, server.requests("init").size());
        assertEquals("https://login.webgame.example/Wap/Login/WebGameLogin/1001/m3733", lastUrl());
        assertNotNull(bridge());
    }

    @Test
    public void openGameShowsThePage() throws Exception {
        MainActivity activity = startGame();
        // The dialog shown while the page loads; openGame must hide it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        bridge().openGame();
        // The change may come through the main looper, so it is waited for rather than asserted at
        // once.
        waitFor(() -> webView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(DynamicResource.id(activity, "loadingbg")).getVisibility());
        assertFalse(progress.isShowing());
    }

    @Test
    public void lifecycleCallsReachTheChannelCallback() throws Exception {
        startGame();
        final List<String> calls = new ArrayList<>();
        // Set after startGame, so only the calls from the lifecycle steps below are recorded.
        JZSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onPause() {
                calls.add("onPause");
            }

            @Override
            public void onResume() {
                calls.add("onResume");
            }

            @Override
            public void onStop() {
                calls.add("onStop");
            }

            @Override
            public void onDestroy() {
                calls.add("onDestroy");
            }
        });
        // The list must match this order exactly, one entry per step, the second pause included.
        game.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onStop", "onDestroy"), calls);
    }

    @Test
    public void requestsCarryTheBaseParameters() throws Exception {
        MainActivity activity = startGame();
        JsonObject init = server.requests("init").get(0);
        assertEquals("1001", init.get("sdkappid").getAsString());
        assertEquals("m3733", init.get("pf").getAsString());
        assertEquals(activity.getPackageName(), init.get("gamePackage").getAsString());
        assertEquals("1.0", init.get("gameVersion").getAsString());
        assertEquals("1", init.get("gameVersionCode").getAsString());
        assertEquals("206", init.get("sdkVersion").getAsString());
        assertEquals(Build.MODEL, init.get("osModel").getAsString());

        // Before consent: the placeholders, no device data.
        JsonObject agreement = server.requests("agreement").get(0);
        assertEquals("1001", agreement.get("sdkappid").getAsString());
        assertEquals("osModel", agreement.get("osModel").getAsString());
        assertEquals("deviceId", agreement.get("deviceId").getAsString());
        assertEquals("Androidid", agreement.get("androidid").getAsString());
    }

    @Test
    public void initFailureEndsTheApp() throws Exception {
        server.privacyStatus = 0;
        Intent intent = nextStarted(launch());
        // Stopped after the gate has passed, so only the init request fails.
        server.stop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        expectExit(() -> {
            controller.setup();
            waitFor(controller.get()::isFinishing);
            // Runs what the app scheduled up to 3.5 s ahead. The System.exit must happen inside
            // this action for expectExit to catch it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        });
        assertTrue(controller.get().isFinishing());
        assertEquals("初始化失败！请检查网络再重新打开游戏！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkClosesBeforeInit() throws Exception {
        server.privacyStatus = 0;
        Intent intent = nextStarted(launch());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app must close before it sends init, as the last assert
        // checks.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("网络连接失败，确认网络正常后重新打开游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("init").isEmpty());
    }
}
