/*
 * Public mutable holder of animation frame, card index and suit, draw position, value, and
 * split/hide flags.
 */
package com.sellevo.pianoplus;

public class Cards {
	 public int mAniIndex	= 0;
	 public int mCardIndex	= 0;
	 public int mCardSuit	= 0;	
	 public int mDrawY = 0;
	 public int mDrawX = 0;
	 public int mValue = 0;
	 public boolean mSplit = false;
	 public boolean mHide = false;
}
