package com.sellevo.pianoplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test shadow of SurfaceView, standing in for the display: under Robolectric a SurfaceView's
 * holder has no Surface and lockCanvas gives null, so this holder's Surface is valid and
 * lockCanvas gives a Canvas on a Bitmap of the view's size; each post keeps that frame.
 */
@Implements(SurfaceView.class)
public class ShadowMainSurface extends ShadowSurfaceView {
	@RealObject
	private SurfaceView mView;
	private final Holder mHolder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return mHolder;
	}

	public class Holder extends FakeSurfaceHolder {
		private final ImageReader mReader = ImageReader.newInstance(1, 1, PixelFormat.RGBA_8888, 1);
		private Bitmap mBack;
		private Bitmap mFront;
		private int mFrames;

		@Override
		public Surface getSurface() {
			return mReader.getSurface();
		}

		public void release() {
			mReader.close();
		}

		@Override
		public Canvas lockCanvas() {
			if (mBack == null || mBack.getWidth() != mView.getWidth() || mBack.getHeight() != mView.getHeight()) {
				mBack = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
			}
			return new Canvas(mBack);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			Bitmap posted = mBack;
			mBack = mFront;
			mFront = posted;
			mFrames++;
			notifyAll();
		}

		public synchronized int frames() {
			return mFrames;
		}

		/** Waits for a frame begun after this call and gives a copy of it. */
		public synchronized Bitmap nextFrame() throws InterruptedException {
			int wanted = mFrames + 2;
			long end = System.currentTimeMillis() + 5000;
			while (mFrames < wanted && System.currentTimeMillis() < end) {
				wait(100);
			}
			if (mFrames < wanted) {
				throw new AssertionError("no frame was drawn");
			}
			return mFront.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
