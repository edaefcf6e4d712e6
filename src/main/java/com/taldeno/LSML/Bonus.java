package com.taldeno.LSML;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class Bonus extends Activity {

    Singleton stn = Singleton.getInstance();
    private Handler okidac = new Handler();
    int korak = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus);
        stn.tvtogo = (TextView) findViewById(R.id.tvtogo);
        stn.tvwin = (TextView) findViewById(R.id.tvwin);

        // bwins is indexed like vt's columns, by the run length minus one.
        stn.bonuswin = stn.bwins[stn.bonusmod - 1] * stn.bet;
        stn.btogo = stn.bonuswin;
        stn.bdobitak = 0;
        stn.prekiniodbrojavanj = false;
        // The bonus is counted into the balance in about 25 steps.
        korak = Math.max(1, stn.bonuswin / 25);
        prikazi();
        okidac.postDelayed(odbrojavanje, 500);
    }

    void prikazi() {
        stn.tvtogo.setText("BONUS " + stn.btogo);
        stn.tvwin.setText("WIN " + stn.bdobitak);
    }

    /**
     * Each step moves korak from btogo to bdobitak and the balance, with the coin sound. At the
     * end the bonus is cleared, the keys come back as collect gives them, and the game returns.
     */
    private Runnable odbrojavanje = new Runnable() {
        @Override
        public void run() {
            if (stn.btogo > 0 && !stn.prekiniodbrojavanj) {
                int d = Math.min(korak, stn.btogo);
                stn.btogo -= d;
                stn.bdobitak += d;
                stn.cache += d;
                stn.sviraj(stn.coinsound);
                prikazi();
                okidac.postDelayed(odbrojavanje, 80);
            } else {
                stn.bonustogo = false;
                stn.bonustoshow = false;
                stn.bbonus.enabled = false;
                stn.enableKey.run();
                stn.betcheck();
                okidac.postDelayed(povratak, 1500);
            }
        }
    };

    private Runnable povratak = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Back does not cut the count short, so the bonus is paid once.
     */
    @Override
    public void onBackPressed() {
    }
}
