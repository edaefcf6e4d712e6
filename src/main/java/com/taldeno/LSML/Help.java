/*
 * Builds the pay table in code, with no layout file. A ScrollView holds a vertical list with one
 * row for each of the ns symbols. Each row shows the symbol's bitmap from slike and one line of
 * text with what 2, 3, 4 and 5 in a row pay.
 */
package com.taldeno.LSML;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Help extends Activity {

    Singleton stn = Singleton.getInstance();

    /**
     * The pay table: symbols 0..7 with what 2, 3, 4 and 5 in a row pay per bet (vt), and the bonus
     * symbol 8 with the bonus that 2, 3, 4 and 5 give at the current bet (bwins).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout tabela = new LinearLayout(this);
        tabela.setOrientation(LinearLayout.VERTICAL);
        tabela.setBackgroundColor(Color.BLACK);
        for (int i = 0; i < Singleton.ns; i++) {
            LinearLayout red = new LinearLayout(this);
            red.setGravity(Gravity.CENTER_VERTICAL);
            ImageView slika = new ImageView(this);
            slika.setImageBitmap(stn.slike[i]);
            red.addView(slika);
            TextView isplate = new TextView(this);
            isplate.setTextColor(Color.WHITE);
            isplate.setTextSize(28);
            String tekst = (i == 8) ? "BONUS " : "";
            for (int n = 2; n <= 5; n++) {
                // Column n - 1 holds a run of n, so only columns 1 to 4 are read. Row 8 is scaled
                // by the current bet while the others show vt as it is; at bet 2, a bwins[1] of 10
                // is shown as 20.
                int isplata = (i == 8) ? stn.bwins[n - 1] * stn.bet : stn.vt[i][n - 1];
                tekst += "   " + n + " x: " + isplata;
            }
            isplate.setText(tekst);
            red.addView(isplate);
            tabela.addView(red);
        }
        ScrollView sv = new ScrollView(this);
        sv.addView(tabela);
        setContentView(sv);
    }
}
