/*
 * Represents one symbol cell on a reel. Its position comes from Singleton tables, next() moves it
 * down each frame, and when it passes the bottom it wraps to the top with a new random symbol.
 * Neighbour lookups treat each reel's sprites stn.sp[reel][0..8] as a ring of nine.
 */
package com.taldeno.LSML;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Sprite {
	 
	 
	    public Bitmap bm;
	    Singleton stn = Singleton.getInstance();
	    public int bg = 0;
	    public int tip = 0;
	    public float i, tmp;
	    public int reel = 0;
	    public float x;
	    public float y;
	    boolean win = false;
	    int pozicija;
	    
	    /**
	     * Places slot pos one row above pos × visina, so slot 0 starts above fromtop. For example,
	     * with fromtop 50 and visina 100, slot 3 sits at y 250. That y is also recorded as the
	     * breakpoint for pos.
	     */
	    public Sprite(int r, int pos) {
	        x = stn.pz[r];
	        y = stn.fromtop + (stn.visina)*pos-stn.visina;
	        reel = r;
	        tip = pos;
	        pozicija = pos;
	        stn.breakpoints[pos] = y;
	    }


	    /**
	     * While the reel spins freely (usporavanje 0), passing maximum wraps the sprite up by
	     * duzinatrake. While it slows (usporavanje 1), the sprite wraps once it is within uspeed
	     * of maximum, and the remaining distance is stored in tmpspeed.
	     */
	    public void next(){
	    
	    	y = y+stn.speed[reel];
	       
	    	if(y >= stn.maximum)
	    		{ 
	    			if(stn.usporavanje[reel] == 0){
	    				y = y-stn.duzinatrake;	
	    				stn.reelstep[reel]++;
	    				sledeciZnak();
	    			}
	    		}

	   	 	
		    if((stn.maximum -y < stn.uspeed) && ((stn.usporavanje[reel] ==1))){  		
	    			stn.tmpspeed[reel] = stn.maximum-y;
	    			y = y-stn.duzinatrake;
	    			stn.reelstep[reel]++;
	    			sledeciZnak();
	    	 
	    	}
	    }

	    int getbmp() {
	    	return(tip);
	    }
	    
	    void draw (Canvas canvas) {     
	        canvas.drawBitmap(stn.spritebg[bg],x, y, null);
	        canvas.drawBitmap(stn.slike[tip],x, y, null);
	     
	    }
	    /**
	     * For symbol 8 the background alternates between 1 and 3; for all other symbols it
	     * alternates between 1 and 2.
	     */
	    void switchbg() {
	    	if (tip == 8) {
	    		if (bg == 1){
	    			bg = 3;
	    		}else {
	    			bg = 1;
	    		}
	    	} else {	    		
	    		if (bg == 1){
	    			bg = 2;
	    		}else {
	    			bg = 1;
	    		}
	    		
	    	}
	    }
	    
	    int getPoz() {
	    	return (pozicija);
	    }
	    
	    Sprite getPrevPozSP() {
	    	if(pozicija == 0)
	    		return (stn.sp[reel][8]);
	    	else
	    		return (stn.sp[reel][pozicija-1]);
	    	
	    }
	    
	    Sprite getNextPozSP() {
	    	if(pozicija == 8)
	    		return (stn.sp[reel][0]);
	    	else
	    		return (stn.sp[reel][pozicija+1]);
	    	
	    }
	    
	    void sledeciZnak() {
	    	tip = stn.nexInt();       		
	    }
	}
