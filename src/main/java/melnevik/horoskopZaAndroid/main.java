/*
 * Opening screen that shows today's date above two buttons. Both buttons start the sign-picker
 * activity with identical intents, so they lead to the same screen. Connectivity is checked once
 * in onCreate; when offline, the header asks the user to enable internet and both buttons are
 * hidden.
 */
package melnevik.horoskopZaAndroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

public class main extends Activity {

	TextView datum;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
       
        
        // setContentView must come first, or datum and the buttons are not found.
        setContentView(R.layout.maindash);
        Date dat = new Date();
        
        datum=(TextView) findViewById(R.id.datum);
        
        // getMonth counts from 0 and getYear from 1900, hence the two corrections.
        int dan = dat.getDate();
        int mesec = dat.getMonth() + 1;
        int godina = dat.getYear() + 1900;
        
        datum.setText("MELNEVIK HOROSKOP ZA DAN: " + dan+" / "+mesec+" / "+godina);
        Button melnevik1 = (Button) findViewById(R.id.btn_melnevik);
        Button mesecni = (Button) findViewById(R.id.btn_mesecni);
        
        
        if(! isOnline(this)){
        	
        	datum.setTextSize(30);
        	datum.setText("Molimo Vas da ukljucite internet i ponovo pokrenite aplikaciju");
        	Toast.makeText(getApplicationContext(), "APLIKACIJA ZAHTEVA INTERNET MOLIMO VAS DA GA UKLJUCITE !", Toast.LENGTH_SHORT).show();
        	// INVISIBLE keeps the buttons' space while stopping clicks, so the listeners set below
        	// do nothing offline.
        	melnevik1.setVisibility(Button.INVISIBLE);
            mesecni.setVisibility(Button.INVISIBLE);
        }
        
        melnevik1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// No extras are attached; the dashboard reads none.
				Intent myIntent = new Intent(main.this, AndroidDashboardDesignActivity.class);
				
				// CLEAR_TOP finishes anything above an existing dashboard instance in the task
				// instead of stacking a second one.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.this.startActivity(myIntent);
			}

		});
        
        mesecni.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(main.this, AndroidDashboardDesignActivity.class);
				
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.this.startActivity(myIntent);
			}

		});
       
    }
 
    /**
     * Same test as the dashboard's copy: false when there is no active network or it is not
     * connected.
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
