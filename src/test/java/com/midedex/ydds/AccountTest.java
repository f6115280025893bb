/*
 * Drives a started MainActivity's account actions through the bridge object the game page calls
 * (login, logout, changeUser) and through the Back key. Each test then checks what the page was
 * sent, what the SDK server recorded, or whether the activity is finishing. The login-failure
 * tests set GameSDK's next login answer and wait for the alert dialog it brings up. They check the
 * dialog's title and button labels, then click one button: the retry must lead to a loginNotifier
 * call, and the other button must finish the activity.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.c3733.sdk.GameSDK;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account, driven by the page and the Back key. */
public class AccountTest extends AppTestBase {

    @Test
    public void loginHandsThePageTheServersUser() throws Exception {
        startGame();
        bridge().login();
        // pageCall blocks until the web view's last URL is a loginNotifier call, so by this point
        // the login has gone through the server.
        JsonObject user = pageCall("loginNotifier");
        // The request the app sent to the server's login path; its mem_id must come back to the
        // page as uid, and as userName with the "jz_" prefix the server adds.
        JsonObject check = server.requests("login").get(0);
        assertFalse(check.get("token").getAsString().isEmpty());
        assertEquals(check.get("mem_id").getAsString(), user.get("uid").getAsString());
        assertEquals("jz_" + check.get("mem_id").getAsString(), user.get("userName").getAsString());
    }

    @Test
    public void logoutLoadsTheGameAgain() throws Exception {
        startGame();
        String gameUrl = lastUrl();
        // Loading a blank page first means lastUrl can only equal gameUrl again if logout reloads
        // the game.
        webView().loadUrl("about:blank");
        bridge().logout();
        waitFor(() -> gameUrl.equals(lastUrl()));
    }

    @Test
    public void changeUserLoadsTheGameAgain() throws Exception {
        startGame();
        String gameUrl = lastUrl();
        webView().loadUrl("about:blank");
        bridge().changeUser();
        waitFor(() -> gameUrl.equals(lastUrl()));
    }

    @Test
    public void backExitsThroughTheChannel() throws Exception {
        MainActivity activity = startGame();
        // expectExit requires the Back press to end in a refused System.exit, so the test JVM
        // survives to check isFinishing.
        expectExit(activity::onBackPressed);
        assertTrue(activity.isFinishing());
    }

    /** The dialog that a login answered so shows; the logins after it succeed. */
    private AlertDialog loginDialog(int answer, String title) throws Exception {
        // Set on the shared SDK instance before the bridge login so that this login receives the
        // chosen answer.
        GameSDK.defaultSDK().setLoginAnswer(answer);
        // Kept so the wait can tell a newly shown dialog from one left by an earlier call.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        bridge().login();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // Reset as soon as the dialog shows, so the login a retry button starts succeeds and
        // reaches loginNotifier.
        GameSDK.defaultSDK().setLoginAnswer(GameSDK.LOGIN_SUCCESS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        return dialog;
    }

    private static void click(AlertDialog dialog, int which, String text) {
        Button button = dialog.getButton(which);
        assertEquals(text, button.getText());
        button.performClick();
        // Runs main-looper work posted by the click, such as a new login or finishing the
        // activity, before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoginErrorOffersLoginOrClose() throws Exception {
        MainActivity activity = startGame();
        // The positive button retries; the retried login succeeds because loginDialog has already
        // reset the answer.
        click(loginDialog(GameSDK.LOGIN_ERROR, "登录失败"), AlertDialog.BUTTON_POSITIVE, "登录");
        pageCall("loginNotifier");
        click(loginDialog(GameSDK.LOGIN_ERROR, "登录失败"), AlertDialog.BUTTON_NEGATIVE, "取消");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoginCancelOffersLoginOrQuit() throws Exception {
        MainActivity activity = startGame();
        // For a cancel the roles are swapped: the negative button is the retry and the positive
        // button quits.
        click(loginDialog(GameSDK.LOGIN_CANCEL, "登录取消"), AlertDialog.BUTTON_NEGATIVE, "登录");
        pageCall("loginNotifier");
        click(loginDialog(GameSDK.LOGIN_CANCEL, "登录取消"), AlertDialog.BUTTON_POSITIVE, "退出");
        assertTrue(activity.isFinishing());
    }
}
