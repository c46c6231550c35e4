/*
 * Shows a settings menu whose buttons each open another screen: admin settings, speed settings,
 * and a travel-status button that is hidden. Each button starts its target activity with
 * FLAG_ACTIVITY_CLEAR_TOP. Pressing back shows a toast and opens MainActivity.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Show_Setting_Activity extends Activity {

  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show__setting_actvty);
		
		 Button adminBTN=(Button)findViewById(R.id.Button01);
		 Button speedBTN=(Button)findViewById(R.id.Button02);
		 Button show_BTN=(Button)findViewById(R.id.Button03);
		 // GONE also removes the button from the layout, so the listener below cannot fire until
		 // visibility is changed.
		 show_BTN.setVisibility(View.GONE);
		show_BTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent i=new Intent(v.getContext(),Show_Travelling_StatusActivity.class);
   				 // With CLEAR_TOP, if the target activity is already in the task, the activities
   				 // above it are closed and that instance is reused instead of a new copy being
   				 // stacked on top.
   				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   				 startActivity(i);
			}
		});	
		 speedBTN.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i=new Intent(v.getContext(),Setting_Speed_Activity.class);
	   				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   				 startActivity(i);
					
				}
			});
		 adminBTN.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i=new Intent(v.getContext(),AdminSettingActivity.class);
	   				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   				 startActivity(i);
				
				}
			});
		 
		  
  
	}
	
	@Override
	public void onBackPressed() {
		
		Toast.makeText(this, "BACK TO MAIN-SCREEN...", Toast.LENGTH_LONG).show();
		 Intent i=new Intent(this,MainActivity.class);
   		 // setFlags replaces the whole flag set, so after the next line only
   		 // FLAG_ACTIVITY_CLEAR_TOP is in effect.
   		 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
   		 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   		 startActivity(i);
	
	}

}
