package com.sellevo.pianoplus;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start: runs the app under Robolectric, its host here, lets the splash screen pass and
 * saves the keyboard screen as target/screen.png. Run with: mvn -B test -Dtest=Start
 */
public class Start extends PianoScreen {
	@Test
	public void start() throws Exception {
		passSplash();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			mHolder.nextFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
