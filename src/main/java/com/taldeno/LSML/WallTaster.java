/*
 * Represents a touch area that draws one of 24 stn.wall bitmaps. The image is picked at random and
 * picked again every 15 s by a Runnable that reposts itself. Unlike Taster, its horizontal bounds
 * skip stn.leftoff, and every state draws the same image.
 */
package com.taldeno.LSML;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.Random;

public class WallTaster  {

 
    public boolean enabled = true;
    public boolean pressed = false;
    
    float left;
    float right;
    float top;
    float buttom;
    public int width;
    public int height;
    float scale;

    Random rnd = new Random();
    /**
     * img is always between 0 and 23, so stn.wall needs at least 24 entries.
     */
    int img = rnd.nextInt(24);
    
    Singleton stn = Singleton.getInstance();
   
    public WallTaster(float left, float top, float right, float buttom, float scale) {
    	this.scale = scale;
    	this.left = left*scale;
    	this.right = right*scale;
    	this.top = top*scale+stn.offset;
    	this.buttom = buttom*scale+stn.offset;
    	this.width = (int)((right-left)*scale);
    	 	this.height = (int)((buttom-top)*scale);

   
   	// The Handler uses the no-argument constructor, so a WallTaster must be built on a thread with
   	// a Looper. The first image change comes 15000 ms after construction.
   	okidac.postDelayed(promena, 15000); 
    	
   
    }
    
    public boolean isColision(MotionEvent event){
		  if ( (event.getY() > this.top ) && (event.getY() < this.buttom) && (event.getX() > this.left ) && (event.getX() < this.right)){
	    	  return true;  		 
	        }
	    return false;
	  }
    
    public void draw (Canvas c){    
    	if ((enabled) && (pressed == false)) {
    		c.drawBitmap(stn.wall[img], this.left ,this.top, null);
    		
    	}
    	if ((enabled) && (pressed == true)) {
     		c.drawBitmap(stn.wall[img], this.left ,this.top, null);
    	}
    	if (enabled == false){
   	     	c.drawBitmap(stn.wall[img], this.left ,this.top, null);
   	
       	}
    } 
  
    private Handler okidac = new Handler();
    
    private Runnable promena = new Runnable()
	   {
	        // Picks a new image and posts itself again, so the image keeps changing every 15000
	        // ms.
	        public void run() 
	        {
	        	img = rnd.nextInt(24);
	        	okidac.postDelayed(promena, 15000); 
	        	
	        }
	    }; 
    
}
