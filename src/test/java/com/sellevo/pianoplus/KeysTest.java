/*
 * Plays the on-screen keyboard through MainView's touch handling and counts how often the view's
 * SoundPool was asked to play each raw resource. The keyboard is taken as 15 white keys across the
 * view's width, so touches are placed by multiples of width / 15. They land near the bottom for
 * white keys and at half height for black ones. Further tests cover the mute and letters menu
 * toggles, a letters setting that outlives recreation, and the key counter written to shared
 * preferences on pause.
 */
package com.sellevo.pianoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

public class KeysTest extends PianoScreen {

	/**
	 * Integer division, so when the width is not a multiple of 15, fifteen keys of this width fall
	 * short of the right edge; rightMostPixelSoundsKeyFifteen checks those leftover pixels.
	 */
	private int keyWidth() {
		return mView.getWidth() / 15;
	}

	/**
	 * Reaches the private fields mSoundManager and mSoundPool by reflection, so renaming either
	 * breaks every count in this class.
	 */
	private ShadowSoundPool pool() {
		Object soundManager = ReflectionHelpers.getField(mView, "mSoundManager");
		return shadowOf((SoundPool) ReflectionHelpers.getField(soundManager, "mSoundPool"));
	}

	/** How many times SoundPool was asked to play any of the key sounds. */
	private int played() throws Exception {
		int count = 0;
		// Sums playbacks over every field of R.raw, so any raw resource played is counted; the
		// fields are static, hence getInt(null).
		for (Field raw : R.raw.class.getFields()) {
			count += pool().getResourcePlaybacks(raw.getInt(null)).size();
		}
		return count;
	}

	@Test
	public void whiteAndBlackKeysSoundTheirTonesAndGapsAreSilent() throws Exception {
		passSplash();
		int height = mView.getHeight();
		// Near the bottom-left corner only the first white key lies, expected to sound c3.
		touch(MotionEvent.ACTION_DOWN, 2, height - 2);
		assertTrue(pool().wasResourcePlayed(R.raw.c3));
		Bitmap frame = mHolder.nextFrame();
		// Samples the pressed first key just left of its right edge and the unpressed second key
		// at its middle; the pressed one must be drawn with more than 20 less red.
		int shaded = frame.getPixel(keyWidth() - 3, height / 2);
		int plain = frame.getPixel(keyWidth() * 3 / 2, height / 2);
		assertTrue(Color.red(shaded) < Color.red(plain) - 20);

		// Six key widths in, at half height, lies a boundary between white keys where a black key
		// is expected, here as4.
		touch(MotionEvent.ACTION_DOWN, keyWidth() * 6, height / 2);
		assertTrue(pool().wasResourcePlayed(R.raw.as4));
		assertEquals(2, played());
		// between E and F there is no black key
		touch(MotionEvent.ACTION_DOWN, keyWidth() * 3, height / 2);
		assertEquals(2, played());
	}

	@Test
	public void slidingMoreThanAKeyWidthSoundsTheKeyUnderIt() throws Exception {
		int y = mView.getHeight() - 2;
		touch(MotionEvent.ACTION_DOWN, 2, y);
		// Half a key width of movement stays on the same key, so nothing new sounds.
		touch(MotionEvent.ACTION_MOVE, 2 + keyWidth() / 2, y);
		assertEquals(1, played());
		// x = 3 + keyWidth is inside the second key, so the slide sounds a new note.
		touch(MotionEvent.ACTION_MOVE, 3 + keyWidth(), y);
		assertTrue(pool().wasResourcePlayed(R.raw.d3));
		assertEquals(2, played());
	}

	private void touchTwo(int action, int x0, int y0, int x1, int y1) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = x0;
		at[0].y = y0;
		at[1].x = x1;
		at[1].y = y1;
		// Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
		// second finger, whose id is 1.
		action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The event carries both pointers at once, as multi-touch events do: pointerCount 2, x and
		// y precision 1, all other fields 0.
		mView.onTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void aSecondFingerActsOnlyForItself() throws Exception {
		int y = mView.getHeight() - 2;
		touch(MotionEvent.ACTION_DOWN, 2, y);
		// The second finger lands two key widths in, on the third white key, expected to sound e3.
		touchTwo(MotionEvent.ACTION_POINTER_DOWN, 2, y, keyWidth() * 2 + 2, y);
		assertTrue(pool().wasResourcePlayed(R.raw.e3));
		assertEquals(2, played());
		// the first finger rests on the twitter button while the second lifts from a key
		touchTwo(MotionEvent.ACTION_POINTER_UP, mView.getWidth() - 150, 100, keyWidth() * 2 + 2, y);
		idle();
		// No intent is started: only the lifted pointer's own position is acted on.
		assertNull(shadowOf(mMain).getNextStartedActivity());
	}

	@Test
	public void rightMostPixelSoundsKeyFifteen() throws Exception {
		// Guards the premise that the width leaves a remainder after dividing by 15.
		assertTrue(mView.getWidth() % 15 != 0);
		touch(MotionEvent.ACTION_DOWN, mView.getWidth() - 1, mView.getHeight() - 1);
		assertTrue(pool().wasResourcePlayed(R.raw.c5));
	}

	@Test
	public void muteSilencesKeysUntilSelectedAgain() throws Exception {
		int y = mView.getHeight() - 2;
		// Item 1 mutes; selecting it a second time sounds keys again.
		mMain.onOptionsItemSelected(new RoboMenuItem(1));
		touch(MotionEvent.ACTION_DOWN, 2, y);
		assertEquals(0, played());
		mMain.onOptionsItemSelected(new RoboMenuItem(1));
		touch(MotionEvent.ACTION_DOWN, 2, y);
		assertEquals(1, played());
	}

	@Test
	public void hideLettersTogglesTheLettersAndOutlivesRecreation() throws Exception {
		passSplash();
		// Each selection of item 10 flips whether letters are drawn, and the next frame shows the
		// result.
		mMain.onOptionsItemSelected(new RoboMenuItem(10));
		assertFalse(lettersShown(mHolder.nextFrame()));
		mMain.onOptionsItemSelected(new RoboMenuItem(10));
		assertTrue(lettersShown(mHolder.nextFrame()));

		mMain.onOptionsItemSelected(new RoboMenuItem(10));
		// Letters hidden before recreation must still be hidden in the new activity's frames.
		recreate();
		passSplash();
		assertFalse(lettersShown(mHolder.nextFrame()));
	}

	@Test
	public void keyCountIsSavedOnPauseAndReadBackOnTheNextStart() {
		int y = mView.getHeight() - 2;
		touch(MotionEvent.ACTION_DOWN, 2, y);
		touch(MotionEvent.ACTION_DOWN, 2, y);
		// Pausing writes the running count under Nbrkeys; two touches give 2.
		mController.pause();
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(mMain).getLong("Nbrkeys", 0));

		destroySurface();
		// A fresh launch reads 2 back, and one more touch makes 3.
		launch();
		touch(MotionEvent.ACTION_DOWN, 2, y);
		mController.pause();
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(mMain).getLong("Nbrkeys", 0));
	}
}
