/*
 * Lets the admin change the stored phone number and password. Both values are read once from
 * MySQLiteHelper in onCreate and kept in fields. Each button rewrites the whole admin record
 * through Drop_Admin_Table then Add_Admin, and takes the part it leaves unchanged from the field
 * or the screen, so those fields must match what was last saved.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.TalvoZa.pir.MySQLiteHelper;

public class AdminSettingActivity extends Activity {
	TextView underlineTV;
	Button saveBTN,updateBTN;
 	EditText phoneET,newpassET,oldpassET;
    MySQLiteHelper db   = new MySQLiteHelper(this);
    String phone = "empty";
    String password = "empty";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_setting_actvty);
		
		underlineTV = (TextView) findViewById(R.id.textView1);
		saveBTN = (Button) findViewById(R.id.Button04);
		updateBTN  = (Button) findViewById(R.id.Button02);
        phoneET  = (EditText) findViewById(R.id.button1);
        oldpassET = (EditText) findViewById(R.id.Button01);
        newpassET = (EditText) findViewById(R.id.Button03);
        // The underline flag is ORed in so the view's existing paint flags are kept.
        underlineTV.setPaintFlags(underlineTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        
        // Get_Admin_Info is used as a list with the password at position 1 and the phone at
        // position 2.
        password=db.Get_Admin_Info().get(1).toString();
	     phone=db.Get_Admin_Info().get(2).toString();
	   
	     phoneET.setText(""+phone);
	     
	    updateBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only nine or more characters are saved; shorter text is ignored without a
				// message.
				if(phoneET.getText().toString().length()>8){
				  db.Drop_Admin_Table(); 
				  db.Add_Admin(password,phoneET.getText().toString());
				  showtoast("Mobile Phone Number Updated successfuly");
				}
			}
		});	
	    
	    saveBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldpass = oldpassET.getText().toString();
				String newpass = newpassET.getText().toString();
			
				// The old-password check ignores case, and a correct old password with an empty
				// new one does nothing.
				if(oldpass.equalsIgnoreCase(password)){
				if(newpass.length()>0){
					  db.Drop_Admin_Table(); 
					  db.Add_Admin(newpass,phoneET.getText().toString());
		      		  showtoast("New Password Created successfuly");
		      		  // The update button writes this field, so without this a later phone change
		      		  // would bring back the old password.
		      		  password= newpass;
		      		  
		      	  }
				}else{
					showtoast("Your old password is wrong");
				}
				
					
			}
		});
	    
	}
	
	public void showtoast(String str){
     	 Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
      }
	
}
