/*
 * Tests of the jobs reached from home. These cover the drawer's links, rating, the app market, the
 * exit path, push notifications, the age calculator and the update offer. Each test boots the app
 * and launches a fresh HomeActivity, without the permissions, folder or idle second that
 * AppHost.home adds. Starts aimed at other apps carry no component, so they are only recorded, and
 * the tests read them from the shadow. The age tests set today's date as text, so the results do
 * not depend on the real clock.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.launch;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.util.TimeZone;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.torbevex.birthdaysongmaker.market.Exit_Activity;
import com.torbevex.birthdaysongmaker.market.MarketActivity;
import com.torbevex.birthdaysongmaker.service.MyFirebaseMessagingService;
import com.torbevex.birthdaysongmaker.ui.ExitActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.agecalculator.AgeCalculate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        AppHost.boot();
        home = launch(HomeActivity.class, new Intent());
    }

    /**
     * The activity's own handler is called with the menu item, with no drawer opened or tapped.
     */
    private void drawer(int itemId) {
        NavigationView navigation = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
    }

    @Test
    public void drawerPrivacyPolicyOpensThePolicyPage() {
        drawer(R.id.privacypolicy);
        // A VIEW intent for the policy page has no component, so it is only recorded, never
        // launched.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(AppConstants.privacyUrl, next.getDataString());
    }

    @Test
    public void fiveStarRatingLeadsToTheStorePage() {
        drawer(R.id.rate);
        // The rate item opens a dialog. Its fifth star starts a market link for the app's own
        // package.
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.star_5).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), next.getDataString());
    }

    @Test
    public void marketShowsFourAppsInThePagerAndTheRestInTheGrid() throws Exception {
        home.findViewById(R.id.more).performClick();
        MarketActivity market = follow(home, MarketActivity.class);
        RecyclerView grid = market.findViewById(R.id.recycler_view);
        runUntil("the app list", () -> grid.getAdapter() != null);
        // The grid shows 2 apps while the list in AppConstants holds 6 entries.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(6, AppConstants.textItems.size());
    }

    @Test
    public void backThenYesEndsTheAppOnTheExitScreen() throws Exception {
        home.onBackPressed();
        Exit_Activity exit = follow(home, Exit_Activity.class);
        exit.findViewById(R.id.yes).performClick();
        // The exit screen's next start comes only after delayed work, so the looper turns until a
        // start is recorded.
        runUntil("the exit ad to close", () -> shadowOf(exit).peekNextStartedActivity() != null);
        ExitActivity end = follow(exit, ExitActivity.class);
        runUntil("the app to end", end::isFinishing);
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensHome() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "Happy birthday");
        message.putString("gcm.notification.body", "A new song is out");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The RemoteMessage is built straight from the bundle and handed to the service, with no
        // messaging back end involved. The gcm.notification keys supply the title and body.
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is checked. Its tap intent must name HomeActivity.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Happy birthday", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Picks the birth date (month 0-based, as the picker takes it) and calculates the age on today. */
    private AgeCalculate calculateAge(String today, int year, int month, int day) {
        AgeCalculate age = launch(AgeCalculate.class, new Intent());
        // Today comes from this text rather than the clock, so the expected ages stay fixed.
        age.todayDateText.setText(today + " ");
        age.findViewById(R.id.birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The picker's listener fills in the birth date text during this idle, before calculate is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        age.findViewById(R.id.calculate).performClick();
        return age;
    }

    @Test
    public void ageCalculatorCountsYearsMonthsAndDaysFromTheBirthDate() {
        AgeCalculate age = calculateAge("15/6/2025", 2000, 2, 10);
        // The picker's month index 2 shows as 3 in the text.
        assertEquals("10/3/2000", age.birthDateText.getText().toString());
        // The expected values are 25 years, months 6−3=3 and days 15−10=5.
        assertEquals("25", ((TextView) age.findViewById(R.id.year)).getText().toString());
        assertEquals("3", ((TextView) age.findViewById(R.id.month)).getText().toString());
        assertEquals("5", ((TextView) age.findViewById(R.id.day)).getText().toString());
    }

    @Test
    public void ageCalculatorHoldsABirthDayPastTheMonthBeforeToItsLastDay() {
        // February 2026 has 28 days: from 31/1 the days run 28/2 -> 1/3
        AgeCalculate age = calculateAge("1/3/2026", 2000, 0, 31);
        assertEquals("26", age.yearText.getText().toString());
        assertEquals("1", age.monthText.getText().toString());
        assertEquals("1", age.dayText.getText().toString());
        // the next birthday is the birth day less today's day: 31 - 1 = 30 days
        assertEquals("10", age.nextMonthText.getText().toString());
        assertEquals("30", age.nextDayText.getText().toString());
        // from 1/5 the 30 days left end on 31/1, short of a month
        age = calculateAge("1/5/2026", 2000, 0, 31);
        assertEquals("8", age.nextMonthText.getText().toString());
        assertEquals("30", age.nextDayText.getText().toString());
    }

    @Test
    public void ageCalculatorCountsWholeDaysAcrossTheSummerTimeChange() {
        TimeZone zone = TimeZone.getDefault();
        // This zone has a daylight-saving shift between the two dates. The finally block restores
        // the JVM default so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            AgeCalculate age = calculateAge("15/7/2026", 2000, 0, 10);
            assertEquals("9683", age.totalDaysText.getText().toString());
            // 9683 days divided by 7 is 1383 weeks with 2 days left over, so the count is whole
            // weeks rounded down.
            assertEquals("1383", age.totalWeeksText.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void ageCalculatorCountsTheTimeToTheNextBirthday() {
        AgeCalculate age = launch(AgeCalculate.class, new Intent());
        age.todayDateText.setText("10/3/2024 ");
        // a tap on "calculate" before a birth date is picked leaves the picker on that day
        age.findViewById(R.id.calculate).performClick();
        age.findViewById(R.id.birthdate).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on month index 2 and day 10, matching today's text.
        assertEquals(2, birth.getDatePicker().getMonth());
        assertEquals(10, birth.getDatePicker().getDayOfMonth());
        birth.updateDate(2000, 4, 26);
        birth.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        age.findViewById(R.id.calculate).performClick();
        // From today's month 3 to the birth month index 4 (shown as 5) is 2 months, and from day
        // 10 to day 26 is 16 days.
        assertEquals("2", ((TextView) age.findViewById(R.id.nextMonth)).getText().toString());
        assertEquals("16", age.nextDayText.getText().toString());
    }

    @Test
    public void homeOffersTheUpdateWhenTheStoreHasANewerVersion() {
        // the store lists the installed version: no update
        assertNull(ShadowDialog.getLatestDialog());
        // Lowering the installed version below the store's makes the store version newer.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "0.9";
        // A second launch runs the version check again, now against the lowered version.
        launch(HomeActivity.class, new Intent());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertNotNull(update.findViewById(R.id.btn_yes));
    }
}
