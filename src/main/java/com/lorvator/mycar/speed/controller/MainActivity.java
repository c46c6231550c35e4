/*
 * Shows the device's speed, which arrives as local broadcasts from a location service, on either
 * an analogue gauge or a digital readout, and reacts when that speed crosses two stored limits.
 * onCreate copies the limits from the SQLite helper into the shared singleton, along with the unit
 * and meter type, then starts GPSTracker and registers mMessageReceiver for "GPSLocationUpdates".
 * Each broadcast stores the speed in the chosen unit in mYspeed. It then calls
 * change_Mobile_Status for beeps and the traffic light, and Change_Travelling_Status_Image for the
 * status icon. While mYspeed is at or above the top limit, a 2-second timer, the broadcast handler
 * and the accelerometer listener can each call ShowAppOnScreen, which relaunches this activity
 * when it is not in the foreground.
 */
package com.lorvator.mycar.speed.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.TalvoZa.pir.GPSTracker;
import com.TalvoZa.pir.MySQLiteHelper;
import com.TalvoZa.pir.SingletonClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.codeandmagic.android.gauge.GaugeView;

/**
 * Implements SensorEventListener so that the accelerometer registered in onResume delivers its
 * readings to onSensorChanged.
 */
public class MainActivity extends Activity implements SensorEventListener {

	private Sensor accelerometer;
	private SensorManager sensorMan;
	/**
	 * Copy of the most recent accelerometer values.
	 */
	private float[] mGravity;
	/**
	 * Filtered change in acceleration magnitude: each event multiplies it by 0.9 and adds the
	 * newest delta, so a steady reading lets it decay toward 0.
	 */
	private float mAccel;
	/**
	 * Magnitude of the latest reading; the previous one moves into mAccelLast before this is
	 * overwritten.
	 */
	private float mAccelCurrent;

	private float mAccelLast;
	private GaugeView mGaugeView1;
	TextView milesTV, kilometerTV, statusTV, gpsSearchTV, speed_alertTV,
			digital_speedTV, digital_speed_scaleTV;
	ImageView statusIV, trafficIV, speed_alertIV, digitalIV, seat_beltIV;
	Button scaleBTN;
	int count = 0;
	GPSTracker gps;
	protected double current_lat, current_long;
	/**
	 * Speed in the user's chosen unit, set only when a broadcast carries a location; every limit
	 * check compares it with the limits held in obj.
	 */
	double mYspeed = 0;
	/**
	 * Latch so the alert beep starts once per rise above the alert limit; change_Mobile_Status
	 * sets it back to true once the speed drops below that limit.
	 */
	boolean play_beep = true;
	private int field = 0x00000020;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	double TopSpeed = 60, AlertSpeed = 50;
	/**
	 * Shared singleton holding the top and alert limits and the current speed; all limit checks
	 * read their thresholds from it.
	 */
	SingletonClass obj = SingletonClass.getInstance();
	double total_distance = 0;
	int sec1 = 0, sec2 = 0;
	String provider;
	Location location;
	LocationManager locationManager;
	/**
	 * Created with this activity as context; holds the limits, scale type, meter type, exit value,
	 * alert records and admin info read below.
	 */
	MySQLiteHelper db = new MySQLiteHelper(this);
	String phone = "empty", user_exit = "false";
	private final Random RAND = new Random();
	String prevs_time = "11-5-2016 12:32";
	String top_speed_check_bol = "false", alert_speed_check_bol = "false";
	int time = 0, hour = 0, minute = 0, second = 0;
	RelativeLayout digitalL;
	boolean timer_running = false;
	double speed_in_km = 0, speed_in_mile = 0;
	InterstitialAd interstitial = new InterstitialAd(this);
	AdRequest adRequest;
	boolean this_screen_is_showing = true;
	/**
	 * Last status string read from gps after each broadcast; the receiver uses it to run
	 * GPS_IS_FIXED only when the status was not already "fixed".
	 */
	String gps_status = "not enable", scale_type = "kilometer_per_hour";
	/**
	 * mPalyer plays the alert beep and topSpeedmPlayer the top-speed beep; each Start_ method
	 * releases the old player before creating a new one.
	 */
	MediaPlayer mPalyer, topSpeedmPlayer;
	Animation ani, traffic_light_ani;
	/**
	 * Timer created by UpdateApp and cancelled in onDestroy.
	 */
	Timer t;
	TimerTask task;
	/**
	 * Latch so the top-speed animation and beep start once per rise above the top limit; cleared
	 * when the speed falls back below it.
	 */
	boolean top_speed_animation_running = false;
	double total_distance_coverd = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		milesTV = (TextView) findViewById(R.id.textView2);
		kilometerTV = (TextView) findViewById(R.id.TextView01);

		statusTV = (TextView) findViewById(R.id.TextView03);
		statusIV = (ImageView) findViewById(R.id.imageView3);
		gpsSearchTV = (TextView) findViewById(R.id.textView1);
		trafficIV = (ImageView) findViewById(R.id.imageView4);
		trafficIV.setVisibility(View.GONE);
		seat_beltIV = (ImageView) findViewById(R.id.ImageView02);
		seat_beltIV.setVisibility(View.GONE);
		speed_alertIV = (ImageView) findViewById(R.id.ImageView01);
		speed_alertTV = (TextView) findViewById(R.id.textView4);

		digitalL = (RelativeLayout) findViewById(R.id.digital_layout);
		digital_speedTV = (TextView) findViewById(R.id.TextView02);
		digital_speed_scaleTV = (TextView) findViewById(R.id.textView5);
		digitalIV = (ImageView) findViewById(R.id.imageView5);
		// Creating the alert player here means change_Mobile_Status already has an mPalyer to stop
		// when the speed is below the alert limit, even before any beep has played.
		mPalyer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
		final ImageView meterIV = (ImageView) findViewById(R.id.imageView1);

		scaleBTN = (Button) findViewById(R.id.Button02);

		TextView staus_TV = (TextView) findViewById(R.id.TextView03);
		Typeface mc_style = Typeface.createFromAsset(getAssets(),
				"sentence_font_style1.ttf");
		TextView view = (TextView) findViewById(R.id.textView3);
		TextView view1 = (TextView) findViewById(R.id.TextView04);
		final Typeface digital_type = Typeface.createFromAsset(getAssets(),
				"digital_style.ttf");
		kilometerTV.setTypeface(digital_type);
		milesTV.setTypeface(digital_type);

		// get limit speed from sql
		int TopSpeed = Integer.parseInt(
				"" + db.Get_Speed_Info().get(1).toString()), AlertSpeed = Integer
				.parseInt("" + db.Get_Speed_Info().get(2).toString());
		// The locals declared just above shadow the fields TopSpeed and AlertSpeed. The stored
		// limits reach obj, which every limit check reads. Get_Speed_Info entries 1 and 2 must
		// parse as ints or onCreate throws NumberFormatException.
		obj.setTopSpeed(TopSpeed);
		obj.setAlertSpeed(AlertSpeed);
		// If GetScaleType returns null, "" + null yields the string "null", which fails the km
		// comparison and selects the miles label.
		scale_type = "" + db.GetScaleType();
		if (scale_type.equalsIgnoreCase("kilometer_per_hour")) {
			speed_alertTV.setText(obj.getAlertSpeed() + " km/hr");
		} else {
			speed_alertTV.setText(obj.getAlertSpeed() + " miles/hr");
		}
		user_exit = db.Get_Exit_Val();
		// Entries 3 and 4 are string flags; the alert beep plays only when entry 4 equals "true",
		// ignoring case.
		top_speed_check_bol = db.Get_Speed_Info().get(3).toString();
		alert_speed_check_bol = db.Get_Speed_Info().get(4).toString();

		mGaugeView1 = (GaugeView) findViewById(R.id.gauge_view1);
		// The gauge stays at 0 until the first broadcast that carries a location.
		mGaugeView1.setTargetValue(0);

		// set generator screen type from sql database table
		show_digital_screen();
		meterIV.setImageResource(0);
		meterIV.setImageResource(R.drawable.anlogue_speed_meter_icon);
		// Cached so the receiver can re-apply the right screen on every broadcast without querying
		// the database.
		speed_meter_type = db.GetMeterType();
		// Toggles the stored meter type by dropping its table and writing the other value, then
		// switches screens. The icon always shows the mode a tap would switch to: the analogue
		// icon in digital mode, and the digital icon in analogue mode.
		meterIV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				speed_meter_type = db.GetMeterType();
				if (speed_meter_type.equalsIgnoreCase("analogue")) {
					// show analogue to digital screen
					db.Drop_Meter_Type_Table();
					db.Change_Meter_Type("digital");
					show_digital_screen();
					meterIV.setImageResource(0);
					meterIV
							.setImageResource(R.drawable.anlogue_speed_meter_icon);
				} else {
					// show digital to analogue screen
					db.Drop_Meter_Type_Table();
					db.Change_Meter_Type("analogue");
					show_anlaogue_screen();
					meterIV.setImageResource(0);
					meterIV
							.setImageResource(R.drawable.digital_meter_red_color);
				}
				speed_meter_type = db.GetMeterType();
			}
		});
		speed_alertIV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Open_Setting_Speed_Screen(v);
			}
		});

		gps = new GPSTracker();
		startService(new Intent(this, GPSTracker.class));
		// Speed and location come back from the service as local broadcasts with action
		// "GPSLocationUpdates"; the receiver also asks gps for the fix status.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mMessageReceiver,
						new IntentFilter("GPSLocationUpdates"));
		// initialize your android device sensor capabilities
		sensorMan = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorMan.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mAccel = 0.00f;
		// Both magnitudes start at standard gravity, so the first delta for a device at rest is
		// near 0 rather than about 9.8.
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		scaleBTN.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// changing the scale type
				show_set_scale_alert_dialog();
			}
		});

		// Runs until onDestroy. It keeps firing after onPause, unlike the sensor listener.
		UpdateApp();

		// Resets the shared current speed to 0 until a located broadcast sets it.
		obj.Set_Current_Vehicle_Speed(0);
		MobileAds.initialize(this, " ca-app-pub-0000000000000000~0000000000");
		AdView mAdView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(adRequest);

		// Because onAdLoaded shows the interstitial as soon as it loads, any later load on this
		// object, including the one requested by show_interstitial, is also shown at once.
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

		// Start GPS Searching Animation
		start_GpsSearching_Animation();
		// Final choice of screen from the stored meter type; as in the toggle, the icon shows the
		// other mode.
		speed_meter_type = db.GetMeterType();
		if (speed_meter_type.equalsIgnoreCase("analogue")) {
			show_anlaogue_screen();
			meterIV.setImageResource(R.drawable.digital_meter_red_color);
		} else {
			show_digital_screen();
			meterIV.setImageResource(R.drawable.anlogue_speed_meter_icon);
		}
	}

	public void Open_Setting_Speed_Screen(View v) {
		Intent i = new Intent(MainActivity.this, Setting_Speed_Activity.class);
		startActivity(i);
	}

	/**
	 * Loads the animation afresh on each call and runs it on the traffic light view;
	 * Stop_Top_Speed_Animation clears it only after it has been loaded once.
	 */
	public void Start_Top_Speed__Animation() {
		traffic_light_ani = AnimationUtils.loadAnimation(MainActivity.this,
				R.anim.traffic_light_animation);
		ImageView ivScale = (ImageView) findViewById(R.id.imageView4);
		ivScale.startAnimation(traffic_light_ani);
	}

	public void Stop_Top_Speed_Animation() {
		top_speed_animation_running = false;
		ImageView ivScale = (ImageView) findViewById(R.id.imageView4);
		if (traffic_light_ani != null) {
			ivScale.clearAnimation();
		}
	}

	/**
	 * Resets the screen to its no-fix state: red satellite image, hidden traffic light, empty
	 * status, speeds shown as "0" and a green ring. The receiver calls this on every broadcast
	 * without a fix, so the reset repeats each time.
	 */
	public void start_GpsSearching_Animation() {
		// stop top speed animation
		Stop_Top_Speed_Animation();
		// start GPS Searching Animation
		gpsSearchTV.setText("Gps not enable");
		ImageView image = (ImageView) findViewById(R.id.imageView2);
		image.setVisibility(View.VISIBLE);
		gpsSearchTV.setVisibility(View.VISIBLE);

		if (ani != null) {
			image.clearAnimation();
		}

		Bitmap bitmapOriginal = BitmapFactory.decodeResource(getResources(),
				R.drawable.satellite_red_colr);

		// Integer division shrinks the drawable to a tenth: 400x300 becomes 40x30. A side shorter
		// than 10 px would give 0, which createScaledBitmap rejects with IllegalArgumentException.
		Bitmap bitmapsimplesize = Bitmap.createScaledBitmap(bitmapOriginal,
				bitmapOriginal.getWidth() / 10,
				bitmapOriginal.getHeight() / 10, true);
		// Only the scaled copy is kept by the view, so the full-size decode is recycled at once.
		bitmapOriginal.recycle();
		image.setImageBitmap(bitmapsimplesize);
		trafficIV.setVisibility(View.GONE);
		statusIV.setImageResource(0);
		statusTV.setText("");
		seat_beltIV.setImageResource(0);
		digitalIV
				.setImageResource(R.drawable.digital_circle_green_color);
		kilometerTV.setText("0");
		milesTV.setText("0");
		digital_speedTV.setText("0");

	}

	/**
	 * With status "fixed", hides the satellite and its label. Otherwise it shows a yellow
	 * satellite with "GPS Searching..." and starts the scale animation.
	 */
	public void Stop_GPS_Searching_Animation() {
		// stop GPS Searching Animation
		ani = AnimationUtils.loadAnimation(MainActivity.this, R.anim.scale);
		if (ani != null) {
			ImageView image = (ImageView) findViewById(R.id.imageView2);
			if (gps.getGPS_Status().equalsIgnoreCase("fixed")) {
				image.setVisibility(View.GONE);
				gpsSearchTV.setVisibility(View.GONE);
				Bitmap bitmapOriginal = BitmapFactory.decodeResource(
						getResources(), R.drawable.satellite_white_color);

				Bitmap bitmapsimplesize = Bitmap.createScaledBitmap(
						bitmapOriginal, bitmapOriginal.getWidth() / 10,
						bitmapOriginal.getHeight() / 10, true);
				bitmapOriginal.recycle();
				image.setImageBitmap(bitmapsimplesize);
				gpsSearchTV.setText("Gps Fixed");
				if (ani != null) {
					image.clearAnimation();
				}
			} else {
				Bitmap bitmapOriginal = BitmapFactory.decodeResource(
						getResources(), R.drawable.satellite_yellow_color);

				Bitmap bitmapsimplesize = Bitmap.createScaledBitmap(
						bitmapOriginal, bitmapOriginal.getWidth() / 10,
						bitmapOriginal.getHeight() / 10, true);
				bitmapOriginal.recycle();
				image.setImageBitmap(bitmapsimplesize);
				gpsSearchTV.setText("GPS Searching...");
				image.startAnimation(ani);
			}
		}

	}

	public void GPS_IS_FIXED() {
		// stop GPS Searching Animation
		Stop_GPS_Searching_Animation();
	}

	public void GPS_IS_NOT_FIXED() {
		// start GPS Searching Animation
		start_GpsSearching_Animation();
	}

	/**
	 * Each run shows or loads an interstitial and then posts itself again 60000 ms later. Once
	 * started, the loop repeats every minute on the Handler's looper thread, and nothing in this
	 * class removes it.
	 */
	public void show_ads_after_1_minutes() {

		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				show_interstitial();
				show_ads_after_1_minutes();
			}
		}, 60000);
	}

	/**
	 * If no ad is ready, this only requests one; the listener set in onCreate shows it when the
	 * load finishes.
	 */
	public void show_interstitial() {

		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			interstitial.loadAd(adRequest);
		}
	}

	/**
	 * Shows the gauge and both numeric readouts with their labels and hides the digital layout;
	 * show_digital_screen does the reverse, so only one of the two sets is visible.
	 */
	public void show_anlaogue_screen() {
		// show anlogue screen
		digitalL.setVisibility(View.GONE);
		mGaugeView1.setVisibility(View.VISIBLE);
		milesTV.setVisibility(View.VISIBLE);
		kilometerTV.setVisibility(View.VISIBLE);
		TextView mile_TV = (TextView) findViewById(R.id.textView3);
		TextView kilo_TV = (TextView) findViewById(R.id.TextView04);
		mile_TV.setVisibility(View.VISIBLE);
		kilo_TV.setVisibility(View.VISIBLE);
	}

	public void show_digital_screen() {
		// show digital screen
		digitalL.setVisibility(View.VISIBLE);
		mGaugeView1.setVisibility(View.GONE);
		milesTV.setVisibility(View.GONE);
		kilometerTV.setVisibility(View.GONE);
		TextView mile_TV = (TextView) findViewById(R.id.textView3);
		TextView kilo_TV = (TextView) findViewById(R.id.TextView04);
		mile_TV.setVisibility(View.GONE);
		kilo_TV.setVisibility(View.GONE);
	}

	/**
	 * Defaults to "digital" until onCreate reads the stored value.
	 */
	String speed_meter_type = "digital";
	/**
	 * Unit picked in the scale dialog but not yet saved; it is written to the database only when
	 * Yes is pressed.
	 */
	String new_scale_type = "kilometer_per_hour";

	/**
	 * The status icon uses speed_in_km whatever unit is chosen, while the ring colour uses mYspeed
	 * in the chosen unit. Exactly 8 or exactly 20 km/h matches no range, so statusIV stays cleared
	 * and statusTV keeps its previous text.
	 */
	public void Change_Travelling_Status_Image() {
		try {
			// display image according to travelling status
			statusIV.setImageResource(0);
			trafficIV.setVisibility(View.VISIBLE);
			digitalIV.setImageResource(0);
			seat_beltIV.setVisibility(View.GONE);
			if (speed_in_km < 8) {
				statusIV.setImageResource(R.drawable.man_icon_red_color);
				statusTV.setText("You are walking...");
				seat_beltIV.setVisibility(View.VISIBLE);
			}
			// The non-short-circuit & on two booleans gives the same result as &&.
			if (speed_in_km > 8 & speed_in_km < 20) {
				statusIV.setImageResource(R.drawable.buycycle_icon_red_colr);
				statusTV.setText("You are moving with Bicycle speed...");
			}
			if (speed_in_km > 20) {
				statusIV.setImageResource(R.drawable.car_icon_redcolor);
				statusTV.setText("You are driving a Car...");
				seat_beltIV.setVisibility(View.VISIBLE);
			}
			// Checked last so a speed of exactly 0 overrides the walking branch; the seat-belt
			// image made visible by that branch stays visible.
			if (speed_in_km == 0) {
				statusIV.setImageResource(R.drawable.man_stop_red_coor);
				statusTV.setText("You are not travelling.");
				trafficIV.setVisibility(View.GONE);
			}

			// With top 60 and alert 50: 65 gives red, 55 gives yellow and 40 gives green.
			if (mYspeed >= obj.getTopSpeed()) {
				digitalIV
						.setImageResource(R.drawable.digital_circle_red_color);
			} else if (mYspeed >= obj.getAlertSpeed()) {
				digitalIV
						.setImageResource(R.drawable.digital_circle_yellow_color);
			} else if (mYspeed < obj.getAlertSpeed()) {
				digitalIV
						.setImageResource(R.drawable.digital_circle_green_color);
			}
		} catch (OutOfMemoryError d) {
			Log.e("Error occured ...", "" + d.getMessage());
			statusIV.setImageResource(R.drawable.man_stop_red_coor);
			statusTV.setText("");
		}

	}

	/**
	 * Runs four checks in order. With top 60, alert 50 and speed 65, the yellow light is set and
	 * then replaced by red, an alert record is added, the top animation and beep start once, and
	 * the alert beep is stopped. At speed 45, the light turns green, the beep latch resets and any
	 * top-speed alarm stops.
	 */
	public void change_Mobile_Status() {
		// change status of the app according tp speed of the user
		if (mYspeed >= obj.getAlertSpeed()) {
			// run an sound
			trafficIV.setImageResource(0);
			trafficIV
					.setImageResource(R.drawable.traffic_light_yellow_color);
			// A record is added on every broadcast at or above the alert limit, not only on the
			// first one.
			db.Add_Alert_For_Speed("" + mYspeed);
			if (play_beep && alert_speed_check_bol.equalsIgnoreCase("true")) {
				Start_Alert_Beep();
				play_beep = false;
			}
		}

		if (mYspeed >= obj.getTopSpeed()) {
			if (!top_speed_animation_running) {
				Start_Top_Speed__Animation();
				Start_Top_Speed_Beep();
				// Stops the alert beep so that only the top-speed beep plays.
				if (mPalyer != null) {
					if (mPalyer.isPlaying()) {
						mPalyer.stop();
					}
				}
				top_speed_animation_running = true;
			}
			trafficIV.setImageResource(0);
			trafficIV
					.setImageResource(R.drawable.traffic_red_light);
			// Runs on every broadcast above the top limit, not just the first.
			ShowAppOnScreen();
		}
		if (mYspeed < obj.getAlertSpeed()) {
			mPalyer.stop();
			play_beep = true;
			trafficIV.setImageResource(0);
			trafficIV
					.setImageResource(R.drawable.traffic_light_green_color);
		}

		// When the speed drops below the top limit, stops the animation and the top-speed beep
		// only if they were started.
		if (mYspeed < obj.getTopSpeed()) {
			if (top_speed_animation_running) {
				Stop_Top_Speed_Animation();
				top_speed_animation_running = false;
				if (topSpeedmPlayer != null) {
					if (topSpeedmPlayer.isPlaying())
						topSpeedmPlayer.stop();
				}
			}
		}

	}

	public void show_compass(View v) {

		SHOW_COMPASS_DIALOG();
	}

	/**
	 * Before the first located broadcast, current_lat and current_long are 0. In that case both
	 * sign checks fail and the label keeps "North West". The bearing is formatted with "##.##", so
	 * 123.456 shows as "123.46".
	 */
	public void SHOW_COMPASS_DIALOG() {
		final Dialog dialog = new Dialog(this);
		// request that title should not display
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.compass_activity);
		// set the background of the dialog to transparent
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		float dir = Get_Qibla_Direction((float) current_lat,
				(float) current_long);
		TextView tv = (TextView) dialog.findViewById(R.id.textView1);
		String direction = "North West";
		if (current_lat > 0) {
			if (current_long > 0) {
				direction = "North West";
			} else {
				direction = "North East";
			}
		}
		if (current_lat < 0) {
			if (current_long < 0) {
				direction = "South East";
			} else {
				direction = "South West";
			}
		}
		tv.setText(new DecimalFormat("##.##").format(dir) + " Degree \n"
				+ direction);
		// show that dialog on screen
		dialog.show();

	}

	/**
	 * atan2 gives the initial great-circle bearing from the fixed coordinates to the given point,
	 * in the range -180 to 180. Adding 360 and taking % 360 maps it to 0-360, and the method
	 * returns 360 minus that value. A bearing of -90 becomes 270 and then 90; a bearing of 0
	 * returns 360.
	 */
	public float Get_Qibla_Direction(float lat2, float lon2) {
		// Makkah city's coordinates are :
		float makkah_lat = 21.422487f;
		float makkah_long = 39.826206f;
		float lat1 = (float) Math.toRadians(makkah_lat);
		// Left in degrees because it is only used in the subtraction for dLon, which is converted
		// to radians afterwards.
		float lon1 = makkah_long;
		float dLon = (float) Math.toRadians(lon2 - lon1);
		lat2 = (float) Math.toRadians(lat2);
		double y = Math.sin(dLon) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
				* Math.cos(lat2) * Math.cos(dLon);
		float brng = (float) Math.toDegrees((Math.atan2(y, x)));

		return 360 - ((brng + 360) % 360);
	}

	public void show_notification(String str_res) {
		// for notification
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.logo)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
				
				.setContentTitle("SAFE DRIVER").setContentText(str_res)
				.setAutoCancel(true)
				.setSound(RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The fixed id 100 means each call replaces the previous notification instead of adding a
		// new one.
		mNotificationManager.notify(100, mBuilder.build());
	}

	/**
	 * Tapping a row only moves the marker and updates new_scale_type; Yes saves it. No closes
	 * without saving, and the next opening reloads the value from the database.
	 */
	public void show_set_scale_alert_dialog() {
		final Dialog dialog = new Dialog(this);
		// request that title should not display
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_select_scale_type);
		// set the background of the dialog to transparent
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		RelativeLayout mileL = (RelativeLayout) dialog
				.findViewById(R.id.RelativeLayout03);
		RelativeLayout kmL = (RelativeLayout) dialog
				.findViewById(R.id.RelativeLayout02);
		final ImageView kmIV = (ImageView) dialog.findViewById(R.id.imageView1);
		final ImageView mileIV = (ImageView) dialog
				.findViewById(R.id.ImageView01);
		Button Yes_btn = (Button) dialog.findViewById(R.id.button2);
		Button No_btn = (Button) dialog.findViewById(R.id.button1);
		// get the current setting scale type for user
		new_scale_type = db.GetScaleType();
		if (new_scale_type.equalsIgnoreCase("kilometer_per_hour")) {
			// system scale is Kilometer per hour
			kmIV.setImageResource(R.drawable.circle_red_color);
			mileIV.setImageResource(R.drawable.circle_half_white_color);
		} else {
			mileIV.setImageResource(R.drawable.circle_red_color);
			kmIV.setImageResource(R.drawable.circle_half_white_color);
		}
		kmL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				kmIV.setImageResource(R.drawable.circle_red_color);
				mileIV.setImageResource(R.drawable.circle_half_white_color);
				// change the scale type
				new_scale_type = "kilometer_per_hour";
			}
		});
		mileL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// set scale type for miles per hour
				mileIV.setImageResource(R.drawable.circle_red_color);
				kmIV.setImageResource(R.drawable.circle_half_white_color);
				new_scale_type = "miles_per_hour";
			}
		});

		Yes_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// change the scale type for our app
				showtoast("Scale type changed successfuly. " + new_scale_type);
				// The scale_type field is not updated here; the receiver re-reads the database on
				// each broadcast, so readouts switch units at the next update.
				db.Drop_Scale_Type();
				db.Change_Scale_Type(new_scale_type);
				// Re-read so the labels match what was stored; a null result shows as "null" and
				// selects the miles labels.
				new_scale_type = "" + db.GetScaleType();
				if (new_scale_type.equalsIgnoreCase("kilometer_per_hour")) {
					speed_alertTV.setText(obj.getAlertSpeed() + " km/hr");
					digital_speed_scaleTV.setText("km/hr");
				} else {
					speed_alertTV.setText(obj.getAlertSpeed()
							+ " miles/hr");
					digital_speed_scaleTV.setText("miles/hr");
				}
				dialog.dismiss();
			}
		});
		No_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// show that dialog on screen
		dialog.show();
	}

	/**
	 * onBackPressed opens this dialog instead of finishing. Yes stops GPS use and ends the whole
	 * process; No goes to the home screen and leaves the app running.
	 */
	public void Exit_App() {
		// exit from app
		final Dialog dialog = new Dialog(this);
		// request that title should not display
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.exit_design);
		dialog.setCancelable(true);
		// set the background of the dialog to transparent
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		Button Yes_btn = (Button) dialog.findViewById(R.id.button2);
		Button No_btn = (Button) dialog.findViewById(R.id.button1);

		Yes_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (gps != null) {
					gps.stopUsingGPS();
				}
				moveTaskToBack(true);
				// Ending the process here means onDestroy does not run, so the timer cancel and
				// receiver unregister in onDestroy are skipped.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);

			}
		});
		No_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LaunchHomeScreen();
				dialog.dismiss();
			}
		});
		// show that dialog on screen
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// register this class as a listener for the accelerometer sensor
		sensorMan.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onDestroy() {
		// t is set by UpdateApp in onCreate, so it is non-null here.
		t.cancel();
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// unregister listener
		super.onPause();
		sensorMan.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The values are cloned because the framework may reuse the event's array for later
			// events.
			mGravity = event.values.clone();
			// Shake detection
			float x = mGravity[0];
			float y = mGravity[1];
			float z = mGravity[2];
			mAccelLast = mAccelCurrent;
			mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
			float delta = mAccelCurrent - mAccelLast;
			// At rest the magnitude stays near 9.81, so the delta is 0 and mAccel shrinks by 10%
			// per event. A jump from 9.81 to 12 adds 2.19, which passes the threshold of 1.
			mAccel = mAccel * 0.9f + delta; // perform low-cut filter

			// Both sides are always evaluated with the non-short-circuit &.
			if ((mAccel > 1) & (mYspeed >= obj.getTopSpeed())) {
				// bring the app to the front
				ShowAppOnScreen();
			} else {
				if ((mAccel < 0) & (mYspeed < 5)) {
				}
			}
		}
	}

	/**
	 * Runs the foreground check on a background thread; ShowAppOnScreen waits for its result.
	 */
	class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Context... params) {
			final Context context = params[0].getApplicationContext();
			return isAppOnForeground(context);
		}

		private boolean isAppOnForeground(Context context) {
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> appProcesses = activityManager
					.getRunningAppProcesses();
			// With no process list, the app counts as not in the foreground, which leads
			// ShowAppOnScreen to relaunch it.
			if (appProcesses == null) {
				return false;
			}
			final String packageName = context.getPackageName();
			for (RunningAppProcessInfo appProcess : appProcesses) {
				// Only a process whose name equals the package name and whose importance is
				// IMPORTANCE_FOREGROUND counts.
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& appProcess.processName.equals(packageName)) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * get() blocks the calling thread until the check finishes. On interruption or failure, b
	 * stays false, so the activity is relaunched.
	 */
	public void ShowAppOnScreen() {
		// bring the app to the front if it is not in the foreground
		boolean b = false;
		try {
			b = new ForegroundCheckTask().execute(getApplicationContext())
					.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		if (b) {
		} else {
			Intent it = new Intent("intent.my.action");
			it.setComponent(new ComponentName(getPackageName(), MainActivity.class.getName()));
			// The two flags are distinct single bits, so adding them gives the same value as
			// OR-ing them. SINGLE_TOP reuses the instance when it is already at the top of its
			// task.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, which is set
			// above.
			getApplicationContext().startActivity(it);
		}
	}

	@Override
	public void onBackPressed() {

		Exit_App();

	}

	public void LaunchHomeScreen() {
		// Launch Home Screen
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
	}

	public void showtoast(String str) {
		Toast.makeText(MainActivity.this, "" + str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Raises the music volume to its maximum, then replaces the previous player. If
	 * MediaPlayer.create returns null, the start call throws NullPointerException, which is caught
	 * and logged.
	 */
	public void Start_Alert_Beep() {
		ChangeVolumeUp();
		try {

			if (mPalyer != null)
				mPalyer.release();
			mPalyer = MediaPlayer.create(getApplicationContext(),
					R.raw.beep);
			mPalyer.start();
		} catch (Exception o) {
			Log.e("Error ALERT-SPEED", "" + o.getMessage());
		}
	}

	public void Start_Top_Speed_Beep() {
		ChangeVolumeUp();
		try {
			if (topSpeedmPlayer != null)
				topSpeedmPlayer.release();
			topSpeedmPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.english_top_alert_beep);
			topSpeedmPlayer.start();
		} catch (Exception o) {
			Log.e("TOP SPEED SOUND ERROR", "" + o.getMessage());
		}
	}

	public void ChangeVolumeUp() {
		try {
			// sound will be increased for alert message
			AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Flags 0 set the volume without showing any volume UI. The earlier volume is not
			// restored afterwards.
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		} catch (Exception o) {
			Log.e("Error Making Sound High", "" + o.getMessage());
		}

	}

	public void UpdateApp() {
		final Handler handler = new Handler();
		// The Timer thread fires immediately and then every 2000 ms. Posting to a Handler made on
		// the thread that calls this (the UI thread, from onCreate) runs the speed check and
		// relaunch on that thread.
		t = new Timer();
		final TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@SuppressWarnings("unchecked")
					public void run() {
						// bring the app to the front while over the top speed
						if (mYspeed >= obj.getTopSpeed()) {
							Log.e("Uploading app", "" + count);
							ShowAppOnScreen();
						}
					}
				});
			}
		};
		t.schedule(doAsynchronousTask, 0, 2000); // execute every 2000 ms

	}

	public void Send_Message() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		String m = "" + minute;
		// Pads only the minute: 9:05 stays "9:05", and 14:7 becomes "14:07"; the hour comes from
		// the 24-hour clock and is not padded.
		if (minute < 10) {
			m = "0" + minute;
		}
		String msg = "The user deactived the app at " + hour + ":" + m;
		// The destination number is entry 2 of the admin info; a send failure is shown as a toast
		// and printed.
		phone = db.Get_Admin_Info().get(2).toString();
		try {
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendTextMessage(phone, null, msg, null, null);
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage().toString(),
					Toast.LENGTH_LONG).show();
			ex.printStackTrace();
		}
	}

	/**
	 * The "speed", "speed_in_km" and "total_distance" extras must parse as doubles, and the
	 * "Location" bundle must be present. Speeds and the screen update on every broadcast, but
	 * limits, totals and coordinates are processed only when the bundle holds a Location.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The fixed display is redrawn only when the status changes to fixed; the no-fix
			// branch redraws on every broadcast.
			if (gps.canGetLocation()) {
				// is fixed for gps
				// start out GPS Fixed Animation
				if (!gps_status.equalsIgnoreCase("fixed"))
					GPS_IS_FIXED();
			} else {
				// start GPS Searching Animation
				GPS_IS_NOT_FIXED();
			}
			// Read after the branch so the next broadcast compares against this broadcast's
			// status.
			gps_status = "" + gps.getGPS_Status();
			String Status = intent.getStringExtra("Status");
			String s = intent.getStringExtra("speed");
			speed_in_mile = Double.parseDouble(s);

			// get one by one extras from our update
			String ss = intent.getStringExtra("speed_in_km");

			speed_in_km = Double.parseDouble(ss);
			// The int cast truncates, so 49.9 shows as "49".
			kilometerTV.setText("" + (int) speed_in_km);
			milesTV.setText("" + (int) speed_in_mile);

			if (speed_meter_type.equalsIgnoreCase("analogue")) {
				show_anlaogue_screen();
			} else {
				show_digital_screen();
			}
			// get location for lat-long
			Bundle b = intent.getBundleExtra("Location");
			Location lastKnownLoc = b.getParcelable("Location");

			if (lastKnownLoc != null) {

				String dist = intent.getStringExtra("total_distance");

				// Each broadcast's value is added to the running total.
				total_distance = total_distance + Double.parseDouble(dist);

				current_lat = lastKnownLoc.getLatitude();
				current_long = lastKnownLoc.getLongitude();

				int sp = 0;
				// Read on every broadcast so a unit change saved in the dialog takes effect at the
				// next update.
				scale_type = "" + db.GetScaleType();
				if (scale_type.equalsIgnoreCase("kilometer_per_hour")) {
					sp = (int) speed_in_km;
					mYspeed = speed_in_km;
					speed_alertTV.setText(obj.getAlertSpeed() + " km/hr");
					digital_speedTV.setText("" + (int) speed_in_km);
					digital_speed_scaleTV.setText("km/hr");
				} else {
					sp = (int) speed_in_mile;
					mYspeed = speed_in_mile;
					speed_alertTV.setText(obj.getAlertSpeed() + " miles/hr");
					digital_speedTV.setText("" + (int) speed_in_mile);
					digital_speed_scaleTV.setText("miles/hr");
				}
				// set-current speed to analogue screen clock
				mGaugeView1.setTargetValue(sp);
				obj.Set_Current_Vehicle_Speed(sp);
				// mYspeed must be set above before these two calls, because both read it.
				change_Mobile_Status();
				// make for traffic changes on sreen
				Change_Travelling_Status_Image();
			}

		}
	};

}
