/*
 * Drives the info, share and help dialogs through Main's options menu and MainView, checking which
 * VIEW intents the activity starts and which dialogs close. Each test selects a menu item by id
 * and reads the newest dialog from Robolectric's shadow. It then clicks a button and idles the
 * main looper, so the click's queued work runs before the started activity is taken from the
 * shadow's queue.
 */
package com.sellevo.pianoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DialogsTest extends PianoScreen {

	/**
	 * Menu item 0 is expected to open the info dialog, and the newest AlertDialog is that one
	 * because nothing else opens in between.
	 */
	private AlertDialog infoFromMenu() {
		mMain.onOptionsItemSelected(new RoboMenuItem(0));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * getNextStartedActivity removes the oldest started intent, so each call checks exactly one
	 * start; if nothing was started it gives null and the next line throws.
	 */
	private void assertViewStarted(String uri) {
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void infoOpensTheWebsiteAndOtherAppsAndOkOnlyCloses() {
		AlertDialog info = infoFromMenu();
		assertTrue(shadowOf(info).getMessage().toString().startsWith("Thank you for using Sampleworks"));
		info.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The button's work runs on the main looper, so no intent exists until the queue is idled.
		idle();
		assertViewStarted("http://www.sampleworks.example");

		// idle() lets whatever showInfo queued on the main looper run before the newest dialog is
		// read.
		mView.getThread().showInfo();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertViewStarted("market://search?q=pub:Sampleworks");

		info = infoFromMenu();
		info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Ok only dismisses: the queue is empty, which also shows that each of the two earlier
		// starts was taken exactly once.
		assertFalse(info.isShowing());
		assertNull(shadowOf(mMain).getNextStartedActivity());
	}

	@Test
	public void twitterPostsTheEncodedMessageFromTheMenuAndTheButton() {
		mMain.onOptionsItemSelected(new RoboMenuItem(5));
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("twitter://post?message=I%20love%20the%20%23piano%20%40sampleworks"));

		int width = mView.getWidth();
		touch(MotionEvent.ACTION_UP, 10, 10);
		idle();
		assertNull(shadowOf(mMain).getNextStartedActivity());
		// Aims 10 px inside the button, whose left edge is at width - 2 * 96 and whose top is at
		// 20 + 50; the earlier tap at (10, 10) must start nothing.
		touch(MotionEvent.ACTION_UP, width - 2 * 96 + 10, 20 + 50 + 10);
		idle();
		// The button must start the same URI as the menu item.
		assertEquals(intent.getData(), shadowOf(mMain).getNextStartedActivity().getData());
	}

	@Test
	public void helpShowsTheHelpImageAndClosesOnATap() {
		mMain.onOptionsItemSelected(new RoboMenuItem(4));
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals("Player Help", shadowOf(help).getTitle());
		ImageView image = (ImageView) help.findViewById(R.id.image);
		assertEquals(R.drawable.help, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Clicking the image alone dismisses the dialog, with no looper idling needed.
		image.performClick();
		assertFalse(help.isShowing());
	}
}
