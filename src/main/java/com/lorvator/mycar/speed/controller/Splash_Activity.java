/*
 * Shows the splash layout and then at once starts MainActivity. It finishes itself, so back from
 * the main screen does not return here. A helper can also build a timestamped message and send it
 * by SMS to the number held in phone.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.TalvoZa.pir.MySQLiteHelper;

import java.util.Calendar;

public class Splash_Activity extends Activity {
	
private final int SPLASH_DISPLAY_LENGTH = 0;
MySQLiteHelper db=new MySQLiteHelper(this);
String phone="empty";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		
		Launch_Main_Screen();
	};
	
	
	public void Send_Message(){
		  Calendar c=Calendar.getInstance();
		  int hour=c.get(Calendar.HOUR_OF_DAY);
		  int minute=c.get(Calendar.MINUTE);
		  String m=""+minute;
		  // Pads single-digit minutes, so 9:05 is written instead of 9:5.
		  if(minute<10){
			  
			  m="0"+minute;
		  }
		  
		  String S_MES="El usuario activ\ufffd la aplicaci\ufffdn a las "+hour+":"+m;
		  String E_MES="The user actived the app at "+hour+":"+m		;
		try{
	        SmsManager smsManager = SmsManager.getDefault();
	        smsManager.sendTextMessage(phone,null, E_MES, null, null);
	    }catch (Exception e) {
	    }
		
		
	}
	
	
	public void Launch_Main_Screen(){
		
		 Intent mainIntent = new Intent(Splash_Activity.this,MainActivity.class);
		 startActivity(mainIntent);
		 // finish removes the splash screen from the back stack.
		 finish();
		
	}
	
	 public void showtoast(String msg){
	      Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	         }

}
