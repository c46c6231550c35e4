/*
 * Guards Show_Setting_Activity behind the admin password, which is read from MySQLiteHelper at
 * start. Each press of the login button compares the input to that password, ignoring case. After
 * repeated failures a hidden link appears that sends the stored password by SMS to the stored
 * phone. Back opens MainActivity instead of just closing.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.TalvoZa.pir.MySQLiteHelper;

public class LoginActivity extends Activity {
	Button loginBTN;
	TextView forgetTV;
	EditText passwordET;
	MySQLiteHelper db   = new MySQLiteHelper(this);
    String password = "empty";
    String phone = "empty";	    
    /**
     * Counts every login press, right or wrong, and is never reset while the activity lives.
     */
    int wrong_pass_count =0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		passwordET = (EditText) findViewById(R.id.Button01);
		loginBTN   = (Button) findViewById(R.id.Button02);
		forgetTV   = (TextView) findViewById(R.id.TextView02);
        forgetTV.setVisibility(View.GONE);
        
         password=db.Get_Admin_Info().get(1).toString();
	     phone=db.Get_Admin_Info().get(2).toString();
	     
	     TextView tv = (TextView)findViewById(R.id.TextView01);
	        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "quick_bold_style.otf");
	        tv.setTypeface(typeface1); 
	     
	     
	    loginBTN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			 
				// It is incremented before the check, so the third failed press sets it to 3,
				// which passes the count>2 test and shows the link.
				wrong_pass_count++;
					
			if(passwordET.getText().toString().equalsIgnoreCase(""+password)){
				Intent i = new Intent(v.getContext(), Show_Setting_Activity.class);
				// With CLEAR_TOP, the activities above an existing instance in the task are
				// cleared instead of a second copy being stacked.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
	     	 	}else{
	     	 		if(wrong_pass_count>2){
	     	 			forgetTV.setVisibility(View.VISIBLE);
	     	 		}
	     	 		
	     	 			Toast.makeText(v.getContext(), "Password does not match", Toast.LENGTH_LONG).show();
	     	 	       
	     	 	}
			}
		});
	    
	    forgetTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Send_Message();
			}
		});
	    
	}

	@Override
	public void onBackPressed() {
		showtoast("Back To Main Screen");
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	public void Send_Message(){

		String msg = "Su contrase\ufffda para Comprobador de velocidad del coche es= " +
				"\n"+password;
		try{
		 // Any exception from sending is caught: its message is shown in a toast and its stack
		 // trace is printed.
		 SmsManager smsManager = SmsManager.getDefault();
		   smsManager.sendTextMessage(phone, null, msg, null, null);
	        Toast.makeText(getApplicationContext(), "Message Sent", Toast.LENGTH_LONG).show();
		}catch(Exception ex){
	        Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
	 	       ex.printStackTrace();
		}
	
}
	public void showtoast(String str){
     	 Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
      }
}
