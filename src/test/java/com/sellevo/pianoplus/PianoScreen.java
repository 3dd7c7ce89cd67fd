package com.sellevo.pianoplus;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Does the host's part for the start and the tests: builds Main as Android does on a landscape
 * screen, gives its MainView a surface and tells it so, and destroys the surface at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMainSurface.class, qualifiers = "w640dp-h360dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PianoScreen {
	protected ActivityController<Main> mController;
	protected Main mMain;
	protected MainView mView;
	protected ShadowMainSurface.Holder mHolder;

	@Before
	public void launch() {
		mController = Robolectric.buildActivity(Main.class).setup();
		showSurface();
	}

	/** Destroys the surface and recreates Main from its saved state, as after a rotation. */
	protected void recreate() {
		destroySurface();
		mController.recreate();
		showSurface();
	}

	private void showSurface() {
		mMain = mController.get();
		mView = (MainView) mMain.findViewById(R.id.lunar);
		mHolder = (ShadowMainSurface.Holder) mView.getHolder();
		for (SurfaceHolder.Callback callback : mHolder.getCallbacks()) {
			callback.surfaceCreated(mHolder);
		}
		mHolder.emitSurfaceChanged(PixelFormat.RGBA_8888, mView.getWidth(), mView.getHeight());
	}

	protected void touch(int action, int x, int y) {
		mView.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Runs what is due on the main looper, such as a dialog button's click or a handler message. */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the 2 s splash screen pass on the main looper. */
	protected void passSplash() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Whether the band just above the letters' baseline, at 8/9 of the height, holds dark pixels. */
	protected static boolean lettersShown(Bitmap frame) {
		int baseline = frame.getHeight() * 8 / 9;
		for (int y = baseline - 20; y < baseline - 2; y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				int pixel = frame.getPixel(x, y);
				if (Color.red(pixel) < 100 && Color.green(pixel) < 100 && Color.blue(pixel) < 100) {
					return true;
				}
			}
		}
		return false;
	}

	@After
	public void destroySurface() {
		for (SurfaceHolder.Callback callback : mHolder.getCallbacks()) {
			callback.surfaceDestroyed(mHolder);
		}
		mHolder.release();
	}
}
