/*
 * Draws a right-aligned numeric display. A dim row of 8s serves as unlit digits, and the value is
 * drawn in a bright colour on top, ending at the same right margin. Text size and alignment are
 * derived from the box given to the constructor.
 */
package com.taldeno.LSML;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class Tekst  {
	
	public Typeface tf = null;
	
	Paint paintt = new Paint();
	Rect r = new Rect();
	int deltaw = 0;
	int meltaw = 0;
	int bgfs = 0;
	int fs = 0;
	int bgfp;
	float leftmargin;
	float fontsize;
	float bmargin;
	String pattern = "888888888888";
   
    float left;
    float right;
    float top;
    float buttom;
    public int width;
    public int height;
    float scale;
    Singleton stn = Singleton.getInstance();
    
    /**
     * The font size is 75% of the box height, and bmargin centres the text vertically; for
     * example, height 40 gives fontsize 30 and bmargin 5. meltaw is half the space left beside a
     * row of 8s that is digits long, and bgfp is where that row starts so that it ends meltaw
     * short of right. Only buttom gets stn.offset, and only after sizing.
     */
    public Tekst(float left, float top, float right, float buttom, float scale, int digits, Typeface tf) {
    	this.tf = tf;
    	this.scale = scale;
    	this.left = stn.leftoff +left*scale;
    	this.right = stn.leftoff +right*scale;
    	this.top = top*scale;
    	this.buttom = buttom*scale;
    	this.width = (int)((right-left)*scale);
    	this.height = (int)((buttom-top)*scale);
    	
    	  fontsize = height*0.75f;
    	  bmargin = (height-fontsize)/2.0f;
    	  paintt = new Paint();
    	  paintt.setStyle(Paint.Style.FILL);
    	  paintt.setAntiAlias(true);
    	  paintt.setTypeface(tf);
    	  paintt.setTextSize(fontsize);
    	  // digits must be at most 12 here, the length of pattern at this point, and at most 15
    	  // for the substring below.
    	  paintt.getTextBounds(pattern,0,digits,r);
    	  bgfs = r.right-r.left;
    	  meltaw = (width-bgfs)/2;
    	  bgfp = (int)(this.right-bgfs-meltaw) ;
    	  pattern = "888888888888888".substring(0, digits);
    	  this.buttom = this.buttom+stn.offset;
    }
    
    public boolean isColision(MotionEvent event){
		  if ( (event.getY() > this.top ) && (event.getY() < this.buttom) && (event.getX() > this.left ) && (event.getX() < this.right)){
	    	  return true;  		 
	        }
	    return false;
	  }
    
    /**
     * The value's width is measured as a row of 8s of the same length, not from its own glyphs.
     * Its right edge therefore matches the background row whatever the digits are. s may have at
     * most 15 characters.
     */
    public void draw (Canvas c, String s){  
    	paintt.setColor(Color.argb(255,44,62,41));
		c.drawText(pattern, bgfp, buttom-bmargin, paintt);
		paintt.setColor(Color.argb(255,152,243,242));
		r = new Rect();
		paintt.getTextBounds("888888888888888",0,s.length(),r);
		fs = r.right-r.left;
		c.drawText(s, (int)right-fs-meltaw, buttom-bmargin, paintt);
	
    } 
    

}
