/*
 * Edits the top speed and alert speed, with the fields prefilled from MySQLiteHelper. Shows a
 * banner ad, plus an interstitial that opens once it loads. On save, both values are parsed as
 * whole numbers, range-checked, written to the database and copied into the shared SingletonClass
 * instance. The other public methods take a View, the signature a layout onClick attribute needs.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.TalvoZa.pir.MySQLiteHelper;
import com.TalvoZa.pir.SingletonClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Setting_Speed_Activity extends Activity {
	EditText alertspeedET, topspeedET;
	Button saveBTN;
	MySQLiteHelper db   = new MySQLiteHelper(this);
	InterstitialAd interstitial;
    String phone = "empty";
    String password = "empty";
    String topspeed="0.0";
    String alertspeed="0.0";
    SingletonClass obj = SingletonClass.getInstance();
    /**
	 * Called when the activity is first created.
	 */	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting__speed_actvty);
		saveBTN = (Button) findViewById(R.id.button2);
		alertspeedET   = (EditText) findViewById(R.id.button1);
		 topspeedET  = (EditText) findViewById(R.id.EditText01);
		  
		 MobileAds.initialize(this, " ca-app-pub-0000000000000000~0000000000");
			 // Look up the AdView as a resource and load a request.
			 AdView adView = (AdView) this.findViewById(R.id.adView);
			 AdRequest adRequest = new AdRequest.Builder().build();
			 adView.loadAd(adRequest);
			 
			 // Create the interstitial.
			 InterstitialAd interstitial = new InterstitialAd(this);
			 interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			 interstitial.loadAd(adRequest);
			 
			 // The interstitial is shown the moment it finishes loading; closing it does nothing
			 // more.
			 interstitial.setAdListener(new AdListener() {
			     @Override
			     public void onAdLoaded() {
			         // Show the interstitial as soon as it has loaded
			         if (interstitial.isLoaded()) {
			             interstitial.show();
			         }
			     }
			     @Override
			     public void onAdClosed() {       
			     }
			 });
			
		  // Get_Speed_Info is used as a list with the top speed at position 1 and the alert speed
		  // at position 2.
		  topspeed=db.Get_Speed_Info().get(1).toString();
	      alertspeed=db.Get_Speed_Info().get(2).toString();
	      alertspeedET.setText(""+alertspeed);
		  topspeedET.setText(""+topspeed);
		        
		 saveBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int TopSpeed, AlertSpeed;
				try {
					// Empty or non-numeric text in either field throws NumberFormatException,
					// which shows a toast and returns before anything is saved.
					TopSpeed = Integer.parseInt(""+topspeedET.getText().toString());
					AlertSpeed  = Integer.parseInt(""+alertspeedET.getText().toString());
				} catch (NumberFormatException e) {
					showtoast("Please enter both speeds as whole numbers");
					return;
				}
				
				// The top speed must be 1 to 239 and the alert speed 1 to 219; the
				// non-short-circuit & gives the same result here.
				if((TopSpeed<240)&(TopSpeed>0)){
				if((AlertSpeed<220)&(AlertSpeed>0)){
				 // The record is rewritten with both flags set to "true", and the parsed ints then
				 // go to the singleton.
				 db.Drop_Speed_Table(); 
				 db.Add_SpeedData(""+TopSpeed, ""+AlertSpeed, "true","true");
		      	 showtoast("New Setting saved successfuly");
		      	 obj.setTopSpeed(TopSpeed);
		  		 obj.setAlertSpeed(AlertSpeed);
		      		  
		      	  }else{
		      		 // The value is already out of range here, so anything below 120 is 0 or less:
		      		 // 0 gets the "greater than 0" message and 250 gets the 220 message.
		      		 if(AlertSpeed<120){
		    				showtoast("Alert Speed must be greater than 0");
		    			}else{
		    				showtoast("Alert Speed can not be greater than 220");
		    			}
		      	
		      	} 
				}else{
					// The same split applies: -5 gets the "greater than 0" message and 300 gets
					// the 240 message.
					if(TopSpeed<180){
						showtoast("Top Speed must be greater than 0");
					}else{
						showtoast("You can not set Top Speed greater than 240");
					}
				}
			}
		});
	    
	    
	    
	    
	}
	

	public void show_travelling_history(View v){
	    	 // Started with no flags, so back returns to this screen.
	    	 Intent i = new Intent(v.getContext(), Show_Travelling_StatusActivity.class);
	    	 startActivity(i);
	      }
	      
	      public void open_ShareActivity(View v){
	    	 Intent share = new Intent(Intent.ACTION_SEND);
	    	 share.setType("text/plain");
	    	 // The shared text is a store address built from getPackageName() and offered through
	    	 // a chooser.
	    	 share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
	    	 startActivity(Intent.createChooser(share, "Share via"));
	      }
	    	
	    	 public void go_back(View v){
	    		// finish() returns to the previous screen in the task.
	    		finish();
	    	  }
	    	
	    	 public void more_app(View v){
	    		 String url   = "https://play.google.com/store/apps/developer?id=Example+Developer";
	 			 Intent browse= new Intent(Intent.ACTION_VIEW , Uri.parse(url)) ;
	 			 startActivity(browse);
	    	  }
	    	
	    	public void rate_us(View v){
	    		 String url   = "https://play.google.com/store/apps/details?id=com.lorvator.mycar.speed.controller";
	 			 Intent browse= new Intent(Intent.ACTION_VIEW , Uri.parse(url)) ;
	 			 startActivity(browse);
	    	  }
	    	
	    	 public void showtoast(String str){
	    	     	 Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
	    	      }

	    	    
}
