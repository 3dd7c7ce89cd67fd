package com.sellevo.pianoplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainView extends SurfaceView implements SurfaceHolder.Callback {
    /** Handle to the surface manager object we interact with */
    private SurfaceHolder mSurfaceHolder;
	/** current touch coords */
    private int mCurTouchX = 0;
    private int mCurTouchY = 0;
	private int intHeyZapX = 0;
	private int intHeyZapY = 0;
	private long lngNbrKeys;
	private Context mContext;
    private Bitmap mBackgroundImageFar;
    private Bitmap mHeyZap;
    private Bitmap mNote;
    private Bitmap mSellevo;
    private String strUserName = "";
    private Typeface mFace;
    private int keywidth;
    private int intBlackBottoms = 0;
    private int intBlackTops = 0;
    private boolean blnhideLetters = false;
	private int intKeySound;
	/**
	 * doDraw shows only the splash logo while this equals STATE_SPLASH; initGame moves it to
	 * STATE_BET.
	 */
	private int intGameState = STATE_SPLASH;
    private SoundManager mSoundManager;
    String[] arrScores;
    private int mLastTouchX0;
    private int mLastTouchY0;
    private PopperThread thread;
    
    /**
     * Current height of the surface/canvas.
     * 
     * @see #setSurfaceSize
     */
    private int mCanvasHeight = 1;

    /**
     * Current width of the surface/canvas.
     * 
     * @see #setSurfaceSize
     */
    private int mCanvasWidth = 1;

    /**
     * Game states; mMode holds the current one.
     */
  	private static final int STATE_SPLASH = 4;
  	/**
  	 * STATE_SPLASH and STATE_RUNNING are both 4, and STATE_BET and STATE_PAUSE are both 0, so a
  	 * state check matches both names of a value; mMode and intGameState hold them separately.
  	 */
  	private static final int STATE_BET = 0;
    public static final int STATE_LOSE = 1;
    public static final int STATE_PAUSE = 0;
    public static final int STATE_READY = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_WIN = 5;
    /**
     * Volatile because run() reads it without taking the mSurfaceHolder lock.
     */
    private volatile int mMode;

    public MainView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	// register our interest in hearing about changes to our surface
    	SurfaceHolder mSurfaceHolder = getHolder();
    	mSurfaceHolder.addCallback(this);
    	getPrefs();
    	// a new thread is created and started in surfaceCreated()
    	thread = new PopperThread(mSurfaceHolder, context);
    	setFocusable(true);
    }
    
    public PopperThread getThread() {
        return thread;
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return thread.onTouchEvent(e);
	}

    /* Callback invoked when the window gains or loses focus */
	@Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
        	// Losing focus stops drawing and writes the key count; regaining it sets STATE_READY,
        	// which draws because only STATE_PAUSE halts run().
        	thread.pause();
        } else {
        	thread.unpause();
        }
    }

    /* Callback invoked when the surface dimensions change. */
	@Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
		thread.setSurfaceSize(width, height);
    }

    /* Callback invoked when the Surface has been created and is ready to be 
     * used. Starts the thread. 
     */
	@Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, so each new surface needs a new PopperThread; this
        // reads mContext, which the constructor's first PopperThread sets, and reloads the bitmaps
        // and sounds into the shared fields.
        thread = new PopperThread(getHolder(), mContext);
        thread.setRunning(true);
        thread.start();
        // Posts a message delayed 2000 ms; the handler then calls initGame on the thread that
        // created this view.
        thread.SplashScreen();
    }
    
	private void getPrefs() {
		// Get the preferences 
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
	
		// Defaults to 0 on first run.
		lngNbrKeys = prefs.getLong("Nbrkeys", 0);

	}

	private void setPrefs() {
		// More Preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = prefs.edit();

		editor.putLong("Nbrkeys", lngNbrKeys);

		// commit writes synchronously before returning.
		editor.commit(); // Very important
	}


    /*
     * Callback invoked when the Surface has been destroyed and must no longer
     * be touched. WARNING: after this method returns, the Surface/Canvas must
     * never be touched again!
     */
	@Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // we have to tell thread to shut down & wait for it to finish, or else
        // it might touch the Surface after we return and explode
        Log.i("Destroy", "Game over :-)");
        System.gc();
        Runtime.getRuntime().gc();
        boolean retry = true;
        // run() checks mRun each pass, so clearing it lets join return; join is retried until it
        // finishes uninterrupted.
        thread.setRunning(false);
        while (retry) {
		Log.i("Ending", "Good Bye...");
            try {
                thread.join();
            	retry = false;
            } catch (InterruptedException e) {
                // we will try it again and again...
            }
        }
    }

    /**
     * Thread which implements the game screen, interacts with the Handler and
     * takes care of the Canvas.
     */
    class PopperThread extends Thread {
        private volatile boolean mRun = false;
        
        public PopperThread(SurfaceHolder surfaceHolder, Context context) {
            // record the callback for screen mode changes
        	mSurfaceHolder = surfaceHolder;
        	// remember the context
        	mContext = context;
        	// pre-load the background image
        	Resources mRes = mContext.getResources();
        	mBackgroundImageFar = BitmapFactory.decodeResource(mRes, R.drawable.background);
        	mFace = Typeface.createFromAsset( getContext().getAssets(), "bauhs93.ttf");
        	mSellevo = BitmapFactory.decodeResource(mRes, R.drawable.jaxilytm200);
        	mHeyZap = BitmapFactory.decodeResource(mRes, R.drawable.twitter);
            mNote = BitmapFactory.decodeResource(mRes, R.drawable.note);

        	// Prepare all of the sounds...
            mSoundManager = new SoundManager();
        	
    		mSoundManager.initSounds(MainView.this.getContext());
    		mSoundManager.addSound(1, R.raw.c3);
    		mSoundManager.addSound(2, R.raw.d3);
    		mSoundManager.addSound(3, R.raw.e3);
    		mSoundManager.addSound(4, R.raw.f3);
    		mSoundManager.addSound(5, R.raw.g3);
    		mSoundManager.addSound(6, R.raw.a4);
    		mSoundManager.addSound(7, R.raw.b4);
    		mSoundManager.addSound(8, R.raw.c4);
    		mSoundManager.addSound(9, R.raw.d4);
    		mSoundManager.addSound(10, R.raw.e4);
    		mSoundManager.addSound(11, R.raw.f4);
    		mSoundManager.addSound(12, R.raw.g4);
    		mSoundManager.addSound(13, R.raw.a5);
    		mSoundManager.addSound(14, R.raw.b5);
    		mSoundManager.addSound(15, R.raw.c5);
    		
    		mSoundManager.addSound(17, R.raw.cs3);
    		mSoundManager.addSound(18, R.raw.ds3);
        	mSoundManager.addSound(20, R.raw.fs3);
    		mSoundManager.addSound(21, R.raw.gs3);
    		mSoundManager.addSound(22, R.raw.as4);
    		mSoundManager.addSound(24, R.raw.cs4);
    		mSoundManager.addSound(25, R.raw.ds4);
    		mSoundManager.addSound(27, R.raw.fs4);
    		mSoundManager.addSound(28, R.raw.gs4);
    		mSoundManager.addSound(29, R.raw.as5);
    		mSoundManager.addSound(31, R.raw.cs5);

        }
        public void doMute () {
        	mSoundManager.setMute();
        }
	      public void doStart() {

		        synchronized (mSurfaceHolder) {
	
		        }
		 }
	      private void doDrawBackground(Canvas canvas) {

		        canvas.drawBitmap(mBackgroundImageFar, 0, 0, null);
		        

		 }
	      

	    /* Pauses the game and saves the state */
	    public void pause() {
	        synchronized (mSurfaceHolder) {
	                setState(STATE_PAUSE);
	                setPrefs();
		            }
		}

		/**
		 * Reads back what saveState put in the bundle, and pauses.
		 */
		public synchronized void restoreState(Bundle savedState) {
	        synchronized (mSurfaceHolder) {
                setState(STATE_PAUSE);
                blnhideLetters = savedState.getBoolean("hideLetters");
                strUserName = savedState.getString("userName", "");
			
		     }
		}
		    
		/* Thread */
		public void run() {
	        // Nothing is drawn while mMode is STATE_PAUSE; its initial 0 equals STATE_PAUSE, so
	        // drawing starts only after unpause or initGame.
	        while (mSurfaceHolder.getSurface().isValid() && mRun) {
                if (mMode != STATE_PAUSE){
	            	Canvas c = null;
	                try {
	                	c = mSurfaceHolder.lockCanvas();
	                    synchronized (mSurfaceHolder) {                    	
	                        if (c != null) {
	                            doDraw(c);
	                        }
	                    }
	                } finally {
	                    // do this in a finally so that if an exception is thrown
	                	// during the above, we don't leave the Surface in an
	                    // inconsistent state
		                if (c != null) {
		                	mSurfaceHolder.unlockCanvasAndPost(c);
		               	}
		            }
                	
		        }

	        }
	     
	     }

		public Bundle saveState(Bundle map) {
            synchronized (mSurfaceHolder) {
                map.putBoolean("hideLetters", blnhideLetters);
                map.putString("userName", strUserName);
            }
            return map;
        }

        public void setRunning(boolean b) {
	    	mRun = b;	    	
	        Log.i("Mode", "Mode is now ..." + mMode);
	        Log.i("Run", "Run is now ..." + mRun);
        }
	
	    /**
	     * Sets the current game mode.
	     * 
	     */
	    public void setState(int mode) {
	        synchronized (mSurfaceHolder) {
	              mMode = mode;
	        }
	    }
	    /**
	     * start the twitter progrm in this case to twitter a message...
	     */
	    public void Heyzap() {
	    	Context context = getContext(); 

	    	String strMsg = "I love the #piano @sampleworks https://play.google.com/store/apps/details?id=com.sampleworks.pianoplus";
	    	String strTwitterUrl = "twitter://post?message=";
	    	// Uri.encode escapes the spaces, # and @ so they survive as one query value.
	    	Uri uri = Uri.parse(strTwitterUrl + Uri.encode(strMsg));
	    	try {
	    	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    	    context.startActivity(intent);
	    	 } catch (Exception e) {
	    	     Log.e("log_tag", "Error with Twitter");
	    	 }
	    }	   
	
	    /**
	     * Sets the current game mode; the message is not used.
	     * 
	     * @param message
	     */
	    public void setState(int mode, CharSequence message) {
	        synchronized (mSurfaceHolder) {
              mMode = mode;
	        }
    }

	    /* Callback invoked when the surface dimensions change. */
	    public void setSurfaceSize(int width, int height) {
            synchronized (mSurfaceHolder) {
                // keywidth stays 0 until this runs, and playsound divides by it. E.g. 1280x720:
                // keywidth 85, black keys span y 240 to 540.
                mCanvasWidth = width;
                mCanvasHeight = height;
            		//Calculate lengths dynamically based on screen length
                keywidth = mCanvasWidth/15;
            		//Calculate the top and bottom of the black keys
            	intBlackBottoms = mCanvasHeight*3/4;
                intBlackTops= mCanvasHeight/3;
            	
		        	//Calculate the position of the Twitter button
            	intHeyZapX = mCanvasWidth - mHeyZap.getWidth()*2;
            	intHeyZapY =  mHeyZap.getHeight()/2+50;
            	
            	// Each PopperThread reloads the full-size bitmaps, so both are rescaled here after
            	// every new thread.
            	mNote = Bitmap.createScaledBitmap(mNote, keywidth,
            			keywidth, true);            	
                // don't forget to resize the background image
                mBackgroundImageFar = Bitmap.createScaledBitmap(
                		mBackgroundImageFar, mCanvasWidth, mCanvasHeight, false);
            }
                
	    }

	    /* Resumes drawing when the window regains focus */
        public void unpause() {
            // Move into the ready state
            synchronized (mSurfaceHolder) {
                setState(STATE_READY);
                Log.i("UnPaused", "Resuming and Ready....");
	        }
	    }	    	    
    
		private void playsound (int x, int y) { 
			if ( y >= intBlackBottoms ) {
				mCurTouchX = x;
				mCurTouchY = y;
				// White keys get ids 1 to 15 left to right; e.g. keywidth 85, x 200 gives 3. When
				// the width is not a multiple of 15, the last few pixels belong to key 15.
				intKeySound = Math.min(x / keywidth + 1, 15);
				mSoundManager.playSound(intKeySound);
                
			}
			else if (y > intBlackTops) {

				mCurTouchX = x;
				mCurTouchY = y;
				// The band is shifted a quarter key so x maps to the nearest white-key boundary n,
				// giving id 16+n; e.g. keywidth 85, x 100: (100+21)/85 = 1, id 17, the key between
				// the first and second white keys.
				intKeySound = ((x+(keywidth/4))/keywidth + 16);
				// skip the gaps where no black key exists
				if (intKeySound != 16 && intKeySound != 19 && intKeySound != 23 && intKeySound != 26 && intKeySound != 30) {
					Log.i("Key", "Playing key number " + intKeySound);
					mSoundManager.playSound(intKeySound);						
				}
			}	
			// Counts every call, including touches above intBlackTops and on gap ids; pause saves
			// the total.
			lngNbrKeys+=1;
			
		}
    
		public void sleep(int t) {
	        try {
				Thread.sleep(t);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}

		/* processes each touch event: a move for every pointer on the screen, a down or up for the
		 * pointer that went down or up */
    public boolean onTouchEvent(MotionEvent e) {
        synchronized (mSurfaceHolder) {
        	for(int c = 0; c < e.getPointerCount(); ++c) {
        		int x = (int) e.getX(c);
        		int y = (int) e.getY(c);
        		switch (e.getAction() & MotionEvent.ACTION_MASK) {
	        		case MotionEvent.ACTION_DOWN:
	        		case MotionEvent.ACTION_POINTER_DOWN:
	        			if (c != e.getActionIndex()) break;
	        			playsound(x,y);        			
	        			if (c == 0) {
	        				mLastTouchX0 = x;
	        				mLastTouchY0 = y;
	        			}            			
	        			break;
	        		case MotionEvent.ACTION_POINTER_UP:
	        		case MotionEvent.ACTION_UP:
	        			if (c != e.getActionIndex()) break;
	        			Log.i("in", "x is " + x + " and width is " + y + mHeyZap.getHeight());
						// Bounds are exclusive on every edge; a lift on the icon border counts as
						// outside.
						if (x < (intHeyZapX+mHeyZap.getWidth())
								&& x > (intHeyZapX)
								&& y < (intHeyZapY+mHeyZap.getHeight())
								&& y > (intHeyZapY)) {
							showHeyzap();
						}
	        			else { 
	        				// mCurTouchX 0 hides the key shading in doDraw.
	        				mCurTouchX = 0; // Nothing touched so nothing showing up on key
	        			}
	        			break;
	        		case MotionEvent.ACTION_MOVE:
	        			int intSlideX = 0;
	        			// intSlideX stays 0 for every pointer but the first, so only pointer 0 replays
	        			// keys while sliding, and only after moving more than one key width from
	        			// where it last sounded; e.g. keywidth 85 needs 86 px.
	        			if (c == 0) {
	        				intSlideX = Math.abs( x - mLastTouchX0);	        			
	        			}
	        			if (intSlideX > keywidth) {	
	        				playsound(x,y);
	        				if (c == 0) {
	        					mLastTouchX0 = x;						
	        				}
	        			}
	        			break;        		
	        	}        		
	           
        	}
            return true;
        }
   	}
    	
    /** Starts the game after the splash screen. */
    private void initGame() {
        synchronized (mSurfaceHolder) {
            setState(STATE_RUNNING);
            // Leaving STATE_SPLASH here is what ends the splash screen in doDraw.
            intGameState = STATE_BET;	    	
	    }
    }
    //
    // The following are msg handler related items
    // 
    // Handle to a EventHandler instance which is used to mediate the 
    // communication between ourself and the UI thread
    private Handler handler = new Handler() {
    	
        @Override
        public void handleMessage(Message msg) {
        	
	    	// Cases switch on arg1 values 0, 4, 3 and 1; since constants share values, adding a
	    	// case such as STATE_RUNNING or STATE_PAUSE next to these would be a duplicate label
	    	// and not compile.
	    	switch (msg.arg1) {

	    	case STATE_BET:
	        	initGame();
	    		break;
	    		
		    case STATE_SPLASH:
			    initGame();
				break;
	    	case 3 :
	    		AlertshowInfo();
	    		break;
	
	    	case 1 :
	    		Heyzap();
	    		break;

			}
			}
    	
    };

	public void SplashScreen() {
		 Message progressMsg = new Message();
		 progressMsg.arg1 = STATE_SPLASH;
		 handler.sendMessageDelayed(progressMsg, 2000); 
	}
  
    public void showInfo() {
	 Message progressMsg = new Message();
	 progressMsg.arg1 = 3;
	 handler.sendMessage(progressMsg);
    }  

	public void showHeyzap() {
		 Message progressMsg = new Message();
		 progressMsg.arg1 = 1;
		 // Posting defers the intent start out of onTouchEvent, which holds the mSurfaceHolder
		 // lock.
		 handler.sendMessage(progressMsg);
	}
	
	public void dialogGetName()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

		alert.setIcon(R.drawable.icon);
		alert.setTitle("Highscore Name");
		alert.setMessage("Please choose your name for the highscore:"); 

		// Set an EditText view to get user input 
		final EditText input = new EditText(getContext());
		// populate with the most recent scored name
		if (!strUserName.equals("")) input.setText(strUserName);
	
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		  Editable value = input.getText();
		  strUserName = value.toString();
		  // The name is stored even when empty; dialogShowScores then asks for it again next time.
		  new AsyncDialogs().execute("");
		 
		  
		  }
		});
		alert.show();
	}
	
	public void dialogShowScores() {
		// check for username if not set, first dialog is user name
		if (strUserName.equals("")){
			dialogGetName();
		}
		else new AsyncDialogs().execute("");

	}

	private class AsyncDialogs extends AsyncTask<String, Void, String> { 
		protected void onPreExecute() { 
		} 

	protected void onProgressUpdate(Void... values) {

	} 

	protected String doInBackground(String... params) {
		// Run the Php

		String result = "";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("name", strUserName));

        InputStream is = null;
        //http post
        try{
                HttpClient httpclient = new DefaultHttpClient();
			    HttpPost httppost = new HttpPost(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("ScoresUrl", "http://db.sampleworks.example/blackjack.php"));
			           httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			           HttpResponse response = httpclient.execute(httppost);
			           HttpEntity entity = response.getEntity();
			           is = entity.getContent();

        }catch(Exception e){
                Log.e("log_tag", "Error in http connection "+e.toString());
        }
        //convert response to string
        try{
        		// If the request failed, is is null and the exception is caught below, leaving
        		// result empty.
        		BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
    	        StringBuilder sb = new StringBuilder();
    	        String line = null;
    	        while ((line = reader.readLine()) != null) {
    	                sb.append(line + "\n");
    	        }
    	        result=sb.toString();
        }catch(Exception e){
                Log.e("log_tag", "Error converting result "+e.toString());
        }finally{
                try{ if (is != null) is.close(); }catch(Exception e){}
        }
		//paring data
		try {
	        // First build an array list of the top names
	        ArrayList<String> array = new ArrayList<String>();		
	       
			// An empty or failed response throws JSONException here, leaving arrScores as before.
			JSONArray jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                // Wrap up into a string
                array.add("#" + json_data.getInt("rank") 
                		+ "  " + String.format("%,d",json_data.getLong("score"))
                		+ "  " + json_data.getString("name") );
			}
	        //Build an array of the values...
          arrScores = null;
          // Lines read like "#1  1,234,567  name"; the digit grouping follows the default locale.
          arrScores = array.toArray(new String[array.size()]);

		} catch(JSONException e) {
          Log.e("log_tag", "Error parsing data "+e.toString());
		}
		return null;
	} 
	
	protected void onPostExecute(String result) {
		// arrScores is kept from an earlier successful fetch, so the toast appears only if no
		// fetch has ever succeeded.
		if (arrScores != null) {
		    // create and show the alert dialog
		    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

	        alert.setIcon(R.drawable.icon);
	        alert.setTitle("Top Scores");
		    alert.setItems(arrScores, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        }
		    });
		    alert.show();
		}
		else {
			Toast.makeText(getContext(), "No Scores Found...Please try again later", Toast.LENGTH_SHORT).show();
		}

	} 
	} 

	
	private void dialogShowHelp() {
		 DialogInterface.OnClickListener dialogClickListenerInfo = new DialogInterface.OnClickListener() 
		 {
			    @Override
			    public void onClick(
						DialogInterface dialog,int which) 
				{
			    	
			    }
		 };
		 
		 new AlertDialog.Builder(getContext())
	     .setTitle("Help")
	     .setIcon(R.drawable.icon)
	     .setMessage("Touch as many balloons as possible so they don't escape!")
	     .setPositiveButton("OK", dialogClickListenerInfo)
	     .show();
	}
	public void doDelay(int iDelay) {
		long lTime = System.currentTimeMillis();
		// Busy-waits for iDelay ms, blocking the calling thread.
		while (System.currentTimeMillis()-lTime < iDelay)  {
			
		}
	}
	public void hideKeyLetters() {
		blnhideLetters = !blnhideLetters;

	}	

	void AlertshowInfo() {
	 DialogInterface.OnClickListener dialogClickListenerInfo = new DialogInterface.OnClickListener() 
	 {
		    @Override
		    public void onClick(
					DialogInterface dialog,int which) 
			{
	
				Context context = getContext(); 
		    	// The positive button has no case, so it only closes the dialog.
		    	switch (which) 
		    	{
			    	case DialogInterface.BUTTON_NEUTRAL :
					    // open the website
					    	Uri uri = Uri.parse("http://www.sampleworks.example");
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							    context.startActivity(intent);
	
					    break;
			    	case DialogInterface.BUTTON_NEGATIVE :
					    // open the market listing of other apps
					    	uri = Uri.parse("market://search?q=pub:Sampleworks");
								intent = new Intent(Intent.ACTION_VIEW, uri);
							    context.startActivity(intent);
		    	}
			}
	 };

	 new AlertDialog.Builder(getContext())
     .setTitle(" ")
     .setIcon(R.drawable.sellevo)
     .setMessage("Thank you for using Sampleworks applications.  " + "\n"
		 		+ "\n" + "Please visit us at www.sampleworks.example " 
		 		+ "and email us your feedback. Enjoy!")
     .setPositiveButton("OK", dialogClickListenerInfo)
	 .setNeutralButton("Website", dialogClickListenerInfo)
     .setNegativeButton("Other Apps", dialogClickListenerInfo)
     .show();
		
	}
	
	
	void AlertHelp() {
	    final Context mContext = getContext();
	    final Dialog dialog = new Dialog(mContext);
	    dialog.setContentView(R.layout.custom_dialog);
	    dialog.setTitle("Player Help");
	    TextView text = (TextView) dialog.findViewById(R.id.text);
	    ImageView image = (ImageView) dialog.findViewById(R.id.image);
	    // Setup a call to drop the dialog.
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();		            		                
		}});				
	    
	    image.setImageResource(R.drawable.help);
	    dialog.show();
	}

	 /**
     * Draws the keyboard and background to the provided Canvas.
     */
    private void doDraw(Canvas canvas) {
        

        if (intGameState == STATE_SPLASH) {
        	doDrawSplash(canvas);
        	return;
        }

        // Draw the background image. 
    	doDrawBackground(canvas);
    		// The note rises 10 px per frame until mCurTouchY reaches 0 or below; a touch at y 600
    		// takes 60 frames.
    		if (mCurTouchY > 0) {
    			mCurTouchY-=10;
    			doTouchKey(canvas);
    		}
    		if (mCurTouchX > 0) {
        		doDrawKeyDown(canvas);
        	}

    		if (!blnhideLetters) doDrawKeyLetter(canvas);			
			doDrawHeyzap(canvas);
			if (mMode == STATE_READY || mMode == STATE_PAUSE) 
	    		{
	    		}
	    	
	        else if (mMode == STATE_RUNNING) {
	        }
    }
	    private void doDrawKeyDown(Canvas canvas) {

            // Create out paint to use for drawing
	    	Paint mPaint = new Paint();
	        // This enables dithering.
	        mPaint.setDither(true);
	        // We need to pick a size otherwise we might risk text not fitting within the view
	        int intTextSize = keywidth;

	        mPaint.setTextSize(intTextSize);
	        mPaint.setTextAlign(Paint.Align.CENTER);
	        mPaint.setTypeface(mFace);
	        mPaint.setColor(Color.BLACK);
	    	mPaint.setAlpha(50);
            if (intKeySound < 16) {
            	// White-key shading spans from intBlackTops to the bottom of the canvas.
            	canvas.drawRect(intKeySound*keywidth-keywidth, intBlackTops, intKeySound*keywidth, mCanvasHeight, mPaint);
            }
            else if (intKeySound != 16 && intKeySound != 19 && intKeySound != 23 && intKeySound != 26 && intKeySound != 30) {
            	// A sharp is half a key wide, centered on boundary n; e.g. id 17, keywidth 85: x
            	// 64 to 106.
            	canvas.drawRect((intKeySound-16)*keywidth-keywidth/4, intBlackTops, (intKeySound-16)*keywidth+keywidth/4, intBlackBottoms, mPaint);
            }
        	
        }

	    private void doDrawHeyzap(Canvas canvas) {

		        canvas.drawBitmap(mHeyZap, intHeyZapX, intHeyZapY, null);

	    }

	    private void doDrawKeyLetter(Canvas canvas) {

	            // Create out paint to use for drawing
		    	Paint mPaint = new Paint();
		        // This enables dithering.
		        mPaint.setDither(true);
		        // We need to pick a size otherwise we might risk text not fitting within the view
		        int intTextSize = keywidth;

		        mPaint.setTextSize(intTextSize);
		        mPaint.setTextAlign(Paint.Align.CENTER);
		        mPaint.setTypeface(mFace);
		        mPaint.setColor(Color.BLACK);
	        	// Letters sit at 8/9 of the height, centered in each white key.
	        	canvas.drawText("C", keywidth/2, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("D", keywidth/2+keywidth*1, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("E", keywidth/2+keywidth*2, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("F", keywidth/2+keywidth*3, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("G", keywidth/2+keywidth*4, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("A", keywidth/2+keywidth*5, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("B", keywidth/2+keywidth*6, mCanvasHeight*8/9, mPaint);

	        	canvas.drawText("C", keywidth/2+keywidth*7, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("D", keywidth/2+keywidth*8, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("E", keywidth/2+keywidth*9, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("F", keywidth/2+keywidth*10, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("G", keywidth/2+keywidth*11, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("A", keywidth/2+keywidth*12, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("B", keywidth/2+keywidth*13, mCanvasHeight*8/9, mPaint);

	        	canvas.drawText("C", keywidth/2+keywidth*14, mCanvasHeight*8/9, mPaint);
	        	canvas.drawText("D", keywidth/2+keywidth*15, mCanvasHeight*8/9, mPaint);
		    
		    }

	    /**
	     * The note is centered on pointer 0's last down x and on the rising mCurTouchY.
	     */
	    private void doTouchKey(Canvas canvas) {

            // Create out paint to use for drawing
	    	Paint mPaint = new Paint();
	        // This enables dithering.
	        mPaint.setDither(true);
	        // We need to pick a size otherwise we might risk text not fitting within the view
	        int intTextSize = keywidth/2;

	        mPaint.setTextSize(intTextSize);
	        mPaint.setTextAlign(Paint.Align.CENTER);
	        mPaint.setTypeface(mFace);
	        mPaint.setColor(Color.BLACK);
	        // Draw the note rising above the last touched position
	        canvas.drawBitmap(mNote, mLastTouchX0 - mNote.getWidth()/2, mCurTouchY - mNote.getHeight()/2, null);
	    
	    }
	    
       /**
         * Draws the splash logo to the Canvas that is passed in.
         */
        private void doDrawSplash(Canvas canvas) {

	        // The logo's bottom edge sits on the vertical middle of the canvas.
	        canvas.drawBitmap(mSellevo, mCanvasWidth/2 - mSellevo.getWidth()/2, mCanvasHeight/2 - mSellevo.getHeight(), null);
        
        }
    
   /* End of Thread */       
    
    }
    
}
