/*
 * Plays short sounds through a SoundPool, keyed by caller-chosen indexes. initSounds must run
 * first, because it creates the pool, the index map and the AudioManager that every other method
 * uses. addSound loads a resource and records the pool's sound id under the index. The two play
 * methods look that id up and play at the current music-stream volume, unless setMute has toggled
 * sound off.
 */
package com.sellevo.pianoplus;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
		private SoundPool  mSoundPool;
		private HashMap<Integer, Integer> mSoundPoolMap;
	    private Context mContext;
	    private AudioManager mAudioManager;
	    /**
	     * Flipped by setMute. Each play method checks it before doing any work.
	     */
	    private Boolean muteSound = false;  
	    
	    public void setMute() {
	    	muteSound = !muteSound;
	    }
		
	    
	    public void initSounds(Context theContext) {
	         mContext = theContext;
	         // Up to 6 sounds can play at once, all on the music stream.
	         mSoundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
	         mSoundPoolMap = new HashMap<Integer, Integer>();
	         mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	    }
	    
	    public void addSound(int Index,int SoundID)
	    {
	            // SoundPool.load returns the pool's sound id, which is stored under the caller's
	            // index. If an index is reused, its earlier mapping is replaced.
	            mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	    }
	    
	    public void playSound(int index) {
		        if (muteSound) return;
		        int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		        // If the index was never added, get returns null and unboxing it throws
		        // NullPointerException. Arguments: priority 1, no loop, normal rate.
		        mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	    }
	    
	    public void playLoopedSound(int index) {
		        if (muteSound) return;
		        int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		        // A loop value of -1 repeats the sound indefinitely.
		        mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
	    }
}
