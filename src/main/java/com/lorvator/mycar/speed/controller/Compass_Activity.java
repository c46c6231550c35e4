/*
 * Shows the compass_activity layout; it has no logic beyond that.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.os.Bundle;

public class Compass_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass_activity);
	}
	
	
}
