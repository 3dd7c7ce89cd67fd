/*
 * Checks the first frames drawn on the test surface by sampling single pixels against fixed
 * colours: first the splash logo, then the keyboard with its background, letters and twitter
 * button. Further tests check that pausing stops new frames, resuming brings them back and
 * destroying the surface ends the draw thread. The home key is expected to be taken and tracked
 * the way the back key is.
 */
package com.sellevo.pianoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;

public class LaunchTest extends PianoScreen {
	private static final int BACKGROUND = 0xFFF5EFD8;
	private static final int LOGO = 0xFF5B2C83;
	private static final int TWITTER = 0xFF1D9BF0;

	@Test
	public void splashLogoThenKeyboardScreen() throws Exception {
		int width = mView.getWidth();
		int height = mView.getHeight();
		Bitmap splash = mHolder.nextFrame();
		// Ten pixels above the centre must be logo, while the corner must not yet be the
		// keyboard's background.
		assertEquals(LOGO, splash.getPixel(width / 2, height / 2 - 10));
		assertNotEquals(BACKGROUND, splash.getPixel(5, 5));

		passSplash();
		Bitmap keyboard = mHolder.nextFrame();
		assertEquals(BACKGROUND, keyboard.getPixel(5, 5));
		assertNotEquals(LOGO, keyboard.getPixel(width / 2, height / 2 - 10));
		assertTrue(lettersShown(keyboard));
		// the twitter button sits two of its widths from the right edge, 50 px below half its height
		assertEquals(TWITTER, keyboard.getPixel(width - 2 * 96 + 3, 20 + 50 + 3));
	}

	@Test
	public void pauseStopsDrawingAndResumeGoesOn() throws Exception {
		passSplash();
		mHolder.nextFrame();
		// Pauses and saves state, the same order Android uses before stopping an activity.
		mController.pause().saveInstanceState(new Bundle());
		// Lets any frame already in flight finish before counting, so only a frame drawn after the
		// pause could change the count during the next 200 ms.
		Thread.sleep(50);
		int frames = mHolder.frames();
		Thread.sleep(200);
		assertEquals(frames, mHolder.frames());

		mController.resume();
		mHolder.nextFrame();

		destroySurface();
		// Destroying the surface must end the draw thread.
		assertFalse(mView.getThread().isAlive());
	}

	@Test
	public void homeKeyIsHandledAsBack() {
		KeyEvent home = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);
		assertTrue(mMain.onKeyDown(KeyEvent.KEYCODE_HOME, home));
		// startTracking sets this flag on the event, so the home key is handled with the tracking
		// used for back.
		assertTrue((home.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
	}
}
