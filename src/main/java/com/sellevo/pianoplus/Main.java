/*
 * Activity that hosts the MainView game surface and a MoPub banner, and forwards lifecycle and
 * menu events to the view's PopperThread. onCreate inflates the layout, starts the ad load, then
 * either sets the thread to STATE_READY on a fresh launch or restores it from the saved bundle.
 * onPause and onResume pause and unpause the thread. onSaveInstanceState writes the thread's state
 * into the same bundle that a later onCreate reads back. Menu item ids select which thread method
 * runs.
 */
package com.sellevo.pianoplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.mopub.mobileads.MoPubView;

public class Main extends Activity {


	private static final String TAG = Main.class.getSimpleName();
	private static final int REQUEST_CODE_RESOLVE_ERR = 9000;
	private MainView mPopperView;
	/**
	 * Cached once in onCreate and used by onSaveInstanceState. Other callbacks fetch the thread
	 * again through mPopperView.getThread().
	 */
	private MainView.PopperThread mPopperThread;

	private static final String URL = "https://play.google.com/store/apps/details?id=com.sellevo.piano";
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	private ProgressDialog mConnectionProgressDialog;
	
	private MoPubView mAdView;
  private static final String MY_AD_UNIT_ID = "YOUR_MOPUB_AD_UNIT_ID";
  private static final String MY_AD_KEY_WORDS = "piano, keys, lessons, learn, students, college, learn, school, kids";


	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        super.onCreateOptionsMenu(menu);

	        menu.add(0, 0, 0, "Info")
	        	.setIcon(android.R.drawable.ic_menu_info_details)
	            .setAlphabeticShortcut('i');
	        
	        menu.add(0, 10, 0, "Hide Letters")
        	.setIcon(android.R.drawable.ic_menu_sort_alphabetically)
            .setAlphabeticShortcut('h');
	        
	        menu.add(0, 5, 0, "Twitter")
	            .setIcon(R.drawable.twitter);

	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Each matched id runs one thread action and returns true to mark the selection
	        // handled. Any id with no case falls through to return false, which leaves the event
	        // to default handling.
	        switch (item.getItemId()) {
	            case 0:
	                mPopperView.getThread().AlertshowInfo();
	                return true;

	            case 1:
	                mPopperView.getThread().doMute();
	                return true;

	            case 2:
	                mPopperView.getThread().dialogGetName();
	                return true;

	            case 3:
	                return true;

	            case 4:
	                mPopperView.getThread().AlertHelp();
	                return true;

	            case 7:
	                return true;
	      
	            case 5:
	            	mPopperView.getThread().Heyzap();
	                return true;
	                
	            case 6:
	            	mPopperView.getThread().dialogShowScores();
	                return true;
	                
	            case 10:
	            	mPopperView.getThread().hideKeyLetters();
	                return true;
	        }

	        return false;
	    }


	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

            // Keeps the display awake for as long as this window is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
            // Hardware volume keys then adjust the music stream, the stream SoundManager plays on
            // and reads its volume from.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        
	        setContentView(R.layout.main_layout);

    	      // Create an ad.
    	      mAdView = (MoPubView) findViewById(R.id.adview);
    	      mAdView.setAdUnitId(MY_AD_UNIT_ID);
    	      mAdView.setKeywords(MY_AD_KEY_WORDS);
    	      mAdView.loadAd();

	        // The layout view with id lunar must be a MainView, or this cast throws
	        // ClassCastException.
	        mPopperView = (MainView) findViewById(R.id.lunar);
	        mPopperThread = mPopperView.getThread();
            // A null bundle means a fresh launch. Otherwise the bundle holds what saveState wrote
            // in onSaveInstanceState.
            if (savedInstanceState == null) mPopperThread.setState(MainView.STATE_READY);
            else mPopperThread.restoreState(savedInstanceState);
	    }

	    
	    @Override
	    protected void onPause() {
	        super.onPause();
	        Log.i(toString(), "On Pause...from Popper");
	    	// Paired with unpause in onResume, so the game thread idles while the activity is not
	    	// in the foreground.
	    	mPopperView.getThread().pause();
	    }

	    @Override
	    protected void onStart() {
	        super.onStart();
	    }
	    
	   @Override
	   protected void onDestroy(){
	       super.onDestroy();
	       // Destroy the AdView.
	       if (mAdView != null) {
	           mAdView.destroy();
	       }
	   }

	    
	    @Override
	    protected void onStop() {
	        super.onStop();
	    }


	    @Override
	    protected void onResume() {
	        super.onResume();
	        Log.i(toString(), "On Resume...from Popper");
	    	mPopperView.getThread().unpause();
	    }
	    
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent msg) {
	        	// treat the Home key as Back
	        	if (keyCode == KeyEvent.KEYCODE_HOME)
			            keyCode = KeyEvent.KEYCODE_BACK;
	        	return super.onKeyDown(keyCode, msg);
	        }

	    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);

	        // Must stay in step with restoreState in onCreate, since that method reads the same
	        // bundle.
	        mPopperThread.saveState(outState);

	        Log.w(getClass().getName(), "SIS called");
	    }
}
