/*
 * Represents a rectangular button. Its screen bounds are layout coordinates multiplied by scale
 * and shifted by the Singleton offsets. It reports touches inside itself and draws one of three
 * bitmaps by state.
 */
package com.taldeno.LSML;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

public class Taster  {

    public Bitmap bmp = null;
    public Bitmap bmpd = null; 
    public Bitmap bmpp = null; 
    public boolean enabled = true;
    public boolean pressed = false;
    
    float left;
    float right;
    float top;
    float buttom;
    public int width;
    public int height;
    float scale;
    
 
    Singleton stn = Singleton.getInstance();
    
    /**
     * x is shifted by stn.leftoff and y by stn.offset, while width and height use the unshifted
     * difference. For example, left 10, right 60, scale 2 and leftoff 5 give bounds 25 to 125 and
     * width 100.
     */
    public Taster(float left, float top, float right, float buttom, float scale) {
    	this.scale = scale;
    	this.left = stn.leftoff + left*scale;
    	this.right = stn.leftoff + right*scale;
    	this.top = top*scale+stn.offset;
    	this.buttom = buttom*scale+stn.offset;
    	this.width = (int)((right-left)*scale  )    ;
    	this.height = (int)((buttom-top)*scale)    ;
    	
   
    }
    
    public boolean isColision(MotionEvent event){
		  // The comparisons are strict, so a touch exactly on an edge misses, and a disabled
		  // button never hits.
		  if ( (event.getY() > this.top ) && (event.getY() < this.buttom) && (event.getX() > this.left ) && (event.getX() < this.right) && (enabled)) {
	    	  return true;  		 
	        }
	    return false;
	  }
    
    /**
     * Draws bmpd when disabled, bmpp when pressed, and bmp otherwise. So bmpd is needed only while
     * disabled and bmpp only while pressed.
     */
    public void draw (Canvas c){    
    	if ((enabled) && (pressed == false)) {
    		c.drawBitmap(this.bmp, this.left ,this.top, null);
    		
    	}
    	if ((enabled) && (pressed == true)) {
    		c.drawBitmap(this.bmpp, this.left ,this.top, null);
    	}
    	if (enabled == false){
    		
    	    c.drawBitmap(this.bmpd, this.left ,this.top, null);
       	}
    } 
    
    
}
