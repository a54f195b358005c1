/*
 * Builds the sign-picker screen. It adds a banner ad, shows two hint toasts on the first start
 * only, writes today's date into a header, and wires twelve buttons. Each button opens
 * HoroskopAktivnost with a sign name under "Znak" and a number from 1 to 12 under "broj".
 * HoroskopAktivnost uses the name as its title and the number to pick a piece of the downloaded
 * daily text. When isOnline finds no connected network, the header asks the user to enable
 * internet and all twelve buttons are hidden, so no click reaches the listeners wired later.
 */
package melnevik.horoskopZaAndroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Date;

public class AndroidDashboardDesignActivity extends Activity {
    
	/**
	 * Header view; it ends up holding either the date line or, when offline, the request to enable
	 * internet.
	 */
	TextView datum;
	/**
	 * The banner is created in code and appended to mainLayout rather than declared in the layout.
	 */
	private AdView adView;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before every findViewById below, or the lookups find nothing and the calls
        // on the results throw.
        setContentView(R.layout.dashboard_layout);
        
        
        
        
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID" );

        // Lookup your LinearLayout assuming it’s been given
        // the attribute android:id="@+id/mainLayout"
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
        
        
        // The value defaults to 1 when it was never stored, so the hints appear on the first
        // creation. Once 0 is written below they do not appear again, since getPreferences keeps a
        // file private to this activity.
        int brojPopup = this.getPreferences(MODE_PRIVATE).getInt("brojPopup", 1);
        if(brojPopup == 1)
        {
        TextView textview = new TextView(getBaseContext()) ;
        textview.setText("Izaberte svoj znak");
        textview.setBackgroundColor(Color.WHITE);
        textview.setTextColor(Color.BLACK);
        textview.setPadding(15, 15, 15, 15);
        // This builds a Toast with its own TextView instead of using makeText, so the white
        // background and black text can be set.
        Toast toast = new Toast(getBaseContext());
        toast.setView(textview);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The toast is centered, then moved 10 pixels right and 10 pixels down from the center.
        toast.setGravity(Gravity.CENTER, 10, 10);
        
        toast.show();
        
        TextView textview1 = new TextView(getBaseContext()) ;
        textview1.setText("u zavisnosti od brzine interet konekcije sačekajte par sekundi da bi ste videli Vaš horskop");
        textview1.setBackgroundColor(Color.WHITE);
        textview1.setTextColor(Color.BLACK);
        textview1.setPadding(15, 15, 15, 15);
        Toast toast1 = new Toast(getBaseContext());
        toast1.setView(textview1);
        toast1.setDuration(Toast.LENGTH_LONG);
        toast1.setGravity(Gravity.CENTER, 10, 10);
        
        // Toasts are queued, so this long hint about waiting for the connection appears only after
        // the short one ends.
        toast1.show();
		
		// commit writes synchronously. Without storing 0, the hints would repeat on every
		// creation, including recreation after a rotation.
		this.getPreferences(MODE_PRIVATE).edit().putInt("brojPopup", 0).commit();
        }
        //ovo je za ucitavanje delova sa interneta 
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// A thread policy applies to the thread that sets it, which here is the main thread.
		// HoroskopAktivnost reads its URL on a thread of its own, so it does not rely on it.
		StrictMode.setThreadPolicy(policy);
        
       

        // A single Date is read, so day, month and year all come from the same instant.
        Date dat = new Date();
        
        datum=(TextView) findViewById(R.id.datum);
        
        int dan = dat.getDate();
        // getMonth counts from 0, so January gives 0 and is shown as 1.
        int mesec = dat.getMonth() + 1;
        // getYear counts years since 1900, so adding 1900 gives the full year.
        int godina = dat.getYear() + 1900;
        
        // Numbers are not zero-padded, so day 7 of month 3 appears as "7 / 3".
        datum.setText("MELNEVIK HOROSKOP ZA DAN " + dan+" / "+mesec+" / "+godina);
        
        // These ids must exist in dashboard_layout; a missing one gives null, and the
        // setVisibility or listener call on it throws.
        Button btn_ovan = (Button) findViewById(R.id.btn_ovan);
        Button btn_bik = (Button) findViewById(R.id.btn_bik);
        Button btn_blizanac = (Button) findViewById(R.id.btn_blizanac);
        Button btn_rak = (Button) findViewById(R.id.btn_rak);
        Button btn_lav = (Button) findViewById(R.id.btn_lav);
        Button btn_devica = (Button) findViewById(R.id.btn_devica);
        Button btn_vaga = (Button) findViewById(R.id.btn_vaga);
        Button btn_skorpija = (Button) findViewById(R.id.btn_skorpija);
        Button btn_strelac = (Button) findViewById(R.id.btn_strelac);
        Button btn_jarac = (Button) findViewById(R.id.btn_jarac);
        Button btn_vodolija = (Button) findViewById(R.id.btn_vodolija);
        Button btn_ribe = (Button) findViewById(R.id.btn_ribe);
        
        
        
        
        // Connectivity is checked once, at creation. Coming online later does not bring the
        // buttons back, which is why the text asks for a restart.
        if(! isOnline(this)){
        	
        	// The single-argument setTextSize takes scaled pixels, so this is 30sp.
        	datum.setTextSize(30);
        	datum.setText("Molimo Vas da uključite internet i ponovo pokrenite aplikaciju");
        	Toast.makeText(getApplicationContext(), "APLIKACIJA ZAHTEVA INTERNET MOLIMO VAS DA GA UKLJUCITE !", Toast.LENGTH_SHORT).show();
        	// INVISIBLE, unlike GONE, keeps each button's space, so the layout keeps its shape
        	// while the buttons take no clicks.
        	btn_ribe.setVisibility(Button.INVISIBLE);
        	btn_vodolija.setVisibility(Button.INVISIBLE);
        	btn_jarac.setVisibility(Button.INVISIBLE);
        	btn_strelac.setVisibility(Button.INVISIBLE);
        	btn_skorpija.setVisibility(Button.INVISIBLE);
        	btn_vaga.setVisibility(Button.INVISIBLE);
        	btn_devica.setVisibility(Button.INVISIBLE);
        	btn_lav.setVisibility(Button.INVISIBLE);
        	btn_rak.setVisibility(Button.INVISIBLE);
        	btn_blizanac.setVisibility(Button.INVISIBLE);
        	btn_bik.setVisibility(Button.INVISIBLE);
        	btn_ovan.setVisibility(Button.INVISIBLE);
        }
         
        

		// The twelve listeners differ only in the name and number they send. HoroskopAktivnost
		// splits its text on "!" and takes the piece at this number, so 1 picks the piece after
		// the first "!". Index 0, the text before it, is never requested.
		btn_ovan.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "OVAN");
				bundle.putInt("broj", 1);
				myIntent.putExtras(bundle);
				// With CLEAR_TOP and the standard launch mode, an existing HoroskopAktivnost in
				// the task is finished and created anew. Its onCreate then reads these new extras,
				// since it reads extras nowhere else.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});

		btn_bik.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "BIK");
				bundle.putInt("broj", 2);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});

		btn_blizanac.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "BLIZANAC");
				bundle.putInt("broj", 3);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});

		btn_rak.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "RAK");
				bundle.putInt("broj", 4);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});

		btn_lav.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "LAV");
				bundle.putInt("broj", 5);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
		
		btn_devica.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "DEVICA");
				bundle.putInt("broj", 6);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
		
		btn_vaga.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "VAGA");
				bundle.putInt("broj", 7);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
		
		btn_skorpija.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				Bundle bundle = new Bundle();
				// Unlike the other eleven names, this one is mixed case with Š; HoroskopAktivnost
				// prints it unchanged after its title prefix.
				bundle.putString("Znak", "Škorpija");
				bundle.putInt("broj", 8);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
		
		btn_strelac.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "STRELAC");
				bundle.putInt("broj", 9);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
		
		btn_jarac.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "JARAC");
				bundle.putInt("broj", 10);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
		
		btn_vodolija.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "VODOLIJA");
				bundle.putInt("broj", 11);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
		
		btn_ribe.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(AndroidDashboardDesignActivity.this,
						HoroskopAktivnost.class);
				
				Bundle bundle = new Bundle();
				bundle.putString("Znak", "RIBE");
				bundle.putInt("broj", 12);
				myIntent.putExtras(bundle);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AndroidDashboardDesignActivity.this.startActivity(myIntent);
			}

		});
        
    }
    /**
     * Returns true only when an active network exists and is connected. getActiveNetworkInfo gives
     * null when there is no default network, and the null check turns that into false.
     */
    public boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
