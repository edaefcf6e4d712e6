/*
 * Holds the whole state of a five-reel, nine-symbol slot machine: scaled bitmaps, on-screen keys,
 * reel sprites, sounds and the betting economy. loadimages sizes everything from the screen size,
 * loadZvuk registers the sounds, and initSprites builds the reels from the scaled symbol height.
 * startAnimation charges the bet and arms the per-reel counters that the frame loop reads.
 * stopAnimation then reads the symbols under the paylines, pays from the vt table and chooses
 * among collect, bonus or the next spin. The bet, line, collect and restart methods change cache,
 * bet, lines and bettotal between spins and enable or disable the matching keys.
 */
package com.taldeno.LSML;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import java.util.Random;

public class Singleton extends Application
{

	/**
	 * Filled lazily by getInstance.
	 */
	private static Singleton instance = null;
	/**
	 * Nine symbol bitmaps, each scaled in loadimages to ssirina by visina, one per symbol index
	 * used by rndsimb and vt.
	 */
	public Bitmap[] slike = new Bitmap[9];
	public Bitmap[] sline = new Bitmap[5];
	public Bitmap[] kov = new Bitmap[3];
	public Bitmap[] winbmp = new Bitmap[3];
	public Bitmap[] spritebg = new Bitmap[4];
	public Bitmap pozadina;
	public Bitmap wins;
	public boolean winsc = false;
	public Bitmap tmpmaska;
	public Bitmap info;
	public Bitmap maska;
	public Bitmap gover;
	public boolean govers = false;
	public final static int nr = 5;
	public final static int ns = 9;
	public final static int framerate = 33;
	/**
	 * Reel sprites indexed [reel][slot], five reels of nine slots, rebuilt by initSprites.
	 */
	public Sprite[][] sp = new Sprite[nr][ns];
	public int brojniti = 0;
	public boolean anim = false;
	public boolean lineshow = false;
	public boolean stopanim = true, startanim = false;
	public float[] speed = new float[nr];
	public float[] tmpspeed = new float[nr];
	public float speedtick = 0.0f;
	public int[] stoptick = new int[nr];
	public int[] usporavanje = new int[nr];
	public boolean[] reel = new boolean[nr];
	public int[] reelstep = new int[nr];
	public float visina = 148.0f;
	public float ssirina = 200.0f;
	public float maximum = 0;
	public float maximum_usp = 0;
	public float visinabanera = 80.0f;
	Rect rectmaska;
	Random rnd = new Random();
	/**
	 * Per-reel stop thresholds set in startAnimation, filled only from index 1 to nr, so the array
	 * has nr + 1 entries.
	 */
	int[] max = new int[nr + 1];
	int[] score = new int[5];
	public Bitmap zakrpe;
	public Bitmap[] wall = new Bitmap[24];
	public float[] breakpoints = new float[9];
	public float sirina = 0;
	public float duzinatrake = 0;
	public float uduzinatrake = 0;
	public float scale = 0;
	public float[] pz = new float[nr];
	public Rect rectd, rectg, rectl;
	int fromtop = 0;
	int minrender = 0;
	/**
	 * mspeed is the full spin speed and uspeed the slowdown step, both recomputed from visina in
	 * initSprites.
	 */
	float mspeed = 3, uspeed = 1;
	float deliocnormal = 3;
	float deliocusporavanje = 10;
	public boolean[] played = new boolean[nr];
	// Ekonomija
	public int bet = 1;
	public int maxbet = 10;
	public int win = 0;
	public int cache = 1000;
	public int mcache = 1000;
	public int lines = 1;
	public int maxlines = 5;
	public int bettotal = 1;
	boolean done = false;
	boolean triling = false;
	float offset = 0;
	float leftoff = 0;
	long pauza = 0;
	boolean winloop = false;
	int moneycounts = 0;
	int coinsound = 4;
	int[] poz = new int[nr];
	int visinaekrana;
	int umanji;
	public Typeface tf;
	int winanimsek = 0;
	boolean prekiniodbrojavanj = false;
	boolean infoon = true;
	public Paint painter = new Paint();
	/**
	 * One row per payline: [0] is the run of equal symbols from reel 0, [1] is the first symbol,
	 * [2] is the payout for that line.
	 */
	int[][] winstate = new int[nr][4];
	/**
	 * Sprites read on each payline, indexed [line][reel], filled in stopAnimation.
	 */
	Sprite[][] scores = new Sprite[nr][5];
	Zvuk player;
	boolean helpshown = false;
	boolean pokazizuto = false;
	int zvuk = 0;
	int bonusmod;
	int bonuswin = 0;
	int bonussib = 2;
	/**
	 * Shortest run from the left that pays, compared with winstate[line][0] in stopAnimation.
	 */
	int simbzadobitak = 2; // koliko je potrebno isti simbola da imas
													// kakav-takav dobitak
	int btogo = 0;
	int bdobitak = 0;
	int bonusline = 0;
	boolean bonustogo = false;
	boolean bonustoshow = false;

	/**
	 * sbp is the screen y of the scoring row, set in loadimages; a sprite whose span crosses it is
	 * the one scored on each reel.
	 */
	float sbp, sbpe;
	int sirmask, vismask;
	int reelIdx, slotIdx;

	WinAnimator winanimator;
	BonusAnimator bonusanimator;

	public boolean amazon = false;

	SlotActivity act;

	Taster spin, bone, bmax, bline, bmline, bcollect, bbonus, wboard,

	mutet;

	TextView tvtogo, tvwin;

	Tekst bettext, bettotaltext, linestext, wintext, cachetext;

	WallTaster fgame;

	Handler handler = new Handler();
	/**
	 * Posted with a 650 ms delay after a spin with neither a win nor a bonus. It makes the bet,
	 * line and spin keys usable again and keeps collect disabled.
	 */
	Runnable enableKey = new Runnable()
	{
		@Override
		public void run()
		{

			spin.enabled = true;
			bone.enabled = true;
			bmax.enabled = true;
			bline.enabled = true;
			bmline.enabled = true;
			bcollect.enabled = false;
		}
	};

	/**
	 * Expects visinaekrana, sirina and tf to be set first. Layout is designed on a 1280 by 768
	 * canvas and scaled to the screen height, unless that is too wide; the content is then
	 * centred. visina and ssirina are scaled in place, so each call multiplies them again.
	 */
	public void loadimages(Resources resources)
	{

		winanimator = new WinAnimator();
		bonusanimator = new BonusAnimator();

		// Example: a 1920x1080 screen gives scale 1.40625 and a 1800x1080 area, so leftoff = 60
		// and offset = 0.
		scale = visinaekrana / 768.0f;
		sirmask = (int) (1280.0f * scale);
		vismask = (int) (768.0f * scale);

		// Width fallback, e.g. 1600x1080: 1800 > 1600, so scale = 1.25, the area becomes 1600x960,
		// leftoff = 0 and offset = 60.
		if (sirmask > sirina)
		{
			scale = sirina / 1280.0f;
			sirmask = (int) (1280.0f * scale);
			vismask = (int) (768.0f * scale);
		}

		leftoff = (sirina - sirmask) / 2.0f;
		offset = (visinaekrana - vismask) / 2;

		visina = visina * scale;
		ssirina = ssirina * scale;
		// The column width is widened by two pixels after scaling.
		ssirina += 2;
		// Left edge of each reel column on the 1280 reference, scaled and shifted by the
		// horizontal centring margin.
		pz[0] = 89.0f * scale + leftoff;
		pz[1] = 314.0f * scale + leftoff;
		pz[2] = 539.0f * scale + leftoff;
		pz[3] = 764.0f * scale + leftoff;
		pz[4] = 990.0f * scale + leftoff;

		// Top of the reel window; minrender lies one symbol height above it.
		fromtop = (int) offset + (int) (136.0f * scale);
		minrender = (int) (fromtop - visina);
		sbp = offset + (359.0f * scale);

		BitmapFactory.Options options = new BitmapFactory.Options();
		tmpmaska = BitmapFactory.decodeResource(resources, R.drawable.maska, options);
		tmpmaska = Bitmap.createScaledBitmap(tmpmaska, sirmask, vismask, true);
		// The mask covers the full screen, not just the scaled area. Black bands reach offset plus
		// a third of a symbol into the top and bottom, so the letterbox area is filled, and the
		// scaled artwork is drawn over them at the centred origin.
		maska = Bitmap.createBitmap((int) sirina, visinaekrana, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(maska);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, sirina, offset + (visina / 3), paint);
		canvas.drawRect(0, visinaekrana - offset - (visina / 3), sirina, visinaekrana, paint);
		canvas.drawBitmap(tmpmaska, leftoff, offset, null);
		// Only the composited maska is kept; dropping this reference lets the scaled source bitmap
		// be collected.
		tmpmaska = null;

		zakrpe = BitmapFactory.decodeResource(resources, R.drawable.zakrpe, options);
		zakrpe = Bitmap.createScaledBitmap(zakrpe, sirmask, vismask, true);

		gover = BitmapFactory.decodeResource(resources, R.drawable.gameover, options);
		gover = Bitmap.createScaledBitmap(gover, sirmask, vismask, true);

		sline[0] = BitmapFactory.decodeResource(resources, R.drawable.laa, options);
		sline[0] = Bitmap.createScaledBitmap(sline[0], sirmask, vismask, true);
		sline[1] = BitmapFactory.decodeResource(resources, R.drawable.lab, options);
		sline[1] = Bitmap.createScaledBitmap(sline[1], sirmask, vismask, true);
		sline[2] = BitmapFactory.decodeResource(resources, R.drawable.lac, options);
		sline[2] = Bitmap.createScaledBitmap(sline[2], sirmask, vismask, true);
		sline[3] = BitmapFactory.decodeResource(resources, R.drawable.lad, options);
		sline[3] = Bitmap.createScaledBitmap(sline[3], sirmask, vismask, true);
		sline[4] = BitmapFactory.decodeResource(resources, R.drawable.lae, options);
		sline[4] = Bitmap.createScaledBitmap(sline[4], sirmask, vismask, true);

		// Symbols are decoded without the shared options and scaled to one reel cell.
		slike[0] = BitmapFactory.decodeResource(resources, R.drawable.a);
		slike[0] = Bitmap.createScaledBitmap(slike[0], (int) ssirina, (int) visina, true);
		slike[1] = BitmapFactory.decodeResource(resources, R.drawable.b);
		slike[1] = Bitmap.createScaledBitmap(slike[1], (int) ssirina, (int) visina, true);
		slike[2] = BitmapFactory.decodeResource(resources, R.drawable.c);
		slike[2] = Bitmap.createScaledBitmap(slike[2], (int) ssirina, (int) visina, true);
		slike[3] = BitmapFactory.decodeResource(resources, R.drawable.d);
		slike[3] = Bitmap.createScaledBitmap(slike[3], (int) ssirina, (int) visina, true);
		slike[4] = BitmapFactory.decodeResource(resources, R.drawable.e);
		slike[4] = Bitmap.createScaledBitmap(slike[4], (int) ssirina, (int) visina, true);
		slike[5] = BitmapFactory.decodeResource(resources, R.drawable.f);
		slike[5] = Bitmap.createScaledBitmap(slike[5], (int) ssirina, (int) visina, true);
		slike[6] = BitmapFactory.decodeResource(resources, R.drawable.g);
		slike[6] = Bitmap.createScaledBitmap(slike[6], (int) ssirina, (int) visina, true);
		slike[7] = BitmapFactory.decodeResource(resources, R.drawable.h);
		slike[7] = Bitmap.createScaledBitmap(slike[7], (int) ssirina, (int) visina, true);
		slike[8] = BitmapFactory.decodeResource(resources, R.drawable.i);
		slike[8] = Bitmap.createScaledBitmap(slike[8], (int) ssirina, (int) visina, true);

		spritebg[0] = BitmapFactory.decodeResource(resources, R.drawable.ba);
		spritebg[0] = Bitmap.createScaledBitmap(spritebg[0], (int) ssirina, (int) visina, true);
		spritebg[1] = BitmapFactory.decodeResource(resources, R.drawable.bb);
		spritebg[1] = Bitmap.createScaledBitmap(spritebg[1], (int) ssirina, (int) visina, true);
		spritebg[2] = BitmapFactory.decodeResource(resources, R.drawable.bc);
		spritebg[2] = Bitmap.createScaledBitmap(spritebg[2], (int) ssirina, (int) visina, true);
		spritebg[3] = BitmapFactory.decodeResource(resources, R.drawable.bd);
		spritebg[3] = Bitmap.createScaledBitmap(spritebg[3], (int) ssirina, (int) visina, true);

		// Key rectangles are given on the 1280x768 reference with the scale; the bitmaps are then
		// resized to the width and height each Taster exposes.
		bone = new Taster(90, 684, 242, 749, scale);
		bone.bmp = BitmapFactory.decodeResource(resources, R.drawable.beta);
		bone.bmp = Bitmap.createScaledBitmap(bone.bmp, bone.width, bone.height, true);
		bone.bmpd = BitmapFactory.decodeResource(resources, R.drawable.betad);
		bone.bmpd = Bitmap.createScaledBitmap(bone.bmpd, bone.width, bone.height, true);
		bone.bmpp = BitmapFactory.decodeResource(resources, R.drawable.beta);
		bone.bmpp = Bitmap.createScaledBitmap(bone.bmpp, bone.width, bone.height, true);

		bmax = new Taster(262, 684, 414, 749, scale);
		bmax.bmp = BitmapFactory.decodeResource(resources, R.drawable.betmax);
		bmax.bmp = Bitmap.createScaledBitmap(bmax.bmp, bmax.width, bmax.height, true);
		bmax.bmpd = BitmapFactory.decodeResource(resources, R.drawable.betmaxd);
		bmax.bmpd = Bitmap.createScaledBitmap(bmax.bmpd, bmax.width, bmax.height, true);
		bmax.bmpp = BitmapFactory.decodeResource(resources, R.drawable.betmax);
		bmax.bmpp = Bitmap.createScaledBitmap(bmax.bmpp, bmax.width, bmax.height, true);

		bline = new Taster(434, 684, 586, 749, scale);
		bline.bmp = BitmapFactory.decodeResource(resources, R.drawable.lines);
		bline.bmp = Bitmap.createScaledBitmap(bline.bmp, bline.width, bline.height, true);
		bline.bmpd = BitmapFactory.decodeResource(resources, R.drawable.linesd);
		bline.bmpd = Bitmap.createScaledBitmap(bline.bmpd, bline.width, bline.height, true);
		bline.bmpp = BitmapFactory.decodeResource(resources, R.drawable.lines);
		bline.bmpp = Bitmap.createScaledBitmap(bline.bmpp, bline.width, bline.height, true);

		bmline = new Taster(606, 684, 758, 749, scale);
		bmline.bmp = BitmapFactory.decodeResource(resources, R.drawable.mlines);
		bmline.bmp = Bitmap.createScaledBitmap(bmline.bmp, bmline.width, bmline.height, true);
		bmline.bmpd = BitmapFactory.decodeResource(resources, R.drawable.mlinesd);
		bmline.bmpd = Bitmap.createScaledBitmap(bmline.bmpd, bmline.width, bmline.height, true);
		bmline.bmpp = BitmapFactory.decodeResource(resources, R.drawable.mlines);
		bmline.bmpp = Bitmap.createScaledBitmap(bmline.bmpp, bmline.width, bmline.height, true);

		spin = new Taster(962, 684, 1190, 749, scale);
		spin.bmp = BitmapFactory.decodeResource(resources, R.drawable.spin);
		spin.bmp = Bitmap.createScaledBitmap(spin.bmp, spin.width, spin.height, true);
		spin.bmpd = BitmapFactory.decodeResource(resources, R.drawable.spind);
		spin.bmpd = Bitmap.createScaledBitmap(spin.bmpd, spin.width, spin.height, true);
		spin.bmpp = BitmapFactory.decodeResource(resources, R.drawable.spin);
		spin.bmpp = Bitmap.createScaledBitmap(spin.bmpp, spin.width, spin.height, true);

		// Collect and bonus use the same rectangle as spin and are resized to spin's size, so they
		// take its place on screen; both start disabled.
		bcollect = new Taster(962, 684, 1190, 749, scale);
		bcollect.bmp = BitmapFactory.decodeResource(resources, R.drawable.collect);
		bcollect.bmp = Bitmap.createScaledBitmap(bcollect.bmp, spin.width, spin.height, true);
		bcollect.bmpd = BitmapFactory.decodeResource(resources, R.drawable.collected);
		bcollect.bmpd = Bitmap.createScaledBitmap(bcollect.bmpd, spin.width, spin.height, true);
		bcollect.bmpp = BitmapFactory.decodeResource(resources, R.drawable.collected);
		bcollect.bmpp = Bitmap.createScaledBitmap(bcollect.bmpp, spin.width, spin.height, true);

		bcollect.enabled = false;

		bbonus = new Taster(962, 684, 1190, 749, scale);
		bbonus.bmp = BitmapFactory.decodeResource(resources, R.drawable.bonus);
		bbonus.bmp = Bitmap.createScaledBitmap(bbonus.bmp, spin.width, spin.height, true);
		bbonus.bmpd = BitmapFactory.decodeResource(resources, R.drawable.collected);
		bbonus.bmpd = Bitmap.createScaledBitmap(bbonus.bmpd, spin.width, spin.height, true);
		bbonus.bmpp = BitmapFactory.decodeResource(resources, R.drawable.collected);
		bbonus.bmpp = Bitmap.createScaledBitmap(bbonus.bmpp, spin.width, spin.height, true);

		bbonus.enabled = false;

		mutet = new Taster(1180, 0, 1280, 140, scale);
		mutet.bmp = BitmapFactory.decodeResource(resources, R.drawable.nota);
		mutet.bmp = Bitmap.createScaledBitmap(mutet.bmp, mutet.width, mutet.height, true);
		mutet.bmpd = BitmapFactory.decodeResource(resources, R.drawable.notad);
		mutet.bmpd = Bitmap.createScaledBitmap(mutet.bmpd, mutet.width, mutet.height, true);
		mutet.bmpp = BitmapFactory.decodeResource(resources, R.drawable.notad);
		mutet.bmpp = Bitmap.createScaledBitmap(mutet.bmpp, mutet.width, mutet.height, true);

		wboard = new Taster(0, 0, 100, 140, scale);
		wboard.bmp = BitmapFactory.decodeResource(resources, R.drawable.winboard);
		wboard.bmp = Bitmap.createScaledBitmap(wboard.bmp, wboard.width, wboard.height, true);
		wboard.bmpd = BitmapFactory.decodeResource(resources, R.drawable.winboard);
		wboard.bmpd = Bitmap.createScaledBitmap(wboard.bmpd, wboard.width, wboard.height, true);
		wboard.bmpp = BitmapFactory.decodeResource(resources, R.drawable.winboard);
		wboard.bmpp = Bitmap.createScaledBitmap(wboard.bmpp, wboard.width, wboard.height, true);

		// These three bitmaps are copied at their resource size with no scaling.
		kov[0] = Bitmap.createBitmap(BitmapFactory.decodeResource(resources, R.drawable.cha));
		kov[1] = Bitmap.createBitmap(BitmapFactory.decodeResource(resources, R.drawable.chb));
		kov[2] = Bitmap.createBitmap(BitmapFactory.decodeResource(resources, R.drawable.chc));

		bettext = new Tekst(127, 616, 195, 671, scale, 2, tf);

		bettotaltext = new Tekst(290, 616, 383, 671, scale, 3, tf);

		linestext = new Tekst(472, 616, 540, 671, scale, 2, tf);

		wintext = new Tekst(782, 616, 940, 671, scale, 6, tf);

		cachetext = new Tekst(955, 616, 1180, 671, scale, 9, tf);

		// Spans the scaled area starting at the vertical offset.
		rectmaska = new Rect(0, (int) offset, sirmask, vismask);

	}

	/**
	 * Creates the Zvuk player and registers nine sounds under ids 1 to 9. sviraj takes these ids;
	 * for example 6 is the spin sound, 7 is the refusal sound and 5 is played on collect.
	 */
	public void loadZvuk(Context context)
	{

		player = new Zvuk(3);
		player.inicijalizacija(context, 10);
		player.dodajZvuk(1, R.raw.klaka);
		player.dodajZvuk(2, R.raw.dobitak);
		player.dodajZvuk(3, R.raw.smallwin);
		player.dodajZvuk(4, R.raw.na);
		player.dodajZvuk(5, R.raw.nb);
		player.dodajZvuk(6, R.raw.spin);
		player.dodajZvuk(7, R.raw.wrong);
		player.dodajZvuk(8, R.raw.dobitakb);
		player.dodajZvuk(9, R.raw.dobitakc);

	}

	public void sviraj(int redniBrojZvuka)
	{
		player.svirajR(redniBrojZvuka);
	}

	public void muteS(boolean mutea)
	{
		player.setMute(mutea);
	}

	/**
	 * Run after loadimages so that speeds and strip length use the scaled visina.
	 */
	public void initSprites()
	{
		int i = 0, j = 0;
		for (i = 0; i < nr; i++)
			for (j = 0; j < ns; j++)
				sp[i][j] = new Sprite(i, j);
		// With visina 208.125 (scale 1.40625), mspeed is 69.375 and uspeed is truncated to 20.
		mspeed = visina / deliocnormal;
		uspeed = (int) (visina / deliocusporavanje);
		i = 0;
		// Strip length and lower bound come from reel 0 only: the span from the first to the ninth
		// sprite plus one symbol height.
		duzinatrake = (int) (sp[i][8].y - sp[i][0].y + visina);
		maximum = sp[i][8].y + visina;
	}

	/**
	 * Starts a spin. It reseeds the generator, draws staggered stop thresholds, resets the speed
	 * and counters of all five reels, releases and disables the bet keys and takes the stake from
	 * cache.
	 */
	public void startAnimation()
	{
		act.testShouldShowInterstital();

		rnd.setSeed(System.currentTimeMillis());
		winanimator.stop();
		// Each later reel gets a larger threshold: reel 1 gets 14..22, the next three add 2..4
		// each and the last adds 3..5, so max[5] falls between 23 and 39 and the reels stop left
		// to right.
		max[1] = 14 + rnd.nextInt(9);
		max[2] = max[1] + 2 + rnd.nextInt(3);
		max[3] = max[2] + 2 + rnd.nextInt(3);
		max[4] = max[3] + 2 + rnd.nextInt(3);
		max[5] = max[4] + 3 + rnd.nextInt(3);

		sviraj(6);
		pokazizuto = false;
		speed[4] = mspeed;
		speed[3] = mspeed;
		speed[2] = mspeed;
		speed[1] = mspeed;
		speed[0] = mspeed;
		tmpspeed[4] = mspeed;
		tmpspeed[3] = mspeed;
		tmpspeed[2] = mspeed;
		tmpspeed[1] = mspeed;
		tmpspeed[0] = mspeed;
		spin.pressed = false;
		bone.pressed = false;
		bmax.pressed = false;
		bline.pressed = false;
		bmline.pressed = false;
		spin.enabled = false;
		bone.enabled = false;
		bmax.enabled = false;
		bline.enabled = false;
		bmline.enabled = false;

		// The stake is charged up front; cache can reach zero here, and proveraGaveOver checks
		// that after the spin.
		cache = cache - bettotal;
		win = 0;

		reelstep[0] = 0;
		reelstep[1] = 0;
		reelstep[2] = 0;
		reelstep[3] = 0;
		reelstep[4] = 0;
		usporavanje[4] = 0;
		usporavanje[3] = 0;
		usporavanje[2] = 0;
		usporavanje[1] = 0;
		usporavanje[0] = 0;
		stoptick[4] = 0;
		stoptick[3] = 0;
		stoptick[2] = 0;
		stoptick[1] = 0;
		stoptick[0] = 0;

		played[0] = false;
		played[1] = false;
		played[2] = false;
		played[3] = false;
		played[4] = false;

		// stopanim false and startanim true mark the spin as started for the code that reads these
		// flags.
		stopanim = false;
		startanim = true;

	}

	/**
	 * Returns the economy to its starting values. It rebuilds the sprites, clears game over and
	 * re-enables every bet key.
	 */
	public void restartgame()
	{
		// Set so that a running count is interrupted.
		prekiniodbrojavanj = true;
		win = 0;
		bet = 1;
		cache = mcache;
		lines = 1;
		bettotal = 1;
		speedtick = 0.0f;
		startanim = false;
		stopanim = false;
		anim = false;
		initSprites();
		govers = false;

		spin.enabled = true;
		bone.enabled = true;
		bmax.enabled = true;
		bline.enabled = true;
		bmline.enabled = true;
		bcollect.pressed = true;
	}

	/**
	 * Symbol draw table of 50 entries. nexInt picks an entry uniformly, so each symbol's chance is
	 * its count over 50: symbol 2 appears once (1/50) and symbol 1 eleven times (11/50).
	 */
	int[] rndsimb = { 2, 6, 6, 5, 5, 5, 4, 4, 4, 4, 7, 7, 7, 7, 7, 3, 3, 3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 8, 8, 8, 8, 8, };

	public int nexInt()
	{
		int idx = rnd.nextInt(rndsimb.length);
		return rndsimb[idx];
	}

	/**
	 * Settles a finished spin. It reads the five paylines, counts matching runs from the left,
	 * sums payouts for the first lines paylines and then either shows a win, queues a bonus or
	 * readies the next spin.
	 */
	public void stopAnimation()
	{
		for (int i = 0; i < 6; i++)
			printit("pozicije", "Pozicija: " + String.valueOf(sp[4][i].y));
		speedtick = 0.0f;
		startanim = false;
		stopanim = false;
		anim = false;

		printit("te1", "##################################");
		printit("te1", "##################################");

		printit("te1", "Reels");
		for (int i = 0; i < nr; i++)
			printit("te1", "real1 " + String.valueOf(sp[i][0].tip) + " " + String.valueOf(sp[i][1].tip) + " " + String.valueOf(sp[i][2].tip) + " " + String.valueOf(sp[i][3].tip) + " " + String.valueOf(sp[i][4].tip) + " " + String.valueOf(sp[i][5].tip)
					+ " " + String.valueOf(sp[i][6].tip));

		// postavljanje sprajtova koji se nalaze iza linije
		for (reelIdx = 0; reelIdx < nr; reelIdx++)
			for (slotIdx = 0; slotIdx < ns; slotIdx++)
			{
				// Takes the sprite whose vertical span contains sbp; if none crosses it on a reel,
				// that reel's previous entry in scores[0] is kept.
				if (sp[reelIdx][slotIdx].y < sbp && sp[reelIdx][slotIdx].y + visina >= sbp)
				{
					scores[0][reelIdx] = sp[reelIdx][slotIdx];
				}
			}
		// S1 - prethodni simboli
		scores[1][0] = scores[0][0].getPrevPozSP();
		scores[1][1] = scores[0][1].getPrevPozSP();
		scores[1][2] = scores[0][2].getPrevPozSP();
		scores[1][3] = scores[0][3].getPrevPozSP();
		scores[1][4] = scores[0][4].getPrevPozSP();
		// S2 - sledeci simboli
		scores[2][0] = scores[0][0].getNextPozSP();
		scores[2][1] = scores[0][1].getNextPozSP();
		scores[2][2] = scores[0][2].getNextPozSP();
		scores[2][3] = scores[0][3].getNextPozSP();
		scores[2][4] = scores[0][4].getNextPozSP();
		// S3 - cik-cak
		scores[3][0] = scores[1][0];
		scores[3][1] = scores[0][1];
		scores[3][2] = scores[2][2];
		scores[3][3] = scores[0][3];
		scores[3][4] = scores[1][4];
		// S4 - obrnuti cik-cak
		scores[4][0] = scores[2][0];
		scores[4][1] = scores[0][1];
		scores[4][2] = scores[1][2];
		scores[4][3] = scores[0][3];
		scores[4][4] = scores[2][4];

		printit("te1", "Lines");
		// provera linija
		for (int i = 0; i < nr; i++)
			printit("te1", "real1 " + String.valueOf(scores[i][0].tip) + " " + String.valueOf(scores[i][1].tip) + " " + String.valueOf(scores[i][2].tip) + " " + String.valueOf(scores[i][3].tip) + " " + String.valueOf(scores[i][4].tip)

			);

		// broj istih simbola od pocetka svake linije
		for (int line = 0; line < 5; line++)
		{
			// The run stops at the first differing reel. For example, symbols 3,3,5,3,3 give a run
			// of 2, not 4.
			winstate[line][0] = 1;
			winstate[line][1] = scores[line][0].tip;
			winstate[line][2] = 0;
			for (int slot = 1; slot < nr; slot++)
				if (scores[line][0].tip == scores[line][slot].tip)
					winstate[line][0]++;
				else
					break;
		}

		zvuk = 0;
		// zvuk is the longest run over all five lines, not only the ones bet on; it only picks the
		// win sound below.
		for (int i = 0; i < 5; i++)
		{
			if (winstate[i][0] > zvuk)
				zvuk = winstate[i][0];
		}
		win = 0;
		// Only the first lines paylines pay. Example: a run of 3 of symbol 2 at bet 2 pays
		// vt[2][2] * 2 = 200; a run of 1 stays 0 because it is below simbzadobitak.
		for (reelIdx = 0; reelIdx < lines; reelIdx++)
		{
			printit("te1", " >>>>>> " + String.valueOf(winstate[reelIdx][1]) + "   " + String.valueOf(winstate[reelIdx][0]));
			if (winstate[reelIdx][0] >= simbzadobitak)
				winstate[reelIdx][2] = vt[winstate[reelIdx][1]][winstate[reelIdx][0] - 1] * bet; // koliko
																									// dobije
																									// ova
																									// linija
			win += winstate[reelIdx][2];
		}
		if (win > 0)
			pokazizuto = true;

		bonusmod = 0;
		bonusline = 0;
		for (reelIdx = lines - 1; reelIdx >= 0; reelIdx--)
		{
			if (winstate[reelIdx][1] == 8 && winstate[reelIdx][0] > bonusmod && winstate[reelIdx][0] >= bonussib)
			{
				bonusmod = winstate[reelIdx][0];
				bonusline = reelIdx;
			}
		}
		if (bonusmod > 0)
			bonustogo = true;

		printit("Score", "##### WINS #####");
		printit("Score", String.valueOf(bonusmod));

		if (win > 0)
		{
			printit("gmov", "================== WIN ===================");
			// Runs of 2 to 5 map to sound ids 3, 2, 8 and 9; shorter runs play nothing.
			switch (zvuk)
			{
				case 0:
					break;
				case 1:
					break;
				case 2:
					sviraj(3);
					break;
				case 3:
					sviraj(2);
					break;
				case 4:
					sviraj(8);
					break;
				case 5:
					sviraj(9);
					break;
				default:
					break;
			}
			// A win hands control to collect: the collect key replaces spin until it is pressed,
			// and any bonus waits for collect.
			bcollect.enabled = true;
			bcollect.pressed = false;

			printit("gmov", "================== WIN ===================");
			winanimator.start();
		}
		else if (bonustogo)
		{
			// A bonus shows at once only when nothing was won; otherwise collect starts it.
			if (win == 0)
			{
				bbonus.enabled = true;
				bonustoshow = true;
				bonusanimator.start(bonusline);
			}
			printit("gmov", "================== BONuS ===================");
			printit("gmov", "================== BONuS ===================");
		}
		else
		{
			// No win and no bonus: the game ends if money ran out, the stake is lowered if it no
			// longer fits, and the keys come back after 650 ms.
			proveraGaveOver();
			betcheck();

			act.showInterstital();
			handler.postDelayed(enableKey, 650);

		}

	}

	/**
	 * Ends the game only when cache is zero or negative and the spin won nothing.
	 */
	void proveraGaveOver()
	{
		if (cache <= 0)
		{
			if (win == 0)
			{
				printit("gmov", "================== GAME OVER ===================");
				govers = true;
			}
		}
	}

	void betcheck()
	{
		if (bettotal > cache)
		{
			bet = 1;
			lines = 1;
			bettotal = 1;
		}

	}

	/**
	 * Banks the pending win. It then either starts the queued bonus or re-enables the bet keys and
	 * checks the stake against the new balance.
	 */
	void collect()
	{
		cache = cache + win;
		win = 0;
		winanimator.stop();
		sviraj(5);
		if (bonustogo)
		{
			bcollect.enabled = false;
			bbonus.enabled = true;
			bonustoshow = true;
			bonusanimator.start(bonusline);
		}
		else
		{
			spin.enabled = true;
			bone.enabled = true;
			bmax.enabled = true;
			bline.enabled = true;
			bmline.enabled = true;
			bcollect.enabled = false;
			betcheck();
		}

	}

	public void addBet()
	{
		int tbet = bet;
		int tbettotal = bettotal;

		if (bet == maxbet || bet == cache)
			bet = 1;
		else
			bet += 1;

		bettotal = bet * lines;
		if (bettotal > cache)
		{
			bet = tbet;
			bettotal = tbettotal;
			sviraj(7);
		}
	}

	/**
	 * Toggles bet between 1 and maxbet, with the same rollback when the stake exceeds cache.
	 */
	public void maxBet()
	{
		int tbet = bet;
		int tbettotal = bettotal;
		if (bet == maxbet || bet == cache)
			bet = 1;
		else
			bet = maxbet;

		bettotal = bet * lines;
		if (bettotal > cache)
		{
			bet = tbet;
			bettotal = tbettotal;
			sviraj(7);
		}
	}

	/**
	 * Moves lines up by one, wrapping after maxlines, and shows the paylines for 1200 ms. Removing
	 * the pending callback first restarts that timer on repeated taps. The lines are shown even
	 * when the change is rolled back.
	 */
	public void addLine()
	{
		int tlines = lines;
		int tbettotal = bettotal;

		if (lines == maxlines)
			lines = 1;
		else
			lines++;
		okidac.removeCallbacks(ls);
		okidac.postDelayed(ls, 1200);
		lineshow = true;

		bettotal = bet * lines;
		if (bettotal > cache)
		{
			bettotal = tbettotal;
			lines = tlines;
			sviraj(7);
		}
	}

	/**
	 * Toggles lines between 1 and maxlines, with the same display timer and rollback as addLine.
	 */
	public void maxLines()
	{
		int tlines = lines;
		int tbettotal = bettotal;

		if (lines == maxlines)
			lines = 1;
		else
			lines = maxlines;
		okidac.removeCallbacks(ls);
		okidac.postDelayed(ls, 1200);
		lineshow = true;

		bettotal = bet * lines;
		if (bettotal > cache)
		{
			bettotal = tbettotal;
			lines = tlines;
			sviraj(7);
		}
	}

	/**
	 * Row is the symbol index and column is the run length minus one, multiplied by bet in
	 * stopAnimation. Row 8, the bonus symbol, pays nothing directly.
	 */
	int[][] vt =
	// isplate po simbolu i broju istih simbola
	{ { 0, 1, 30, 300, 3000 }, { 0, 1, 20, 200, 2000 }, { 0, 10, 100, 1000, 10000 }, { 0, 1, 35, 350, 3500 }, { 0, 3, 50, 500, 5000 }, { 0, 3, 60, 600, 6000 }, { 0, 5, 80, 800, 8000 }, { 0, 1, 40, 400, 4000 }, { 0, 0, 0, 0, 0 } };

	int[] bwins =
	{ 1, 10, 30, 100, 500 };

	private Handler okidac = new Handler();
	private Handler okidaca = new Handler();
	/**
	 * Hides the payline display that addLine and maxLines turn on.
	 */
	private Runnable ls = new Runnable()
	{
		@Override
		public void run()
		{

			lineshow = false;
		}
	};

	/**
	 * Creates the shared object on the first call and returns that same object afterwards.
	 */
	static public Singleton getInstance()
	{
		if (instance == null)
		{
			instance = new Singleton();
		}
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

	}

	/**
	 * Writes to the Android log at info level, with title as the tag.
	 */
	void printit(String title, String content)
	{
		Log.i(title, content);
	}

}
