/*
 * Checks the rating dialog that comes up during level resets, the accelerometer listener, and the
 * banner and interstitial ads. Tests reach a level through play(), openLevel(1) and a tap at
 * 400,150 that closes level 1's instructions. They then tap the reset button at 154+31,41 to count
 * levels. Preferences are read from the same saveMyMonster store the game writes, where dilog1
 * turns false once the dialog is answered with the negative or neutral button.
 */
package com.lorneria.savemymonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

public class RatingSensorAdsTest extends GameTestBase {
	SharedPreferences preferences() {
		return activity.getSharedPreferences("saveMyMonster", 0);
	}

	/** Resets the level until the rating dialog comes up, and answers it with the given button. */
	AlertDialog answer(int button) {
		AlertDialog dialog = resetUntilAsked();
		dialog.getButton(button).performClick();
		advance(0.05);
		return dialog;
	}

	/**
	 * Taps reset up to 15 times until a dialog other than the previously latest one shows. It is
	 * expected to appear when activity.serialLvl is a multiple of 15.
	 */
	AlertDialog resetUntilAsked() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < 15 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
			tap(154 + 31, 41);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != before && dialog.isShowing());
		assertEquals(0, activity.serialLvl % 15);
		return dialog;
	}

	@Test
	public void theRatingDialogAsksAgainAfterLaterAndStopsAfterNo() {
		play();
		openLevel(1);
		tap(400, 150);
		// The positive button leaves dilog1 true, so the dialog comes back on a later multiple of
		// 15. The negative one sets dilog1 false, after which 15 more resets bring no new dialog.
		AlertDialog dialog = answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Do you like this game?\nSupport the development, rate it ", shadowOf(dialog).getMessage().toString());
		assertTrue(preferences().getBoolean("dilog1", true));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(preferences().getBoolean("dilog1", true));
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < 15; i++) {
			tap(154 + 31, 41);
		}
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateStopsAskingAndOpensTheStorePage() {
		play();
		openLevel(1);
		tap(400, 150);
		// The neutral button sets dilog1 false and starts a view intent for the game's store page.
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(preferences().getBoolean("dilog1", true));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.lorneria.savemymonster", intent.getDataString());
	}

	@Test
	public void accelerometerReadingsSetGameGravityOnlyWhileResumedAndInAGame() {
		SensorManager sensors = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		// The sensor is added before pausing and resuming, so that the resume registers exactly
		// one listener for it.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSensors.addSensor(accelerometer);
		controller.pause().resume();
		assertEquals(1, shadowSensors.getListeners().size());

		play();
		GameScene game = openLevel(1);
		// Gravity is first set to (3,0) so the reading is seen to replace it. A reading of 1,2,3
		// is expected to give gravity (0, GRAVITY_EARTH).
		game.mPhysicsWorld.setGravity(new Vector2(3, 0));
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 2, 3 }).build());
		assertEquals(0, game.mPhysicsWorld.getGravity().x, 0);
		assertEquals(SensorManager.GRAVITY_EARTH, game.mPhysicsWorld.getGravity().y, 0);

		tap(41, 41);
		assertNull(activity.gameScene);
		// After pausing back to the selection there is no game scene, yet a reading must still be
		// handled without an exception; a pause then unregisters the listener.
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 2, 3 }).build());
		controller.pause();
		assertTrue(shadowSensors.getListeners().isEmpty());
	}

	@Test
	public void theBannerSitsBottomRightShownInTheSelectionAndHiddenInAGame() throws Exception {
		// The banner shares a frame with the render view and comes after it, so the frame draws it
		// on top.
		ViewGroup frame = (ViewGroup) activity.adView.getParent();
		assertSame(renderView, frame.getChildAt(0));
		assertSame(activity.adView, frame.getChildAt(1));
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		play();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		openLevel(1);
		assertEquals(View.GONE, activity.adView.getVisibility());
		tap(400, 150);

		// About one win in ten asks for an interstitial; the scene that holds it listens for it.
		GameScene won = null;
		// Wins level 1 up to 200 times, going back through pause and reopening the level each
		// time, until the won scene holds an interstitial.
		for (int i = 0; i < 200 && (won == null || field(won, GameScene.class, "interstitial") == null); i++) {
			won = activity.gameScene;
			win(won);
			tap(41, 41);
			openLevel(1);
			tap(400, 150);
		}
		InterstitialAd interstitial = (InterstitialAd) field(won, GameScene.class, "interstitial");
		assertNotNull(interstitial);
		// The interstitial reaches no ad service, so the listener it was given is read from its
		// private field and its callback is called directly. That listener must be the scene that
		// owns this same interstitial.
		GameScene listener = (GameScene) field(interstitial, InterstitialAd.class, "mAdListener");
		assertSame(interstitial, field(listener, GameScene.class, "interstitial"));
		listener.onReceiveAd(interstitial);
	}
}
