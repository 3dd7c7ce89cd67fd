/*
 * Public mutable holder of animation frame, draw position, exploding/missed flags and start time.
 */
package com.sellevo.pianoplus;

public class Balloon {
	 public int mAniIndex	= 0;
	 public int mDrawY = 0;
	 public int mDrawX = 0;
	 public boolean mExploding = false;
	 public boolean mMissed = false;
	 public long mStartTime = 0;
}
