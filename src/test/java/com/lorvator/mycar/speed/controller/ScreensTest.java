/*
 * Drives the speed-settings, login, admin and travel-history screens and the GPS dialog under
 * Robolectric, one per test, by typing into views and clicking them, then checking toasts, started
 * intents and the rows MySQLiteHelper stores. Each test builds its own screen with start and reads
 * results through the same helper the screens write to. nextStarted pops one started intent at a
 * time, in the order they were started, so each click's intent is checked right after that click.
 */
package com.lorvator.mycar.speed.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import com.TalvoZa.pir.GPSTracker;
import com.TalvoZa.pir.MySQLiteHelper;
import com.TalvoZa.pir.SingletonClass;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MySQLiteHelper db = new MySQLiteHelper(app);

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Sets the text directly, without key events, so only what the screen reads when clicked
     * matters.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the button that shows this word, as the layout binds it. */
    private static void click(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match only; if no view shows the word, get(0) throws.
        found.get(0).performClick();
    }

    private Intent nextStarted() {
        // Returns null once every started activity has been read.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void speedSettingsShowStoreAndRefuseLimits() {
        Setting_Speed_Activity screen = start(Setting_Speed_Activity.class);
        // A fresh database shows a top of 2 and an alert of 1 before anything is typed.
        assertEquals("2", text(screen, R.id.EditText01));
        assertEquals("1", text(screen, R.id.button1));

        type(screen, R.id.EditText01, "120");
        type(screen, R.id.button1, "80");
        screen.findViewById(R.id.button2).performClick();
        assertEquals("New Setting saved successfuly", ShadowToast.getTextOfLatestToast());
        // Rows 1 and 2 of the speed info hold the top and alert limits, and the singleton takes
        // the same values at once.
        assertEquals(List.of("120", "80"), db.Get_Speed_Info().subList(1, 3));
        assertEquals(120, SingletonClass.getInstance().getTopSpeed(), 0);
        assertEquals(80, SingletonClass.getInstance().getAlertSpeed(), 0);

        // Each refused save that follows leaves the stored top at 120: a top of 240, an alert of
        // 220 above a top of 200, and an empty top field.
        type(screen, R.id.EditText01, "240");
        screen.findViewById(R.id.button2).performClick();
        assertEquals("You can not set Top Speed greater than 240", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.EditText01, "200");
        type(screen, R.id.button1, "220");
        screen.findViewById(R.id.button2).performClick();
        assertEquals("Alert Speed can not be greater than 220", ShadowToast.getTextOfLatestToast());
        assertEquals("120", db.Get_Speed_Info().get(1));
        type(screen, R.id.EditText01, "");
        screen.findViewById(R.id.button2).performClick();
        assertEquals("Please enter both speeds as whole numbers", ShadowToast.getTextOfLatestToast());
        assertEquals("120", db.Get_Speed_Info().get(1));
    }

    @Test
    public void speedSettingsButtonsOpenTheirPages() {
        Setting_Speed_Activity screen = start(Setting_Speed_Activity.class);
        click(screen, "Travel history");
        // Each button's intent is popped right after its click, so the checks follow the order of
        // the clicks.
        assertEquals(Show_Travelling_StatusActivity.class.getName(), target(nextStarted()));
        click(screen, "Rate us");
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvator.mycar.speed.controller", nextStarted().getDataString());
        click(screen, "More apps");
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        click(screen, "Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT and carries the store
        // link as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvator.mycar.speed.controller", share.getStringExtra(Intent.EXTRA_TEXT));
        click(screen, "Back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adminLoginChecksPasswordAndSendsItAfterThreeWrongTries() {
        LoginActivity screen = start(LoginActivity.class);
        View forgotten = screen.findViewById(R.id.TextView02);
        type(screen, R.id.Button01, "wrong");
        // Two wrong tries show the mismatch toast but keep the recovery link hidden; the third try
        // shows it.
        for (int i = 0; i < 2; i++) screen.findViewById(R.id.Button02).performClick();
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, forgotten.getVisibility());
        screen.findViewById(R.id.Button02).performClick();
        assertEquals(View.VISIBLE, forgotten.getVisibility());
        // The recovery link sends an SMS to the stored admin phone whose last line is the stored
        // password "test", and opens no screen.
        forgotten.performClick();
        assertEquals("00000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText().endsWith("\ntest"));
        assertNull(nextStarted());

        type(screen, R.id.Button01, "test");
        screen.findViewById(R.id.Button02).performClick();
        // The right password opens the admin menu; back from the login screen returns to
        // MainActivity.
        assertEquals(Show_Setting_Activity.class.getName(), target(nextStarted()));
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), target(nextStarted()));
    }

    @Test
    public void adminMenuOpensSettingsScreens() {
        Show_Setting_Activity screen = start(Show_Setting_Activity.class);
        // Button03 starts hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.Button03).getVisibility());
        screen.findViewById(R.id.Button01).performClick();
        assertEquals(AdminSettingActivity.class.getName(), target(nextStarted()));
        screen.findViewById(R.id.Button02).performClick();
        assertEquals(Setting_Speed_Activity.class.getName(), target(nextStarted()));
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), target(nextStarted()));
    }

    @Test
    public void adminSettingsUpdatePhoneAndPassword() {
        AdminSettingActivity screen = start(AdminSettingActivity.class);
        assertEquals("00000000", text(screen, R.id.button1));
        type(screen, R.id.button1, "12345678");
        screen.findViewById(R.id.Button02).performClick();
        // An eight-digit number is refused and the stored phone stays; nine digits are stored. In
        // the admin info, row 1 is the password and row 2 the phone.
        assertEquals("00000000", db.Get_Admin_Info().get(2));
        type(screen, R.id.button1, "123456789");
        screen.findViewById(R.id.Button02).performClick();
        assertEquals("123456789", db.Get_Admin_Info().get(2));

        type(screen, R.id.Button01, "nope");
        type(screen, R.id.Button03, "secret");
        screen.findViewById(R.id.Button04).performClick();
        // A wrong old password leaves "test"; the right one stores the new password and keeps the
        // new phone.
        assertEquals("Your old password is wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("test", db.Get_Admin_Info().get(1));
        type(screen, R.id.Button01, "test");
        screen.findViewById(R.id.Button04).performClick();
        assertEquals(List.of("secret", "123456789"), db.Get_Admin_Info().subList(1, 3));
    }

    @Test
    public void travelHistorySumsAndClears() {
        db.Add_Distance("1500");
        db.Add_Distance("2250");
        db.Add_Speed("60");
        db.Add_Speed("90");
        db.Add_Alert_For_Speed("70");
        // Worked: distances 0 + 1500 + 2250 = 3750 m show as 3.75 Km; speeds (0 + 60 + 90) / 3
        // give 50; alert rows "0" and "70" count as 2 times.
        Show_Travelling_StatusActivity screen = start(Show_Travelling_StatusActivity.class);
        // Each table starts with a "0" row.
        assertEquals("Total Distance Covered \n3.75 Km", text(screen, R.id.TextView02));
        assertEquals("Average Speed Travelled\n 50 Km/hr", text(screen, R.id.TextView03));
        assertEquals("Alert Speed Reached \n2 times", text(screen, R.id.TextView04));

        screen.findViewById(R.id.Button03).performClick();
        // Clearing removes every row, the "0" rows too, and the labels switch to their zero
        // wording.
        assertEquals(0, db.Get_Distance().size() + db.Get_Speed().size() + db.Get_Alert().size());
        assertEquals("Total Distance Travelled \n 0 Km", text(screen, R.id.TextView02));
        assertEquals("Average Speed \n 0 km/hr", text(screen, R.id.TextView03));
        assertEquals("Alert Speed reached\n 0 time", text(screen, R.id.TextView04));
    }

    @Test
    public void turnOnGpsDialogOpensLocationSettings() {
        // The service is built with create() only, which is enough to show its dialog.
        GPSTracker gps = Robolectric.buildService(GPSTracker.class).create().get();
        gps.showSettingsAlert();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button2 opens the location source settings; button1 then dismisses the dialog.
        dialog.findViewById(R.id.button2).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
    }
}
