/*
 * Runs the slot game screen. onCreate sets full-screen mode, shows a splash layout, picks the ad
 * and Chartboost identifiers from the shared Singleton's amazon flag, and posts rCD. rCD loads
 * screen size, font, sounds, images and sprites into the Singleton the first time, then restores
 * saved settings. Three seconds later rSW calls secondContentView, which builds the game layout,
 * the menu dialog and the banner; ads load only after a consent lookup decides whether they are
 * non-personalized. Interstitials go through showInterstital, which needs a loaded ad, a
 * six-minute gap and a countdown to reach zero.
 */
package com.taldeno.LSML;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.chartboost.sdk.Chartboost;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class SlotActivity extends Activity implements OnTouchListener{
			
		/**
		 * Buttons of the menu dialog. This activity is their touch listener, and onTouch tells
		 * them apart by view id.
		 */
		ImageButton resume,exit,newgame;
		
        public  View mv;
        private String adId;
        private String intId;
        GamePanel gp;
        Activity act;
        
        /**
         * Shared game state. onCreate stores this activity in it as stn.act, and most settings
         * live in it.
         */
        Singleton stn = Singleton.getInstance();
        AdView adView;
        /**
         * Full-screen menu dialog. It stays null until secondContentView runs, which is why
         * onKeyDown, onBackPressed and onDestroy check it first.
         */
        Dialog dialog = null;
        boolean pressed = false;
        boolean myshowri = false;
        /**
         * Becomes true once secondContentView has built the game layout. onPause saves only after
         * that, so a pause while the splash is showing writes nothing.
         */
        boolean loaded = false;
        /**
         * Incremented in every onResume and logged there.
         */
        long pcount = 0;
        AdRequest req;
        AdRequest adRequestInter; 
        String appId ;
        String appSignature;
        String gapid = "YOUR_ADMOB_APP_ID";

         
        @Override
        
       
    	protected void onCreate(Bundle savedInstanceState) {
          
        	// The window feature is requested before super.onCreate and setContentView, because a
        	// window feature must be requested before any content is added.
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);	 
    		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.splash);
            act = this;
            stn.act = this;
         
            AppBrain.init(this);
            
            
            
            // Selects which set of Chartboost and ad unit identifiers is used. secondContentView
            // and loadads read them later.
            if (stn.amazon){
            	
            	appId = "YOUR_AMAZON_CHARTBOOST_APP_ID";
            	appSignature = "YOUR_AMAZON_CHARTBOOST_APP_SIGNATURE";
                adId = "YOUR_AMAZON_BANNER_AD_UNIT_ID";
                intId = "YOUR_AMAZON_INTERSTITIAL_AD_UNIT_ID";
            }else{
            	appId = "YOUR_CHARTBOOST_APP_ID";
            	appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
            	adId = "YOUR_BANNER_AD_UNIT_ID";
            	intId = "YOUR_INTERSTITIAL_AD_UNIT_ID";	
            }

           // The heavy loading runs later from the Handler, so onCreate returns first with the
           // splash layout set.
           okidac.post(rCD);  
           
       }
     
       /**
        * Builds the playing screen; rSW calls it 3000 ms after rCD. It adds the GamePanel to HL
        * and prepares the menu dialog, which opens later from the menu or back key. It opens help
        * on the first run, inflates the banner stub, and then starts the consent request. Ads are
        * loaded only from that request's callbacks.
        */
       void secondContentView() {
            	
        	setContentView(R.layout.main);
        	gp = new GamePanel(this,this);
        	LinearLayout HL = (LinearLayout)findViewById(R.id.HL);
        	dialog = new Dialog(SlotActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        	dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        	dialog.setContentView(R.layout.meni);
        	exit = (ImageButton)dialog.findViewById(R.id.exit);
        	exit.setOnTouchListener(this);
        	newgame = (ImageButton)dialog.findViewById(R.id.restart);
        	newgame.setOnTouchListener(this);
        	resume = (ImageButton)dialog.findViewById(R.id.resume);
        	resume.setOnTouchListener(this);
        	HL.addView(gp);
        	// On the very first run the pay table opens once by itself.
        	if (stn.infoon) {
        		stn.infoon = false;
        		help();
        	}
        
           ViewStub stub = (ViewStub) findViewById(R.id.viewStub1);
           mv = stub.inflate();
          	adView = new AdView(this);	
          	adView.setAdSize (AdSize.BANNER);
          	adView.setAdUnitId(adId);
          	((ViewGroup)mv).addView(adView);
          	
          	// Set before the consent request, so saving on pause works even if neither consent
          	// callback ever arrives.
          	loaded = true;
           
          	// npa becomes 1 (non-personalized) only when the request is in the EEA or its location
          	// is unknown and the status is UNKNOWN or NON_PERSONALIZED. Otherwise it stays 0. For
          	// example, an EEA user with PERSONALIZED status gets npa 0, and any user outside the
          	// EEA gets 0.
          	ConsentInformation.getInstance(this).
          	requestConsentInfoUpdate(new String[]{"YOUR_PUBLISHER_ID"}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.i("nse:cons", ">>>> " + consentStatus.toString());
                boolean inEea = ConsentInformation.getInstance(SlotActivity.this).isRequestLocationInEeaOrUnknown();
                int npa = 0;
                if (inEea) {
                	Log.i("nse:cons", "EU");
   
                	 if ((consentStatus == ConsentStatus.UNKNOWN) ||
                             (consentStatus == ConsentStatus.NON_PERSONALIZED)) {
                		 	Log.i("nse:cons", "nepersonifikuj");
                    		npa = 1;
                	 }
                	
                } else {
                 	Log.i("nse:cons", "NON_EU");
                }
                loadads(npa);  
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            	Log.i("nse:cons", "onFailedToUpdateConsentInfo");
            	// If the consent lookup fails, non-personalized ads are requested.
            	loadads(1);  
            }
        });
          	
        	}
  
       /**
        * Builds the banner and interstitial requests with the "npa" network extra as a string,
        * then loads both. When npa is 1 it also restricts Chartboost data collection before
        * starting Chartboost. Because this runs from the consent callbacks, Chartboost.onCreate is
        * called here and not in onCreate.
        */
       void loadads(int npa) {
    	   Log.i("nse:cons", "NPA: " + String.valueOf(npa));  
           Bundle extras = new Bundle();
           // AdMob reads an "npa" extra of "1" as a request for non-personalized ads.
           extras.putString("npa", String.valueOf(npa));
           MobileAds.initialize(this, gapid);
           req = new AdRequest.Builder().addTestDevice("9F1A4B417C9CA293963B31AA9A3144D9").addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
           adView.loadAd(req);
           adRequestInter= new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("9F1A4B417C9CA293963B31AA9A3144D9").addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            loadInterstitial();
           if (npa == 1){
        	  Chartboost.restrictDataCollection(this, true);
        	  
           }
           
           Chartboost.startWithAppId(this, appId, appSignature); 
           Chartboost.onCreate(this);

    
       }
       
        @Override
        public boolean onTouch(View v, MotionEvent event) {
        	 switch ( v.getId() ) {
             case R.id.exit:
            	 save();
            	 dialog.hide();
            	 finish();
            	 break;
        
             
			case R.id.restart:
				
				// The guard stays set until the confirmation closes: Restart, Cancel, back or a tap
				// outside clears it. The many events of one gesture therefore open only one
				// confirmation.
				if (!pressed) {
					pressed = true;
					proveraRestarta();
					// The menu hides while the restart confirmation is open.
					dialog.hide();
				}
				break;
				
				case R.id.resume:
				dialog.hide();
				break;
       }
			return false;
}
	     	 
	     	/**
	     	 * Restores mute, bet, lines, total bet, cache and the first-run flag from the
	     	 * "com.taldeno.LSML" preferences. The defaults are 1 for bet, lines and total bet,
	     	 * stn.mcache for cache, and true for first run. Mute is applied at once through
	     	 * stn.muteS.
	     	 */
	     	void load(){
	            	   
	           	SharedPreferences settings = getSharedPreferences("com.taldeno.LSML", 0);
	          	stn.mutet.pressed = settings.getBoolean("muteS", false);	
	         	stn.muteS(stn.mutet.pressed);
	        	stn.bet =  settings.getInt("bet", 1);
	        	stn.lines = settings.getInt("lines", 1 );
	        	stn.bettotal =  settings.getInt("tbet", 1);
	        	stn.cache = settings.getInt("cache", stn.mcache);
	        	stn.prekiniodbrojavanj = false;
	        	// Stays true only until the first save, because save always writes firsttimea as
	        	// false.
	        	stn.infoon = settings.getBoolean("firsttimea",true);
	        	
	           }	
	     
	     /**
	      * Writes the keys that load reads. commit writes synchronously, so on the exit path the
	      * values are stored before finish runs.
	      */
	     void save(){
	    	 Log.i("t3", "_____________________ SAVE ________________________"); 
	         SharedPreferences settings = getSharedPreferences("com.taldeno.LSML", 0);
		      SharedPreferences.Editor editor = settings.edit();
		     editor.putBoolean("firsttimea", false);
		 	 editor.putBoolean("muteS", stn.mutet.pressed);
		 	 editor.putInt("bet", stn.bet); 
		   	 editor.putInt("cache", stn.cache);
		   	 editor.putInt("lines", stn.lines);
		   	 editor.putInt("tbet", stn.bettotal);
		     editor.commit(); 	
		         
	     }
	          
	    @Override
	    protected void onStart() {
	    	super.onStart();
	    	Chartboost.onStart(this);
	    	// Asks Chartboost to cache an interstitial for the "Default" location on every start.
	    	Chartboost.cacheInterstitial("Default");
	    	
	    }

	    @Override
	    protected void onStop() {
	    	super.onStop();
	    	Chartboost.onStop(this);
	    }

	    @Override
	    protected void onResume() {
	    	super.onResume();
	    	Chartboost.onResume(this);
	    	myshowri = true;
	    	pcount++;
	    	Log.i("t3", ">>>> " + String.valueOf(myshowri));
	    	// Help and bonus set helpshown before opening their activities; returning here clears
	    	// it.
	    	stn.helpshown = false;
	    	if (adView != null) {
			    adView.resume();
			}
	    	
	    	
	    	Log.i("PC", "PC COUNT __________________________________ ");
	    	Log.i("PC", "PC COUNT __________________________________ " + String.valueOf(pcount));
			
	    }

	    @Override
	    protected void onPause() {
	    	// Saves only once the game layout exists. Pending rSB callbacks are removed so a bonus
	    	// screen is not launched while paused.
	    	if (loaded)
	    	save();
	    	okidac.removeCallbacks(rSB);
	        super.onPause();
	        Chartboost.onPause(this);
	    	if (adView != null) adView.pause();
	    }
	    


	    /**
	     * Chartboost gets the first chance to consume the key. After that, the menu key opens the
	     * menu dialog once it exists.
	     */
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	if (Chartboost.onBackPressed())
	    	    return true;
	    	else if(keyCode==KeyEvent.KEYCODE_MENU){
	    	if (dialog !=null) {
	    				dialog.show();
	    				return true;
		    }
		}
	    	 return super.onKeyDown(keyCode, event);            
	}
	    
	    /**
	     * Shows the restart confirmation. Its negative button, labelled Restart, saves the
	     * settings and then calls stn.restartgame; Cancel only clears the guard.
	     */
	    void proveraRestarta() {
	    	pressed = true;
	     	AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Are you sure? Score will be lost!")
								
						.setNegativeButton("Restart", new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				                   save();
				                   pressed=false;
				                   stn.restartgame();      
				               }
				           })
				           .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				                   pressed = false;
				               }
				           })
				           .setOnCancelListener(new DialogInterface.OnCancelListener() {
				               public void onCancel(DialogInterface dialog) {
				                   pressed = false;
				               }
				           });
						AlertDialog alert = builder.create();
					      alert.show();  
	             
	    }
	   

	    @Override
	    protected void onDestroy() {
	    	
	    	// Releases the banner, Chartboost and the menu dialog before the activity goes away.
	    	// Dismissing the dialog removes its window, which belongs to this activity.
	    	if (adView != null) {
			    adView.destroy();
			}
	    	Chartboost.onDestroy(this);
	    	if (dialog != null) dialog.dismiss();
	        super.onDestroy();
	 
	    }

	  
	    
	    @Override
	    public void onBackPressed() {
	    	// Back never leaves the activity directly. Chartboost may consume it; otherwise the
	    	// menu opens, and leaving goes through the exit button.
	    	if (Chartboost.onBackPressed())
	    		return;
	    	else if (dialog !=null) {
	    				dialog.show();
		    }
	    	}
	    
	 
	    void moregames() {
	    }
	    
	    void help() {
	    	stn.helpshown = true;
	    	Intent i =new Intent(this, Help.class);
	       	startActivity(i); 	
	    }
	    
	    void bonus() {
	    	stn.helpshown = true;
	    	Intent i =new Intent(act, Bonus.class);
	       	startActivity(i); 	
	    }
	    
	    
		@Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	        super.onWindowFocusChanged(hasFocus);
	        View v = getWindow().getDecorView();
	        // On API 19 and later, regaining focus (for example after a dialog closes) reapplies
	        // the flags that hide the status and navigation bars in sticky immersive mode.
	        if (hasFocus && Build.VERSION.SDK_INT >= 19 ) {
	            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_FULLSCREEN
	                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	        }
	    }
	    
	    
	    /**
	     * Main-thread handler for the startup chain rCD then rSW, and for rSB.
	     */
	    private Handler okidac = new Handler();
	    
	    private Runnable rCD = new Runnable()
		   {
		       
		        public void run() 
		        {
		        	
		        	// A width of 0 means the assets are not loaded in this process yet. If the
		        	// Singleton survives a relaunch, screen size, images, sounds and sprites are
		        	// kept, but settings are still reloaded.
		        	if (stn.sirina == 0.0f){
		        		Point size = velicinaEkrana();
		        		stn.sirina = size.x;
		        		stn.visinaekrana = size.y;
		        		stn.tf = Typeface.createFromAsset(getAssets(), "fonts/Digit.TTF");
		        		stn.loadZvuk(act);       	
		        		stn.loadimages(getResources());
		        		stn.initSprites();
		        	}
		        	load();
		        	// The splash stays for 3000 ms before secondContentView swaps in the game
		        	// layout.
		        	okidac.postDelayed(rSW, 3000); 
		        	
		        }
		    };
		    
		    
		    private Runnable rSW = new Runnable()
			   {
			       
			        public void run() 
			        {
			        	secondContentView();	
			        }
			       
			    }; 
		    
			private Runnable rSB = new Runnable()
			{
			       
			        public void run() 
			        {
			        	Intent i =new Intent(act, Bonus.class);
			           	startActivity(i);	
			        }
			    }; 
			      		    
	    /**
	     * Starts from the display metrics, which may leave out the system bars. On API 19 and
	     * later it calls getRealSize through reflection to overwrite them, and keeps the metrics
	     * size if that call throws.
	     */
	    public Point velicinaEkrana(){
	        Point size = new Point();
	        
	    	Display display = getWindowManager().getDefaultDisplay();
	    	DisplayMetrics outMetrics = new DisplayMetrics ();
	    	display.getMetrics(outMetrics);
	    	size.x = outMetrics.widthPixels;
	    	size.y = outMetrics.heightPixels;
	    	
	        // on API 19+ the real size (including system decorations) overrides the metrics size
	        if(  Build.VERSION.SDK_INT  >= 19){
	        try {
	            Display.class.getMethod("getRealSize", Point.class).invoke(display, size);
	        } catch (Exception e) {
	        }
	        }	
	        	return(size);
	       }
	    
	    /**
	     * Time of the last interstitial shown. mayShowInt starts true, so the first interstitial
	     * does not wait for this timer.
	     */
	    long popuptimer = System.currentTimeMillis();
    	Random rnd = new Random();
    	public boolean mayShowInt = true;

		/**
		 * 1000 × 60 × 6 = 360000 ms.
		 */
		final long _TIME_BETWEEN_INTERSTITALS = (1000 * 60) * 6; // 6min
    	
		// Interstitial ads
	    private InterstitialAd interstitial;
	    public boolean haveInterstitial = false;
	 
	    /**
	     * Countdown that runInter decrements; an interstitial shows when it reaches 0. onAdLoaded
	     * resets it to 1, so the first eligible showInterstital after each load shows the ad. For
	     * example, the count is 1 after a load, runInter decrements it to 0, and the ad shows.
	     */
	    public int interstitalDelaycount = 200; // always on start
	    
    
	    /**
	     * Posting to this handler runs the show on the main thread, whichever thread calls
	     * showInterstital.
	     */
	    Handler handler = new Handler();
	    
	    /**
	     * Each call creates a new InterstitialAd and needs adRequestInter, which loadads builds.
	     * When the ad loads, it is marked ready and the countdown is set to 1.
	     */
	    void loadInterstitial() {
	    	Log.e("nse:int", "[INT] Ucitavanje " + String.valueOf(interstitalDelaycount));
	    	interstitial = new InterstitialAd(this);
	    	interstitial.setAdUnitId(intId);
	        interstitial.loadAd(adRequestInter);
	    	interstitial.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	                Log.e("nse:", "[INT] Ucitan");
	            	haveInterstitial = true;
	            	interstitalDelaycount = 1;

	            }
	        });
	    }
	    
	 void testShouldShowInterstital() {
		 // Only turns mayShowInt back on, once 360000 ms have passed since the last show; it never
		 // turns it off.
		 long diff = System.currentTimeMillis() - popuptimer;
		 	 if (diff >= _TIME_BETWEEN_INTERSTITALS)
		 		 mayShowInt = true;
		 	Log.i("Nse:", "[SHO] " + String.valueOf(diff));
	 }
	    
	void showInterstital() {
		handler.post(runInter);
	} 
	 
	Runnable runInter = new Runnable()
    {
        public void run() 
        {
          Log.i("nse:", "Show, is loaded: " + String.valueOf(interstitalDelaycount));
          Log.i("nse:", "Show, is loaded: " + String.valueOf(mayShowInt));
          Log.i("nse:", "Show, is loaded: " + String.valueOf(haveInterstitial));
          // After a show, both flags are cleared, the timer restarts and the next ad loads. The
          // following show therefore needs a fresh load and a testShouldShowInterstital call at
          // least six minutes later.
          if (haveInterstitial && mayShowInt) {
        	  interstitalDelaycount--;
        	  if (interstitalDelaycount == 0) { 
        		  interstitial.show();
        		  mayShowInt = false;
        		  haveInterstitial = false;
        		  popuptimer = System.currentTimeMillis();
        		  loadInterstitial();
        	  }
        	}
         }
       };
   
}
