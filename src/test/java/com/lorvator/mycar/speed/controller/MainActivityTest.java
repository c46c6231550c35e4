/*
 * Drives MainActivity and the GPSTracker service it starts under Robolectric, feeding simulated
 * GPS fixes and accelerometer readings and then checking the screen, the media players, started
 * intents and the rows MySQLiteHelper keeps. setUp supplies a fake decodable media source, an
 * accelerometer and the fine-location grant before any activity is built. A test stores limits,
 * then calls startMain, then startGps, whose service intent exists only once MainActivity has run.
 * next() builds each fix from the shared lat, lon and lastFix fields, so the fixes in one test
 * form a single northward track. Each delivery is followed by idle, so main-looper callbacks run
 * before any assertion.
 */
package com.lorvator.mycar.speed.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalvoZa.pir.GPSTracker;
import com.TalvoZa.pir.MySQLiteHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tests read back through this helper the limits, scale and history rows the activities write,
     * and store the limits the activities read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MySQLiteHelper db = new MySQLiteHelper(app);
    private SensorManager sensorManager;
    private LocationManager locationManager;
    /**
     * Current simulated position; next() moves it, and the compass test resets it before its first
     * fix.
     */
    private double lat = 10, lon = 20;
    /**
     * Time of the last simulated fix in milliseconds; 0 means no fix has been made yet, which
     * makes next() choose a fresh start time.
     */
    private long lastFix;

    @Before
    public void setUp() {
        // A device has a decoder: MediaPlayer.create then answers a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        sensorManager = app.getSystemService(SensorManager.class);
        // With no registered accelerometer, getDefaultSensor in shake would have nothing to
        // return.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION);
        locationManager = app.getSystemService(LocationManager.class);
    }

    /** Each test ends below the top speed, so its activity's UpdateApp timer stays idle. */
    @After
    public void tearDown() {
        // The support library keeps one manager for the process, bound to this test's application.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * setup() takes the activity through create, start, post-create and resume, so its views and
     * its service start exist when this returns.
     */
    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Dropping first leaves a single limits row, top speed then alert speed, so it must run before
     * startMain for the activity to read it.
     */
    private void storeLimits(String top, String alert) {
        db.Drop_Speed_Table();
        db.Add_SpeedData(top, alert, "true", "true");
    }

    /** Creates the service that MainActivity started, then turns GPS off and on. */
    private ServiceController<GPSTracker> startGps() {
        Intent started = shadowOf(app).getNextStartedService();
        // Fails at once if MainActivity started some other service first.
        assertEquals(GPSTracker.class.getName(), started.getComponent().getClassName());
        // Building from the captured intent gives the service whatever MainActivity put on it;
        // only create() runs, not start.
        ServiceController<GPSTracker> gps = Robolectric.buildService(GPSTracker.class, started).create();
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Runs what the provider toggles queued on the main looper before any fix is sent.
        idle();
        return gps;
    }

    /** A fix this many metres north of the last, timed this many milliseconds after it. */
    private Location next(double metres, long gap) {
        // The service times fixes by their seconds: the first comes just after a second's turn.
        long now = System.currentTimeMillis();
        // Worked example: with now = 12345678 ms the first fix is stamped 12345050, 50 ms past the
        // start of its second; a default 2000 ms gap then gives 12347050, while a 500 ms gap would
        // give 12345550, still within the same second.
        lastFix = lastFix == 0 ? now - now % 1000 + 50 : lastFix + gap;
        // Dividing by 111195 metres per degree turns the northward step into degrees of latitude,
        // so 41 m adds about 0.000369 degrees.
        lat += metres / 111195.0;
        // Longitude also moves 0.00001 degrees per fix; at latitude 10 that is about 1.1 m east,
        // which lengthens a 41 m step by only about 0.015 m.
        lon += 0.00001;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(lastFix);
        // Elapsed-realtime nanos are shifted by the same offset as the wall-clock time, (lastFix -
        // now) ms times 1000000, so both clocks on the fix agree.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + (lastFix - now) * 1000000);
        return location;
    }

    /** Delivers a fix that comes two seconds after the last; the service asks for 1.5 s. */
    private void fix(double metres) {
        fix(metres, 2000);
    }

    private void fix(double metres, long gap) {
        // The shadow LocationManager hands the fix to every listener currently registered with it.
        shadowOf(locationManager).simulateLocation(next(metres, gap));
        idle();
    }

    private static void idle() {
        // The paused main looper runs queued work only when told; this runs every task due at the
        // current fake time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        // The shadow records which resource the drawable was made from, so tests compare it with
        // R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static double last(List<String> rows) {
        // Reads the newest row; an empty list throws IndexOutOfBoundsException.
        return Double.parseDouble(rows.get(rows.size() - 1));
    }

    private List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        // Pops queued start intents until the shadow returns null; calling it only to discard them
        // clears the queue, so a later check sees just new starts.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
        return started;
    }

    private void putAppInBackground() {
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The shadow ActivityManager then lists only this package's process, at cached importance
        // rather than foreground.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }

    private void shake() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A single reading of 20 m/s² along z, about twice gravity, goes to every listener
        // registered for the accelerometer.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 0, 20}).setTimestamp(1).build());
    }

    @Test
    public void splashOpensMainScreenAndFinishes() {
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0))
            launchers.add(info.activityInfo.name);
        Collections.sort(launchers);
        // This package must declare exactly these two launcher activities, compared sorted by
        // class name.
        assertEquals(List.of(LoginActivity.class.getName(), Splash_Activity.class.getName()), launchers);

        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Setting up the splash starts MainActivity and finishes the splash.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void liveSpeedIsStoredAndShownInTheChosenScale() {
        storeLimits("200", "150");
        MainActivity main = startMain();
        ServiceController<GPSTracker> gps = startGps();
        View screen = main.getWindow().getDecorView();
        assertEquals("GPS Searching...", text(screen, R.id.textView1));

        fix(0);
        fix(41); // 41 m in 2 s: 73.8 km/hr
        assertEquals("Gps Fixed", text(screen, R.id.textView1));
        // 41 m over 2 s is 20.5 m/s, times 3.6 gives 73.8 km/hr, which the screen shows cut to
        // "73".
        assertEquals(41, last(db.Get_Distance()), 0.1);
        assertEquals(73.8, last(db.Get_Speed()), 0.2);
        assertEquals("73", text(screen, R.id.TextView02));
        assertEquals("km/hr", text(screen, R.id.textView5));
        assertEquals(lat, gps.get().getLatitude(), 1e-9);

        // A device may send a fix within the same second: the last speed stands.
        gps.get().onLocationChanged(next(1, 500));
        idle();
        assertEquals(73.8, last(db.Get_Speed()), 0.2);
        assertEquals("73", text(screen, R.id.TextView02));

        db.Drop_Scale_Type();
        db.Change_Scale_Type("miles_per_hour");
        fix(50); // 90 km/hr, 55.9 miles/hr
        // 55.9 is shown cut to "55", while the stored speed stays in km/hr at 90 whatever scale is
        // shown.
        assertEquals("55", text(screen, R.id.TextView02));
        assertEquals("miles/hr", text(screen, R.id.textView5));
        assertEquals(90, last(db.Get_Speed()), 0.2);
        fix(50, 62000); // 50 m in 62 s: 2.9 km/hr
        assertEquals(2.9, last(db.Get_Speed()), 0.1);

        // Once destroyed, the service adds no speed row for a further fix, so the row count stays
        // the same.
        gps.destroy();
        int speeds = db.Get_Speed().size();
        fix(50);
        assertEquals(speeds, db.Get_Speed().size());
    }

    @Test
    public void speedAlertsFollowTheStoredLimits() {
        storeLimits("100", "50");
        MainActivity main = startMain();
        startGps();
        View screen = main.getWindow().getDecorView();
        fix(0);
        // Counts alert rows after the first fix, so later checks count only new alerts.
        int alerts = db.Get_Alert().size();

        fix(33); // 59.4 km/hr
        // 59.4 lies between the alert limit 50 and the top 100: yellow light, red car icon, alert
        // player playing and one new alert row.
        assertEquals(R.drawable.traffic_light_yellow_color, image(screen, R.id.imageView4));
        assertEquals(R.drawable.car_icon_redcolor, image(screen, R.id.imageView3));
        assertTrue(main.mPalyer.isPlaying());
        assertEquals(alerts + 1, db.Get_Alert().size());

        fix(60); // 108 km/hr
        // Above 100 the light and circle turn red, the top-speed player plays, the light gets an
        // animation and a second alert row is added.
        assertEquals(R.drawable.traffic_red_light, image(screen, R.id.imageView4));
        assertEquals(R.drawable.digital_circle_red_color, image(screen, R.id.imageView5));
        assertTrue(main.topSpeedmPlayer.isPlaying());
        assertNotNull(screen.findViewById(R.id.imageView4).getAnimation());
        assertEquals(alerts + 2, db.Get_Alert().size());

        fix(5); // 9 km/hr
        // Below 50 the light turns green, the icon becomes the bicycle, the top-speed player
        // stops, the animation is cleared and no row is added.
        assertEquals(R.drawable.traffic_light_green_color, image(screen, R.id.imageView4));
        assertEquals(R.drawable.buycycle_icon_red_colr, image(screen, R.id.imageView3));
        assertFalse(main.topSpeedmPlayer.isPlaying());
        assertNull(screen.findViewById(R.id.imageView4).getAnimation());
        assertEquals(alerts + 2, db.Get_Alert().size());
    }

    @Test
    public void shakeAtTopSpeedBringsTheAppToTheFront() throws Exception {
        storeLimits("100", "50");
        putAppInBackground();
        startMain();
        startGps();
        fix(0);
        fix(60); // 108 km/hr
        // Clears the starts made so far, so the next start comes from the shake.
        startedActivities();
        shake();
        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        // The intent carries exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, front.getFlags());

        fix(39); // 70 km/hr: above the first commit's 60, below the stored 100
        startedActivities();
        // Waiting just over two seconds of real time and then idling gives any timer in the
        // activity a chance to run before the shake; at 70 km/hr the shake must start nothing.
        Thread.sleep(2100);
        idle();
        shake();
        assertEquals(List.of(), startedActivities());
    }

    @Test
    public void meterIconSwitchesBetweenDigitalAndGaugeAndKeepsTheChoice() {
        MainActivity main = startMain();
        // With a fresh database the gauge shows first.
        assertEquals(View.VISIBLE, main.findViewById(R.id.gauge_view1).getVisibility());
        View meterIcon = main.findViewById(R.id.imageView1);
        // Each click on the meter icon flips between the digital layout and the gauge and stores
        // the new type.
        meterIcon.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.digital_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.gauge_view1).getVisibility());
        assertEquals("digital", db.GetMeterType());
        meterIcon.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.digital_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.gauge_view1).getVisibility());
        assertEquals("analogue", db.GetMeterType());

        // A second activity reads the stored type on create, here "analogue".
        MainActivity again = startMain();
        assertEquals(View.GONE, again.findViewById(R.id.digital_layout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.gauge_view1).getVisibility());
    }

    @Test
    public void scaleDialogStoresMilesOnYesOnly() {
        MainActivity main = startMain();
        main.findViewById(R.id.Button02).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.RelativeLayout03).performClick();
        // Picking miles and then pressing button1 closes the dialog without storing, so the scale
        // stays kilometres.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("kilometer_per_hour", db.GetScaleType());

        main.findViewById(R.id.Button02).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.RelativeLayout03).performClick();
        // button2 stores miles and relabels the open screen at once.
        dialog.findViewById(R.id.button2).performClick();
        assertEquals("miles_per_hour", db.GetScaleType());
        assertEquals("1.0 miles/hr", text(main.getWindow().getDecorView(), R.id.textView4));
        assertEquals("miles/hr", text(main.getWindow().getDecorView(), R.id.textView5));

        MainActivity again = startMain();
        assertEquals("1.0 miles/hr", text(again.getWindow().getDecorView(), R.id.textView4));
    }

    @Test
    public void compassShowsDirectionOfTheLastLocation() {
        storeLimits("200", "150");
        MainActivity main = startMain();
        GPSTracker gps = startGps().get();
        // On the equator, a quarter turn east of Makkah.
        lat = 0;
        lon = 129.826186;
        // Two fixes each add 0.00001 degrees of longitude, so the last fix lies at 129.826206, the
        // value passed below; the 10 m step north adds about 0.00009 degrees of latitude.
        fix(0);
        fix(10);
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "Compass", View.FIND_VIEWS_WITH_TEXT);
        // The first view showing "Compass" opens the dialog that prints the bearing.
        found.get(0).performClick();
        assertEquals("270 Degree \nNorth West", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView1));
        // Asks the service directly for the bearing at the last fix's coordinates.
        assertEquals(90, gps.Get_Qibla_Direction(0, 129.826206f), 0.01);
    }

    @Test
    public void closedMainScreenStopsItsTimerAndUpdates() throws Exception {
        storeLimits("100", "50");
        putAppInBackground();
        // The controller is kept so that this same activity can be taken down later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        startGps();
        fix(0);
        controller.pause().stop().destroy();
        int alerts = db.Get_Alert().size();
        fix(33); // 59.4 km/hr
        // After pause, stop and destroy, a fix between the limits adds no alert row.
        assertEquals(alerts, db.Get_Alert().size());

        // Setting mYspeed above the top speed on the destroyed activity, then waiting over two
        // seconds and idling, checks that its timer starts no activity.
        controller.get().mYspeed = 200;
        startedActivities();
        Thread.sleep(2100);
        idle();
        assertEquals(List.of(), startedActivities());
    }

    @Test
    public void backAsksToExitAndNoGoesHome() {
        MainActivity main = startMain();
        // Clears the intents MainActivity started during setup.
        startedActivities();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button1 in the exit dialog starts the home screen and closes the dialog.
        dialog.findViewById(R.id.button1).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(dialog.isShowing());
    }
}
