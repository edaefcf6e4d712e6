/*
 * Wraps a SoundPool and the Vibrator so callers play registered samples by their own index
 * numbers, with separate mute flags for sound and vibration. inicijalizacija must run before any
 * other call, because it creates the pool, the map and the vibrator. Samples are then registered
 * with dodajZvuk and played through the sviraj variants, which keep the stream ID in trenutno for
 * stopping.
 */
package com.taldeno.LSML;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import java.util.HashMap;

public class Zvuk {

    private HashMap<Integer, Integer> mSoundPoolMap;
    private AudioManager  mAudioManager;
    private SoundPool mSoundPool;
    private Context mContext;
    int sampleCount;
    int trenutno = 0;
    float volume;
    boolean mute = false;
    boolean vmute = false;
    int soundCount;
    Vibrator vib;

    public Zvuk(int soundCounts) {
        soundCount = soundCounts;
    }
 
    public void inicijalizacija(Context context,int streams) {
        mContext = context;
        // Allows at most streams simultaneous streams on the music stream; the final 0 is the
        // sample-rate quality argument.
        mSoundPool = new SoundPool(streams, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            // Blocks the calling thread for 300 ms before the volume is set to full.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        efektiVolume(1f);
    }
 
    public void dodajZvuk(int index, int soundID) {
        // Maps the caller's index to the sample ID returned by load. Playing an unregistered index
        // unboxes null and throws NullPointerException.
        mSoundPoolMap.put(index, mSoundPool.load(mContext, soundID, 1));
    }

    public int svirajR(int index) {
        // Resetting trenutno makes a muted call return 0 rather than the previous stream ID.
        trenutno = 0;
        if (mute == false) sviraj(index);
        return trenutno;
    }
 
    public void sviraj(int index) {
        if (mute == false) {
            // Plays at priority 1 with no loop and normal rate, using the same volume for the left
            // and right channels.
            trenutno = mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, 1f);
        }
    }

    public int svirajloop(int index) {
        trenutno = 0;
        if (mute == false) {
            // Loop -1 repeats until stop is given the returned stream ID.
            trenutno = mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, -1, 1f);
        }
        return trenutno;
    }

    public void stop(int sound) {
        // Takes a stream ID as returned by svirajR or svirajloop, not a sample index.
        mSoundPool.stop(sound);
    }
    
    public void kill(){
        mSoundPool.release();
    }

    public void efektiVolume(float vol){
        volume = vol;
    }

    public void setMute(boolean m){
        mute = m;
    }

    public void setVmute(boolean v) {
        vmute = v;
    }

    public void vibrate(int ms){
        if (vmute==false) vib.vibrate(ms);
    }

}
