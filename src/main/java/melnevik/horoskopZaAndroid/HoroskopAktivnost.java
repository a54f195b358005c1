package melnevik.horoskopZaAndroid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

/**
 * Shows the daily text for one sign. It expects the extras "Znak", used as the heading label, and
 * "broj", used as the section index, from the dashboard.
 */
public class HoroskopAktivnost extends Activity {
	TextView textGlavni;
	TextView textMsg;
	TextView textPrompt;
	TextView ljubavTekst;
	TextView posaoTekst;
	TextView zdravljeTekst;
	
	private AdView adView;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        
        //ucitavnje znaka
        Bundle bundle = this.getIntent().getExtras();
        String HoroskopskiZnak = bundle.getString("Znak");
        int RedniBroj = bundle.getInt("broj");
        
        
        setContentView(R.layout.friends_layout);
        
        
     // Create the adView
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID" );

        // Lookup your LinearLayout assuming it’s been given
        // the attribute android:id="@+id/mainLayout"
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());

        Date dat = new Date();
         textGlavni = (TextView) findViewById(R.id.textNapocetku);
         ljubavTekst = (TextView) findViewById(R.id.ljbavTekst);
         posaoTekst = (TextView) findViewById(R.id.posaoTekst);
         zdravljeTekst = (TextView) findViewById(R.id.zdravljeTekst);
         
        int dan = dat.getDate();
        
        
        textGlavni.setText("MELNEVIK HOROSKOP ZA ZNAK "+HoroskopskiZnak);
        
        StringBuilder text = new StringBuilder();

		// The file is read on a thread of its own, so a slow connection does not hold up the
		// screen. The texts are set on the UI thread once the read ends.
		new Thread(new Runnable() { public void run() {
		try {
			// Files are named by day of month only, so day 7 reads 7.txt in every month.
			URL url = new URL("http://www.horoscope-data.example/AndroidHoroskop/"+ dan+".txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(url
					.openStream()));

			try {
			String str;

			// readLine strips line breaks, so the lines are joined with nothing between them.
			while ((str = in.readLine()) != null) {
				text.append(str);
			}
			} finally {
			in.close();
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}

		runOnUiThread(new Runnable() { public void run() {
		// If the read fails, the builder stays empty, all three fields show "" and a toast says so.
		if (text.length() == 0) {
			Toast.makeText(getApplicationContext(), "HOROSKOP ZA DANAS NIJE DOSTUPAN, POKUSAJTE PONOVO KASNIJE !", Toast.LENGTH_LONG).show();
		}
		String tekstZaprikaz = text.toString();
		String delovi2[] = tekstZaprikaz.split("!");
		
		// Sections are separated by "!". Element 0 is whatever comes before the first "!", so broj
		// 1 to 12 picks the sign's section. For example, "x!A!B" with broj 2 gives "B". An index
		// outside the range gives "".
		String konacno = (RedniBroj >= 0 && RedniBroj < delovi2.length) ? delovi2[RedniBroj] : "";
		
		 // uklanjanje HTML oznaka i naslova odeljaka
		 konacno = konacno.replace("<p><b>", "");
		 konacno = konacno.replace("</b></p><p>", " ");
		 konacno = konacno.replace("</p><p><b>", " ");
		 // This replacement runs last because the longer patterns above contain "</p>". Replacing
		 // it first would stop them from matching.
		 konacno = konacno.replace("</p>", " ");
		 konacno = konacno.replace("Zdravlje", "");
		 konacno = konacno.replace("Posao", "");
		 
		// Element 0 is the text before the first colon, and elements 1 to 3 are the sections in
		// file order. Missing elements become "".
		String delovi[] = konacno.split(":");
		
		
		String Ljubav = delovi.length > 1 ? delovi[1] : "";
		String Zdravlje = delovi.length > 2 ? delovi[2] : "";
		String Posao = delovi.length > 3 ? delovi[3] : "";
		
		 
		
        
        ljubavTekst.setText(Ljubav);
        posaoTekst.setText(Posao);
        zdravljeTekst.setText(Zdravlje);
		}});
		}}).start();
    }
}
