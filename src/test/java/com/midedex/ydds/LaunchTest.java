/*
 * Tests the launcher gate AgreementActivity against the server's agreement answer. With
 * privacyStatus at its default, a SimpleAgreementDialog appears, and its two links open the
 * privacy URL and the user agreement URL from the server. Agreeing starts MainActivity and
 * finishes the gate, while declining finishes it without starting anything. With privacyStatus 0
 * no dialog is shown. With an empty privacyUrl the gate shows a toast and finishes. Dialog texts
 * are located with withText in the dialog's decor view.
 */
package com.midedex.ydds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ixnofen.sdk.impl.dialog.SimpleAgreementDialog;
import com.ixnofen.sdk.impl.jzimp.game.AgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launch gate. */
public class LaunchTest extends AppTestBase {

    private View agreementDialog() throws Exception {
        // The dialog shows only after the agreement answer is posted to the main looper, so this
        // waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleAgreementDialog);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void firstLaunchAsksThenLaterLaunchesStartTheGame() throws Exception {
        AgreementActivity gate = launch();
        View dialog = agreementDialog();
        withText(dialog, "《隐私政策》").performClick();
        // A link click starts its activity at once, so the shadow's queue is read directly rather
        // than through nextStarted.
        assertEquals(server.privacyUrl, shadowOf(gate).getNextStartedActivity().getDataString());
        withText(dialog, "《用户协议》").performClick();
        assertEquals(server.agreementUserUrl, shadowOf(gate).getNextStartedActivity().getDataString());

        withText(dialog, "同意").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(gate).getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // The second launch starts the game directly; the request count staying at one shows it
        // sent no new agreement request.
        assertEquals(MainActivity.class.getName(), nextStarted(launch()).getComponent().getClassName());
        assertEquals(1, server.requests("agreement").size());
    }

    @Test
    public void promptOffStartsTheGameWithoutAsking() throws Exception {
        server.privacyStatus = 0;
        assertEquals(MainActivity.class.getName(), nextStarted(launch()).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SimpleAgreementDialog);
    }

    @Test
    public void notAgreeingCloses() throws Exception {
        AgreementActivity gate = launch();
        withText(agreementDialog(), "不同意").performClick();
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void anEmptyPrivacyUrlIsANetworkFailure() throws Exception {
        server.privacyUrl = "";
        AgreementActivity gate = launch();
        // The test waits for finishing rather than for a started intent, because on this failure
        // MainActivity is never started.
        waitFor(gate::isFinishing);
        assertEquals("网络连接失败，确认网络正常后重新打开游戏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }
}
