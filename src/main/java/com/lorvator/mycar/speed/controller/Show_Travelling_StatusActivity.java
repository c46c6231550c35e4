/*
 * Builds a travel summary from three lists read through MySQLiteHelper. It adds up the distance
 * rows and divides by 1000 to show kilometres, averages the speed rows, and counts the alert rows.
 * The totals are worked out once in onCreate and written into three TextViews. The clear button
 * drops the three tables and resets the labels. A banner ad and an interstitial ad load at the
 * same time.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.TalvoZa.pir.MySQLiteHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Show_Travelling_StatusActivity extends Activity {
	MySQLiteHelper db=new MySQLiteHelper(this);
	TextView distanceTV,speedTV,alertTV;
	Button    clearBTN;
	/**
	 * These totals are fields that start at zero and are only added to in onCreate, so a new
	 * activity instance recomputes them from the database.
	 */
	double distance_count=0,average_speed_count=0;
	int alert_count=0;
	InterstitialAd interstitial;
	
	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.show__travelling__status_actvty);
 		
 		distanceTV=(TextView)findViewById(R.id.TextView02);
 		speedTV=(TextView)findViewById(R.id.TextView03);
 		alertTV=(TextView)findViewById(R.id.TextView04);
 		clearBTN=(Button)findViewById(R.id.Button03);  
 		
 		MobileAds.initialize(this, " ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"); //AdMob app ID
 		 
 		// Look up the AdView as a resource and load a request.
 	    AdView adView = (AdView) this.findViewById(R.id.adView);
 	    AdRequest adRequest = new AdRequest.Builder().build();
 	    adView.loadAd(adRequest);
 	    
 	   interstitial = new InterstitialAd(this);
 	   interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
 	   interstitial.loadAd(adRequest);
       // The interstitial is shown as soon as it finishes loading, over the summary screen.
       interstitial.setAdListener(new AdListener() {
      			@Override
     			public void onAdLoaded() {
     				
     				if (interstitial.isLoaded()) {
                        interstitial.show();
                      }
     			}
      			@Override
     			public void onAdClosed() {
     			 
     			}
 	});
 	    
 	    
 	    
 	    ArrayList<String>distance=new ArrayList<String>();
 	   ArrayList<String>speed=new ArrayList<String>();
 	   ArrayList<String>alert=new ArrayList<String>();
 	   
 	    distance=db.Get_Distance();
 	     speed=db.Get_Speed();
 	     alert=db.Get_Alert();
 	     
 	     Log.e("dist====",""+distance.toString());
 	     for(int x=0;x<distance.size();++x){
 	    	 // Each row must be a numeric string; parseDouble throws on text that is not a number,
 	    	 // which would stop onCreate.
 	    	 double dis=Double.parseDouble(distance.get(x));
 	    	   distance_count=distance_count+dis;
 	    	 
 	     }
 	    // For example, rows "1500" and "2250" sum to 3750, which becomes 3.75 and is shown as
 	    // "3.75 Km".
 	    distance_count=distance_count/1000; 
 	   // "##.##" keeps at most two decimals and drops trailing zeros, so 3.0 shows as "3".
 	   distanceTV.setText("Total Distance Covered "+"\n" + new DecimalFormat("##.##").format(distance_count)+" Km");
 	   
 	  
 	    
 	  for(int x=0;x<speed.size();++x){
 	    	 double spd=Double.parseDouble(speed.get(x));
 	    	 average_speed_count=average_speed_count+spd;
 	 	    	
 	    }
 	   // The guard avoids dividing by zero: with no speed rows the average stays 0.
 	   if(speed.size()>0){
 	   // For example, speeds 40, 60 and 80 sum to 180, and 180/3 gives 60.
 	   average_speed_count=average_speed_count/speed.size();
 	   }
 	   speedTV.setText("Average Speed Travelled"+"\n"+" "+new DecimalFormat("##.##").format(average_speed_count)+" Km/hr");
 	  
 	  
 	  for(int x=0;x<alert.size();++x){
 		  Log.e("ALERTTT...",""+alert.get(x));
  	    	 
  	    	 // The count always ends equal to alert.size(); the loop also logs each row.
  	    	 alert_count++; 
	 	    	
	    }
 	 alertTV.setText("Alert Speed Reached "+"\n" +alert_count+" times");
 	    
 	   
 	  
 	clearBTN.setOnClickListener(new View.OnClickListener() {
 		
 		@Override
 		public void onClick(View v) {
 			// Only the tables and labels are reset; the in-memory totals keep their old values
 			// until the activity is created again.
 			db.Drop_DistanceCount_Table();
 			db.Drop_AlertCount_Table();
 			db.Drop_SpeedCount_Table();
 			
 			showtoast("Data Cleared successfuly");
 			alertTV.setText("Alert Speed reached"+"\n"+" 0 time");
 			distanceTV.setText("Total Distance Travelled "+"\n"+" 0 Km");
 			speedTV.setText("Average Speed "+"\n"+" 0 km/hr");
 			
 		}
 	});
 	    
 	  
 	
 	 
 	};
 	
 	 public void showtoast(String msg){
	      Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	         }   
 	
}
