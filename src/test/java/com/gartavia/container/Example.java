/*
 * Runs one whole session against the 39 container under Robolectric, printing instead of
 * asserting. It reads the version, then runs onCreate, init, a login as "player1", a role
 * creation, a payment and an OAID read, and ends with exit. GameSide answers every callback. The
 * order matters: login needs the init answer, and the pay request carries the logged-in token and
 * the role submitted before it.
 */
package com.gartavia.container;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.gartavia.utils.JuHeConstants;
import com.sanjiu.sdk.SanJiuSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Plays the game's part once: creates the container and calls each job, then exits. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void play() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JuHeSdkContainer_39 container = new JuHeSdkContainer_39();
		GameSide game = new GameSide();
		System.out.println("version " + container.getChannelSdkVersion());
		container.onCreate(activity);
		container.doChannelInit(activity, game);
		// SanJiuSdk.login signs in whatever account is set here; null or empty makes login fail.
		SanJiuSdk.account = "player1";
		container.doChannelLogin(game);
		container.doChannelSubmitGameData(GameSide.gameData(), JuHeConstants.JUHE_DATA_CREATE_ROLE);
		// Unless SanJiuSdk.paid is true, this answers onPayFailed.
		container.doChannelPay(GameSide.payInfo(), game);
		System.out.println("oaid \"" + container.getoaid() + "\"");
		container.doChannelAppExit(game);
		System.out.println("exit: pressing 确认结束");
		// The negative button, labelled 确认结束, confirms the exit; idling the main looper then runs
		// whatever that click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
