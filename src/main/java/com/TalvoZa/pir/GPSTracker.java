/*
 * Runs as a started Android service that listens to the GPS provider and turns each pair of
 * successive fixes into a segment distance and speed. It logs both through MySQLiteHelper and
 * pushes each update to the app over a local broadcast. onCreate registers the listener and sends
 * an initial state. The LocationListener callbacks then update the shared static speed and status
 * fields and call sendMessageToActivity, which packs those fields into the broadcast. Per-fix
 * state (previous coordinates, the previous fix's second of day and the first_time flag) lives in
 * instance fields, and onLocationChanged depends on the order in which it updates them. onDestroy
 * removes the listener.
 */
package com.TalvoZa.pir;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.lorvator.mycar.speed.controller.R;

public class GPSTracker extends Service implements LocationListener
{

	private Context mContext;
	/**
	 * first_time stays true until the first fix arrives; until then no segment is measured,
	 * because prev_lat and prev_long hold no real position yet.
	 */
	boolean first_time=true,isGPSEnabled = false;
	boolean isNetworkEnabled = false;
	double prev_lat=0,prev_long=0;
	/**
	 * second2 holds the UTC second of day of the last measured fix, or of the first fix; time_dif
	 * is the gap in seconds from it to the current fix.
	 */
	int hour1=0,minute1=0,second1=0,hour2=0,minute2=0,second2=0,time_dif=0;
	double first_time_lat=0,first_time_long=0;

	Location location;
	double latitude;
	double longitude;
	/**
	 * Static fields are shared by every instance and are what sendMessageToActivity reports; after
	 * ConvertSpeed, speed is in miles per hour and speed_in_km in km/h.
	 */
	static double total_distance =0f;

	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
	private static final long MIN_TIME_BW_UPDATES = 1500;
	/**
	 * Length in meters of the most recent measured segment.
	 */
	private static float distance=0;
	static double speed = 0.0,speed_in_km=0.0;
	static boolean gps_is_on=false;
	/**
	 * Set by the callbacks to one of "not enable", "searching" or "fixed".
	 */
	static String gps_status="not enable";

	protected LocationManager locationManager;

	@Override
	public void onCreate()
	{
		mContext = this;

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Updates are requested at most every 1500 ms with no minimum distance, so fixes keep
		// arriving even when the device is stationary.
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER,
				MIN_TIME_BW_UPDATES,
				MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
		Log.d("GPS Enabled", "GPS Enabled");
		if (locationManager != null) {
			// The cached fix seeds latitude and longitude before any live fix; it may be null, and
			// the broadcast below then carries a null Location.
			location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}

			// getting GPS status
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				gps_is_on=true;
				sendMessageToActivity(location,time_dif,"NewLocation", mContext);
			}

		}


	}
	/**
	 * Stop using GPS listener
	 * Calling this function will stop using GPS in your app
	 * */
	public void stopUsingGPS(){
		if(locationManager != null){
			// Called from onDestroy, so the listener does not outlive the service.
			locationManager.removeUpdates(GPSTracker.this);
		}
	}

	/**
	 * Function to get latitude
	 * */
	public double getLatitude(){
		// location holds the latest fix, or the last-known one read in onCreate; 0 if none.
		if(location != null){
			latitude = location.getLatitude();
		}
		return latitude;
	}

	/**
	 * Function to get longitude
	 * */
	public double getLongitude(){
		if(location != null){
			longitude = location.getLongitude();
		}
		return longitude;
	}


	/**
	 * Function to check GPS enabled
	 * @return boolean
	 * */
	public boolean canGetLocation() {
		return gps_is_on;
	}



	/**
	 * Function to show settings alert dialog
	 * On pressing Settings button will lauch Settings Options
	 * */
	public void showSettingsAlert(){

		// The layout's button2 opens the system location settings; FLAG_ACTIVITY_NEW_TASK is
		// required because mContext is a service, not an activity. button1 only dismisses the
		// dialog.
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_turn_on_gps);

		Button okBTN = (Button) dialog.findViewById(R.id.button2);
		Button cancelBTN = (Button) dialog.findViewById(R.id.button1);

		okBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);

			}
		});

		cancelBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});


		dialog.show();
	}

	/**
	 * Haversine great-circle distance in meters on a sphere of radius 6371 km, with degree inputs
	 * narrowed to float; e.g. points 0.001 degrees of latitude apart give about 111 m.
	 */
	public float FindDistance(float lat1,float lng1,float lat2,float lng2) {
		double earthRadius = 6371000; //meters
		double dLat = Math.toRadians(lat2-lat1);
		double dLng = Math.toRadians(lng2-lng1);
		double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
				Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
						Math.sin(dLng/2) * Math.sin(dLng/2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
		float dist = (float) (earthRadius * c);

		return dist;
	}

	public void ConvertSpeed()
	{
		// Must run before speed is overwritten: from 10 m/s it gives 36 km/h here and about 22.37
		// mph on the next line.
		speed_in_km = speed * 3.6;
		speed = speed * 2.23694;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		Log.e("Location changed",location.getLatitude()+" , "+location.getLongitude());
		gps_is_on=true;gps_status="fixed";
		// getTime is UTC milliseconds since the epoch; this keeps only the second within the UTC
		// day, 0 to 86399.
		second1 = (int) (location.getTime() / 1000 % 86400);
		// A segment is measured only after the first fix, and only when both latitude and
		// longitude differ from the previous fix.
		if(first_time==false  & (prev_lat!=location.getLatitude() & prev_long!=location.getLongitude()) )
		{
			// Fixes are timed by the second of their UTC day, so a gap that crosses midnight is
			// unwrapped by adding a day; e.g. previous 86390, now 5 gives 15.
			if(second2>second1)second1=second1+86400;
			time_dif=second1-second2;
			time_dif=Math.abs(time_dif);
			// Stored back modulo one day, so the next comparison again uses the 0 to 86399 range.
			second2=second1%86400;

			// Example: fixes 3 s and 30 m apart give speed 10 m/s, which is stored as 36 km/h.
			distance=FindDistance((float)prev_lat, (float)prev_long, (float) location.getLatitude(), (float) location.getLongitude());
			total_distance +=distance;
			// Each Add_ call opens, inserts and closes the database, so every measured fix costs
			// two separate writes.
			MySQLiteHelper db = new MySQLiteHelper(this);
			db.Add_Distance(""+distance);
			Log.e("Distance saved ",""+distance);
			// Two fixes within one second keep the speed already converted.
			if(time_dif!=0)
			{
				speed = (distance)/(time_dif);
				ConvertSpeed();
			}
			db.Add_Speed(""+speed_in_km);
			sendMessageToActivity(location,time_dif,"NewLocation", mContext);
		}
		// The previous coordinates advance on every fix, including skipped ones, so a fix that
		// changes only one coordinate becomes the next start point while second2 stays at the last
		// measured fix.
		prev_lat= location.getLatitude();
		prev_long= location.getLongitude();
		if(first_time)second2=second1;
		first_time=false;
	}

	/**
	 * Returns the initial bearing in degrees, from -180 to 180, computed with atan2 from the fixed
	 * coordinates to the given point; lon1 stays in degrees because only the longitude difference
	 * is converted to radians.
	 */
	public float Get_Qibla_Direction(float lat2,float lon2)
	{
		float makkah_lat = 21.422487f;
		float makkah_long = 39.826206f;
		lat2=(float) Math.toRadians(lat2);
		float lat1 = (float) Math.toRadians(makkah_lat),lon1 = makkah_long;
		float londiff = (float) Math.toRadians(lon2-lon1);

		double y = Math.sin(londiff) * Math.cos(lat2);
		double x = Math.cos(lat1)*Math.sin(lat2) - Math.sin(lat1)*Math.cos(lat2)*Math.cos(londiff);
		float brng = (float) Math.toDegrees((Math.atan2(y, x)));

		return brng;
	}


	/**
	 * Broadcasts on the local action GPSLocationUpdates, with the Location wrapped in a Bundle and
	 * the numbers and on flag sent as strings; the total_distance extra is filled from the last
	 * segment's distance field.
	 */
	private static void sendMessageToActivity(Location l,float time_diff,String msg, Context c) {
		Intent intent = new Intent("GPSLocationUpdates");
		intent.putExtra("Status", msg);
		Bundle b = new Bundle();

		b.putParcelable("Location", l);
		intent.putExtra("Location", b);
		intent.putExtra("speed",""+speed);
		intent.putExtra("speed_in_km",""+speed_in_km);
		intent.putExtra("total_distance",""+distance);
		intent.putExtra("gps_status",""+gps_is_on);

		LocalBroadcastManager.getInstance(c).sendBroadcast(intent);
	}

	@Override
	public void onProviderDisabled(String provider) {

		// The status and the flag change together, so getGPS_Status and the broadcast agree.
		gps_status="not enable";gps_is_on=false;
		showtoast("GPS/Location Disable ");
		sendMessageToActivity(location,time_dif,"NewLocation", mContext);
	}

	@Override
	public void onProviderEnabled(String provider) {
		gps_status="searching";gps_is_on=true;
		showtoast("GPS/Location enable, "+gps_status);
		sendMessageToActivity(location,time_dif,"NewLocation", mContext);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.e("STATUS  =",""+status);
		// Any status other than AVAILABLE reports searching; gps_is_on is left unchanged.
		gps_status = status == LocationProvider.AVAILABLE ? "fixed" : "searching";
		sendMessageToActivity(location,time_dif,"NewLocation", mContext);
	}
	public String getGPS_Status()
	{
		// While gps_is_on is false, the stored status text is ignored.
		if(gps_is_on) return gps_status;
		else return "gps not enable2";

	}



	@Override
	public void onDestroy() {
		stopUsingGPS();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started and stopped.
		return null;
	}
	public void showtoast(String str)
	{
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();

	}

}
