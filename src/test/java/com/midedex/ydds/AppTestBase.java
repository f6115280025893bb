/*
 * Base for the Robolectric app tests. Before each test it starts an SdkServer at the address in
 * the manifest's JZ_SERVER_URL meta-data, and it stops the server afterwards. startGame opens the
 * launcher AgreementActivity, takes the intent it starts and builds MainActivity from it, then
 * waits until the web view has loaded a URL. The other helpers read the web view's shadow: the
 * last loaded URL, the "gameActivity" JavaScript interface, and page calls decoded from it. Work
 * on the app's threads shows up only when the main looper is idled, so every wait goes through
 * waitFor.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnofen.sdk.impl.jzimp.game.AgreementActivity;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.utils.DynamicResource;

import java.security.Permission;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdkserver.SdkServer;

/**
 * Starts the app as a user does, from the launcher activity, with the SDK server's stand-in
 * listening where the manifest points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A fresh server per test; tests change its public fields and read the requests it recorded.
     */
    protected SdkServer server;
    /**
     * Set only by startGame, so webView, lastUrl, bridge and pageCall need startGame to have run
     * first.
     */
    protected ActivityController<MainActivity> game;

    @Before
    public void startServer() throws Exception {
        server = new SdkServer(DataSdkUtils.getMetaData(RuntimeEnvironment.getApplication(), "JZ_SERVER_URL"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app's worker threads post to the main looper, which runs here only while idled. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean done = condition.call();
        // Checks once before idling, then at most 1000 rounds of idle plus a 10 ms sleep (about 10
        // s of sleeping) before assertTrue fails.
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            done = condition.call();
        }
        assertTrue(done);
    }

    protected static AgreementActivity launch() {
        return Robolectric.buildActivity(AgreementActivity.class).setup().get();
    }

    protected static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // The lambda keeps the intent it got, because getNextStartedActivity removes that intent
        // from the shadow's queue and a later call would not return it again.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** From the launcher, with the privacy prompt off, to the game page loaded. */
    protected MainActivity startGame() throws Exception {
        // Zero turns the privacy prompt off, so the launcher goes straight on to MainActivity
        // without showing a dialog.
        server.privacyStatus = 0;
        // MainActivity is built with the exact intent the launcher started, extras included.
        game = Robolectric.buildActivity(MainActivity.class, nextStarted(launch())).setup();
        waitFor(() -> lastUrl() != null);
        return game.get();
    }

    protected WebView webView() {
        return game.get().findViewById(DynamicResource.id(game.get(), "webview"));
    }

    protected String lastUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    protected AndroidtoJs bridge() {
        return (AndroidtoJs) shadowOf(webView()).getJavascriptInterface("gameActivity");
    }

    /** What the page's function was last called with: Base64 of JSON, decoded. */
    protected JsonObject pageCall(String function) throws Exception {
        String call = "javascript:" + function + "(\"";
        waitFor(() -> lastUrl().startsWith(call));
        // For a URL such as javascript:f("e30="), this drops the 14-character prefix and the
        // closing quote and bracket, leaving e30= for Base64 decoding.
        String value = lastUrl().substring(call.length(), lastUrl().length() - 2);
        return JsonParser.parseString(new String(Base64.decode(value, Base64.DEFAULT))).getAsJsonObject();
    }

    protected static View withText(View view, String text) {
        // contentEquals compares by characters, so styled or Spanned text still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order: the first match wins, null comes back when nothing matches,
        // and a view that is not a ViewGroup skips the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The app ends its process there: System.exit is refused, so that the test JVM goes on. */
    protected static void expectExit(ThrowingRunnable action) {
        // checkPermission allows everything, including removing this manager later. Only exit is
        // refused, so System.exit reaches the action as a SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            assertThrows(SecurityException.class, action);
        } finally {
            // Removed in finally, so a failed assertion cannot leave System.exit blocked for later
            // tests.
            System.setSecurityManager(null);
        }
    }
}
