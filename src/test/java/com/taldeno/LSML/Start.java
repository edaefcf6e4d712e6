package com.taldeno.LSML;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of a start: launches the app on a 1280x768 landscape screen, lets the splash
 * and the consent check pass, writes the game screen to target/lsml-screen.png and prints what
 * the displays show. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        SlotActivity act = App.launch().get();
        View screen = act.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/lsml-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Singleton stn = Singleton.getInstance();
        System.out.println("LSML: balance " + stn.cache + ", bet " + stn.bet + ", lines " + stn.lines
                + ", total bet " + stn.bettotal + "; screen in target/lsml-screen.png");
    }
}
