/*
 * Computes an age from a birth date and a reference date picked on screen, and shows it as years,
 * months and days, the time left to the next birthday, and totals in years, months, weeks and
 * days. Each date is held twice: as int fields set by one shared date picker, and as d/M/yyyy text
 * that the calculate handler parses again. The handler checks the order of the dates, then breaks
 * the span into calendar units, then computes the totals; the last two steps sit in separate try
 * blocks, so a parse failure in the breakdown leaves the totals working from zero years and
 * months. At creation a native banner ad is requested, with one switch to the other ad network if
 * loading fails.
 */
package com.torbevex.birthdaysongmaker.ui.agecalculator;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import app.config.AppConstants;

import app.util.ImageLoadHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class AgeCalculate extends AppCompatActivity {
    /**
     * Shared by the failure handlers of both ad loaders; after one switch to the other network, no
     * further switch happens for this activity instance.
     */
    private boolean adFallbackDone;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Length of the month used for the next-birthday day count, left over from the last
     * calculation.
     */
    public int daysInMonth;
    public Button todayDateButton;
    public Button birthDateButton;
    public TextView clearButton;
    public Button calculateButton;
    public TextView todayDateText;
    public TextView birthDateText;
    public TextView yearText;
    public TextView monthText;
    public TextView dayText;
    public TextView nextMonthText;
    public TextView nextDayText;
    public TextView totalDaysText;
    public TextView totalMonthsText;
    public TextView totalWeeksText;
    public TextView totalYearsText;

    public SharedPreferences preferences;
    public ImageView backImage;

    /**
     * Month values are 0-based, as Calendar uses them; the text fields show them 1-based.
     */
    public int todayYear,birthDay,todayMonth,birthMonth,birthYear,todayDay;
    /**
     * Set by whichever date button or text was tapped last, and read only when the picker reports
     * a date, to choose which fields and text it updates.
     */
    public boolean selectingToday;

    @Override
    public void onBackPressed() {
        // Back always starts the home screen and ends this one, instead of returning to whatever
        // screen came before.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }

    public NativeBannerAd nativeBannerAd;
    public ViewGroup facebookAdContainer;
    public int backgroundColor;
    public int titleTextColor;
    public int descriptionTextColor;
    public int buttonTextColor;
    public int buttonColor;
    /**
     * Height variant used when the Facebook banner is rendered.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    public LinearLayout googleAdContainer;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.age_calc);
        preferences = getSharedPreferences("uvs_background", 0);
        preferences.edit();
        backImage=findViewById(R.id.img_back);
        backImage.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        // ads

        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            // An unset or empty innerNative becomes "1", which reaches the default branch below
            // and loads the Facebook banner.
            AppConstants.innerNative = "1";
        }
        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        // With no network, no ad is requested at all.
        if (AppConstants.isNetworkAvailable(this)) {
            // Mode "3" alternates networks between creations: if fbBannerNetwork is "fb" it is
            // flipped to "Google" and the Facebook banner loads; otherwise it is set to "fb" and
            // control falls through into case "2" to load the Google ad. Mode "2" loads Google;
            // any other value loads Facebook.
            switch (AppConstants.innerNative) {
                case "3":
                    if (AppConstants.fbBannerNetwork.equals("fb")) {
                        AppConstants.fbBannerNetwork = "Google";
                        loadFacebookBannerAd();
                        break;
                    }
                    AppConstants.fbBannerNetwork = "fb";
                case "2":
                    loadGoogleNativeAd();
                    break;
                default:
                    loadFacebookBannerAd();
            }

        }


        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView textView8 = findViewById(R.id.textView8);
        TextView textView11 = findViewById(R.id.textView11);
        yearText = findViewById(R.id.year);
        monthText = findViewById(R.id.month);
        dayText = findViewById(R.id.day);
        nextMonthText = findViewById(R.id.nextMonth);
        nextDayText = findViewById(R.id.nextDay);
        TextView textView5 = findViewById(R.id.textView5);
        TextView textView6 = findViewById(R.id.textView6);
        TextView textView7 = findViewById(R.id.textView7);
        TextView textView9 = findViewById(R.id.textView9);
        TextView textView10 = findViewById(R.id.textView10);
        TextView textView12 = findViewById(R.id.textView12);
        TextView textView13 = findViewById(R.id.textView13);
        TextView textView14 = findViewById(R.id.textView14);
        TextView textView15 = findViewById(R.id.textView15);
        totalDaysText = findViewById(R.id.totalDays);
        totalMonthsText = findViewById(R.id.totalMonths);
        totalWeeksText = findViewById(R.id.totalWeeks);
        totalYearsText = findViewById(R.id.totalYears);

        todayDateButton = findViewById(R.id.todaydate);
        birthDateButton = findViewById(R.id.birthdate);
        clearButton = findViewById(R.id.clear);
        calculateButton = findViewById(R.id.calculate);
        todayDateText = findViewById(R.id.todaydateText);
        birthDateText = findViewById(R.id.birthdateText);
        Calendar calendar = Calendar.getInstance();

        // The reference date starts as the device's current date; the picker can change it.
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);


        // The trailing space is dropped by trim() when this text is split, and
        // SimpleDateFormat.parse(String) stops before it because it need not consume the whole
        // text.
        todayDateText.setText(todayDay + "/" + (todayMonth + 1) + "/" + todayYear + " ");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {
                calculateButton.setBackgroundResource(R.drawable.clear1);
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        calculateButton.setBackgroundResource(R.drawable.clear1);
                    }
                }, 100L);

                // The reference date is read back from its text rather than from the fields, so
                // the split relies on the d/M/yyyy form written here and in onDateSet.
                String str = todayDateText.getText().toString();
                String[] s = str.split("/");

                String day = s[0].trim();
                String month = s[1].trim();
                String year = s[2].trim();

                todayDay = Integer.parseInt(day);
                // The text shows the month 1-based; todayMonth keeps it 0-based, as Calendar does.
                todayMonth = Integer.parseInt(month) - 1;
                todayYear = Integer.parseInt(year);
                Boolean birthdateTesting = false;


                // An empty birth text means no birth date has been picked since start or since
                // Clear; only a message is shown.
                if (birthDateText.getText() == "") {
                    Toast.makeText(AgeCalculate.this, "Please Select Date Of Birth!", 2000).show();

                } else {
                    // A birth date equal to the reference date counts as valid (age zero); a later
                    // one, or text that fails to parse, ends the handler with a message.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    Date btDate = null;
                    try {
                        btDate = formatter.parse(birthDateText.getText().toString());
                        Date selectedDate = formatter.parse(todayDateText.getText().toString());

                        if (btDate.before(selectedDate) || btDate.equals(selectedDate)) {
                            birthdateTesting = true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        birthdateTesting = false;
                    }

                    if (birthdateTesting) {
                        // getAge works from the int fields; the value written here is replaced
                        // further down by the years from the calendar breakdown when that parse
                        // succeeds.
                        yearText.setText(String.valueOf(getAge(birthYear, birthMonth, birthDay, todayYear, todayMonth, todayDay)));
                    } else {
                        Toast.makeText(AgeCalculate.this, "DOB must be less than Todays date!", Toast.LENGTH_LONG).show();
                        return;
                    }



                    // These start at zero so the totals further down still have values if the
                    // breakdown's parse fails.
                    int years=0,months=0,days=0,daysHeld=0;
                    try
                    {
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        Date strDate = format.parse(birthDateText.getText().toString());
                        Calendar startCal = Calendar.getInstance();
                        // Both dates are parsed at local midnight, so only their calendar fields
                        // matter below.
                        startCal.setTimeInMillis(strDate.getTime());

                        Date endDate = format.parse(todayDateText.getText().toString());
                        Calendar endCal = Calendar.getInstance();
                        endCal.setTimeInMillis(endDate.getTime());

                        //Years
                        years = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);

                        //Months
                        int m1 = endCal.get(Calendar.MONTH) + 1;
                        int m2 = startCal.get(Calendar.MONTH) + 1;
                        months = m1 - m2;

                        // Example: birth 20/6/2000 and reference 5/3/2024 give years 24 and months
                        // 3 - 6 = -3, so years becomes 23 and months 12 - 6 + 3 = 9, then 8
                        // because the 5th comes before the 20th.
                        if(months < 0)
                        {
                            --years;
                            months = 12 - m2 + m1;
                            if (endCal.get(Calendar.DATE) < startCal.get(Calendar.DATE))
                                --months;
                        }
                        else if (endCal.get(Calendar.DATE) < startCal.get(Calendar.DATE))
                        {
                            // the current month is not complete yet
                            if (months == 0)
                            {
                                // Same month with the day not yet reached: the year is not
                                // complete, so 11 whole months of the previous year are counted.
                                --years;
                                months = 11;
                            }
                            else
                                --months;
                        }

                        //Check for days
                        if(endCal.get(Calendar.DATE) > startCal.get(Calendar.DATE))
                        {
                            // Day of month passed: the difference is the days since the last
                            // monthly anniversary.
                            days = endCal.get(Calendar.DATE) - startCal.get(Calendar.DATE);
                        }
                        else if(endCal.get(Calendar.DATE) < startCal.get(Calendar.DATE))
                        {
                            // Days are borrowed from the month before the end date, using that
                            // month's real length. For example, with birth on the 20th and today
                            // 5/3/2024, February has 29 days, so days = (29 - 20) + 5 = 14. In the
                            // age shown, a birth day past that month's end counts as its last day;
                            // daysHeld keeps what that hold added for the next-birthday count. The
                            // add() call changes endCal, so nothing after this point may read
                            // endCal as the end date.
                            int m  = endCal.get(Calendar.DATE);
                            endCal.add(Calendar.MONTH, -1);
                            int eD = endCal.getActualMaximum(Calendar.DAY_OF_MONTH);
                            int d = startCal.get(Calendar.DATE);
                            days = (eD - Math.min(d, eD)) + m;
                            daysHeld = Math.max(d - eD, 0);

                        }
                        else
                        {
                            // Same day of month: only whole months, no days.
                            if(months == 12)
                            {
                                years++;
                                months = 0;
                            }
                            days = 0;
                        }

                        // Shows the three raw values briefly, joined by two dots, alongside the
                        // text fields.
                        Toast.makeText(AgeCalculate.this, years +".."+months+".."+days, 2000).show();
                        dayText.setText(Integer.toString(days));
                        monthText.setText(Integer.toString(months));
                        yearText.setText(Integer.toString(years));
                        // calculate next month and next day
                        int thisMonth = 12 - (months);
                        // Months left to the next birthday: 12 minus the whole months, less one
                        // because the remaining days fill a partial month. Continuing the example,
                        // months 8 gives thisMonth 4 and nextMonth 3.
                        if (thisMonth > 0) {
                            int nextMonth = thisMonth - 1;
                            int thisYear = todayYear;
                            // The days left complete a month: the one the days were borrowed
                            // from (endCal was moved back to it above), or else the month today's
                            // date reaches after nextMonth whole months.
                            boolean borrowed = endCal.get(Calendar.DATE) < startCal.get(Calendar.DATE);
                            // Without borrowing, endCal still holds the reference month, and
                            // adding nextMonth may pass 11, which GregorianCalendar rolls into the
                            // next year. Example: birth 1/6/2000 and reference 10/3/2024 give
                            // month index 2 + 2, May, with 31 days.
                            GregorianCalendar gc = new GregorianCalendar(thisYear, endCal.get(Calendar.MONTH) + (borrowed ? 0 : nextMonth), 1);

                            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
                            int firstPart = daysInMonth;
                            int secondPart = days - daysHeld;
                            // The days left are that month's length minus the days already past.
                            // In the first example February 2024 has 29 days and days is 14, so 29
                            // - 14 = 15: 5 March plus 15 days is 20 March, plus 3 months is 20
                            // June.
                            int merge = firstPart - secondPart;
                            // With no partial days the remaining months are whole: months 8 and
                            // days 0 show 4 months and 0 days.
                            if (days == 0) {
                                nextMonth = nextMonth + 1;
                                merge = 0;
                            }

                            nextMonthText.setText(Integer.toString(nextMonth));
                            nextDayText.setText(Integer.toString(merge));
                        }
                    }
                    catch (ParseException e)
                    {
                    e.printStackTrace();
                    }

                    //total months
                    int yearInMonths = years * 12;
                    // Whole months lived; 23 years and 8 months give 284.
                    int totalMonths = yearInMonths + months;
                    totalMonthsText.setText(Integer.toString(totalMonths));

                    //total years
                    totalYearsText.setText(Integer.toString(years));
                 try {

                     SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
                     Date startDate = formatter1.parse(birthDateText.getText().toString());
                     Date endDate = formatter1.parse(todayDateText.getText().toString());
                     long different = endDate.getTime() - startDate.getTime();
                     // Rounded to whole days, so a summer-time hour in the span changes nothing.
                     long daysBetween = Math.round(different / (double) TimeUnit.DAYS.toMillis(1));
                     String stringDays = Long.toString(daysBetween);
                     totalDaysText.setText(stringDays);

                     // Whole weeks, rounded down: 100 days give 14.
                     int weeks = (int) (daysBetween / 7);
                     String totalWeeks = Integer.toString(weeks);
                     totalWeeksText.setText(totalWeeks);
                     DateTime start = new DateTime(birthYear, birthMonth + 1, birthDay, 0, 0, 0, 0);
                     DateTime end = new DateTime(todayYear, todayMonth + 1, todayDay, 0, 0, 0, 0);
                 }catch (ParseException e){
                     e.printStackTrace();
                 }

                    String birthDate = birthDateText.getText().toString();
                    String yearsBetween = yearText.getText().toString();
                    String monthsBetween = monthText.getText().toString();
                    String daysBetween = dayText.getText().toString();
                }
            }
        });


        todayDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // showDialog keeps the dialog it builds for an id and shows that same one on later
                // calls; setting the flag after the call still works because it is read only when
                // a date is chosen.
                showDialog(1111);
                selectingToday = true;
            }
        });

        birthDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(1111);
                selectingToday = false;
            }
        });

        todayDateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(1111);
                selectingToday = true;
            }
        });

        birthDateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(1111);
                selectingToday = false;
            }
        });


        clearButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clearButton.setBackgroundResource(R.drawable.clear1);
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        clearButton.setBackgroundResource(R.drawable.clear1);
                    }
                }, 100L);

                // Only the birth text and the results are reset; the reference date and the birth
                // int fields keep their values.
                birthDateText.setText("");
                yearText.setText("00");
                monthText.setText("00");
                dayText.setText("00");
                nextDayText.setText("00");
                nextMonthText.setText("00");
                totalDaysText.setText("00");
                totalMonthsText.setText("00");
                totalWeeksText.setText("00");
                totalYearsText.setText("00");

            }

        });

    }

    /** Dialog 1111 picks the date of whichever field was tapped last. */
    @Override
    public Dialog onCreateDialog(int id) {
        // The picker opens on the reference date held in the fields when the dialog is first
        // built.
        return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (selectingToday) {
                    todayYear = year;
                    todayMonth = month;
                    todayDay = day;
                    // Written in the same d/M/yyyy form that the calculate handler splits and
                    // parses; only this text ends with a space.
                    todayDateText.setText(day + "/" + (month + 1) + "/" + year + " ");
                } else {
                    birthYear = year;
                    birthMonth = month;
                    birthDay = day;
                    birthDateText.setText(day + "/" + (month + 1) + "/" + year);
                }
            }
        }, todayYear, todayMonth, todayDay);
    }

    /**
     * Takes the difference in years and removes one when the reference month and day come before
     * the birth month and day; months are 0-based. Example: birth 20 June 2000 and reference 5
     * March 2024 give 24 - 1 = 23. The age > 0 guard keeps a later birth date in the same year at
     * 0 instead of -1.
     */
    private int getAge(int year, int month, int day, int currentYear, int currentMonth, int currentDay) {
        GregorianCalendar birth = new GregorianCalendar();
        // Setting the values on a lenient calendar rolls a day such as 31 in a 30-day month into
        // the next month before the comparison.
        birth.set(year, month, day);
        int age = currentYear - birth.get(Calendar.YEAR);
        if ((currentMonth < birth.get(Calendar.MONTH)
                || currentMonth == birth.get(Calendar.MONTH) && currentDay < birth.get(Calendar.DAY_OF_MONTH)) && age > 0) {
            age--;
        }
        // A birth year after the reference year throws instead of returning a negative age.
        if (age < 0) {
            throw new IllegalArgumentException("Age < 0");
        }
        return age;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void loadFacebookBannerAd() {
        try {
            // Colors for the rendered banner, as packed ARGB ints, read back in onAdLoaded.
            backgroundColor = -1;
            titleTextColor = -11643291;
            buttonTextColor = -1;
            descriptionTextColor = -7301988;
            buttonColor = -12549889;
            // A non-empty fbNativeBanner takes precedence as the placement id. Otherwise the fixed
            // placement constant is used.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {
                nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }
            // Each call replaces nativeBannerAd and requests one ad, whose outcome arrives in this
            // listener.
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                public void onMediaDownloaded(Ad ad) {
                    Log.d("Tag", "onMediaDownloaded");
                }

                public void onError(Ad ad, AdError adError) {
                    Log.d("Tag", "onError");
                    // If the Facebook ad fails, the Google native ad is tried instead. The Google
                    // failure handler tries Facebook in turn, once per screen.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleNativeAd();
                    }
                }

                public void onAdLoaded(Ad ad) {
                    // Callbacks for any ad other than the one currently held are ignored, so an
                    // earlier request cannot render here.
                    if (nativeBannerAd != null && nativeBannerAd == ad && nativeBannerAd.isAdLoaded()) {
                        NativeAdViewAttributes attribute = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                                .setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleTextColor)
                                .setDescriptionTextColor(descriptionTextColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);

                        // Renders the banner with the colors set above and inserts it first in the
                        // container; background 0 leaves the container transparent behind it.
                        View axdView = NativeBannerAdView.render(AgeCalculate.this, nativeBannerAd, bannerType, attribute);
                        facebookAdContainer.addView(axdView, 0);
                        facebookAdContainer.setBackgroundColor(0);
                    }
                }

                public void onAdClicked(Ad ad) {
                    Log.d("Tag", "onAdClicked");
                }

                public void onLoggingImpression(Ad ad) {
                    Log.d("Tag", "onLoggingImpression");
                }
            }).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadGoogleNativeAd() {
        AdLoader.Builder builder = null;
        // As for Facebook, a non-empty googleNativeBanner takes precedence over the fixed unit id.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        }
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The layout's views are registered as the ad's asset views first; setNativeAd is
                // called only after their content is filled in.
                UnifiedNativeAdView adview = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                View headerTextView = adview.findViewById(R.id.tvHeader);
                View descriptionTextView = adview.findViewById(R.id.tvDescription);
                View actionButton = adview.findViewById(R.id.btnAction);
                adview.setHeadlineView(headerTextView);
                adview.setBodyView(descriptionTextView);
                adview.setCallToActionView(actionButton);
                adview.setIconView(adview.findViewById(R.id.ivLogo));
                try {
                    ((TextView) adview.getHeadlineView()).setText(nativeAd.getHeadline());
                    // A missing body or call to action is hidden but keeps its space; a missing
                    // icon is removed from the layout.
                    if (nativeAd.getBody() == null) {
                        adview.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adview.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adview.getBodyView()).setText(nativeAd.getBody());
                    }

                    if (nativeAd.getCallToAction() == null) {
                        adview.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adview.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adview.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    if (nativeAd.getIcon() == null) {
                        adview.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adview.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adview.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adview.setNativeAd(nativeAd);

                // Any earlier ad view is cleared, so the container holds one ad.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adview);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBannerAd();
                }
            }
        });
        // The request goes out through the helper; its results arrive in the two listeners set
        // above.
        ImageLoadHelper.loadAdRequest(builder.build());
    }


}
