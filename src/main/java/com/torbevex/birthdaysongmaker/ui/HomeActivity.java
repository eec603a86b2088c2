/*
 * The home screen, which sets up the toolbar, the navigation drawer (tied to the Navigation
 * component), Firebase token retrieval and topic subscription, and starts an FcmPushSender on a
 * background thread. Drawer selections lead to one of three things: an activity launch, a
 * star-rating dialog, or a share chooser. The back key either closes the drawer or opens the exit
 * screen. Each onResume waits for LatestVersionTask to scrape a version string from the Play Store
 * page, compares it with the installed versionName, and shows an update dialog when they differ.
 * openAppStore is a static helper that takes this activity and reads and writes its
 * internetChecked field.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.market.Exit_Activity;
import com.torbevex.birthdaysongmaker.ui.gifmaker.GifListActivity;
import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity;

import app.config.AppConstants;
import app.ui.listeners.DismissAndFinishClickListener;
import app.ui.listeners.DismissDialogClickListener;
import app.ui.listeners.FcmPushSender;
import app.ui.listeners.HomeFiveStarListener;
import app.ui.listeners.HomeFourStarListener;
import app.ui.listeners.HomeMarketListener;
import app.ui.listeners.HomeOneStarListener;
import app.ui.listeners.HomeThreeStarListener;
import app.ui.listeners.HomeTwoStarListener;
import app.ui.listeners.RateAppClickListener;
import app.ui.listeners.ThankYouClickListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.concurrent.ExecutionException;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Static, so other classes can read the display size without holding this activity; they are 0
     * until onCreate runs and are rewritten on every onCreate.
     */
    public static int screenWidth, screenHeight;

    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public ImageView  moreImage;
    /**
     * Set only from the asynchronous Firebase callback in onCreate; it stays null until that task
     * succeeds, and stays null for good if it fails.
     */
    public String instanceToken;
    /**
     * Starts true and is set true again by openAppStore whenever a network is available; nothing
     * in this class sets it false.
     */
    public boolean internetChecked = true;
    public NavController navController;
    public AppBarConfiguration appBarConfiguration;

    @Override
    public boolean onSupportNavigateUp() {
        // Opens the drawer on a top-level destination, otherwise navigates up
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
    /**
     * The item is checked and the drawer closed before the switch, so this happens for every id,
     * including unknown ones. Cases that break share the startActivity call at the end, while
     * cases that return handle their own launch. The method always returns true, so the item is
     * shown as selected.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.setChecked(true);
        drawerLayout.closeDrawers();
        // This is null only in cases that return early, so the shared startActivity below always
        // receives an intent set by one of the breaking cases.
        Intent intent=null;
        switch (item.getItemId()) {
            case R.id.privacypolicy:
                // The action string is the value of Intent.ACTION_VIEW, so this opens
                // AppConstants.privacyUrl in whatever app handles that URI.
                intent=(new Intent("android.intent.action.VIEW",
                        Uri.parse(AppConstants.privacyUrl)));
                break;
            case R.id.moreapps:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:Google Inc."));
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                break;
            // Starts a fresh HomeActivity and finishes this one, so onCreate runs again and the
            // drawer and navigation state are rebuilt.
            case R.id.home:
                intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
                return true;
            case R.id.bdaysticker:
                intent = new Intent(getApplicationContext(), StickerPackListActivity.class);
                break;
            case R.id.bdaygif:
                intent = new Intent(getApplicationContext(), GifListActivity.class);

                break;
            case R.id.rate:
                // Every star listener receives the same header, emotion and text views plus all
                // five stars, so any star can repaint the whole dialog for its own rating.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_rating);

                final ImageView img_top=dialog.findViewById(R.id.img_top);
                final ImageView img_emotion=dialog.findViewById(R.id.img_emotion);
                final TextView tv_status=dialog.findViewById(R.id.tv_status);
                final TextView tv_title=dialog.findViewById(R.id.tv_title);
                final TextView tv_content=dialog.findViewById(R.id.tv_content1);

                final ImageView star_1=dialog.findViewById(R.id.star_1);
                final ImageView star_2=dialog.findViewById(R.id.star_2);
                final ImageView star_3=dialog.findViewById(R.id.star_3);
                final ImageView star_4=dialog.findViewById(R.id.star_4);
                final ImageView star_5=dialog.findViewById(R.id.star_5);

                star_1.setOnClickListener(new HomeOneStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_2.setOnClickListener(new HomeTwoStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_3.setOnClickListener(new HomeThreeStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_4.setOnClickListener(new HomeFourStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_5.setOnClickListener(new HomeFiveStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));


                TextView btnLater=dialog.findViewById(R.id.btn_later);
                TextView btnRate=dialog.findViewById(R.id.btn_rating);

                btnLater.setOnClickListener(new DismissAndFinishClickListener(this,dialog,true));
                btnRate.setOnClickListener(new ThankYouClickListener(this,dialog));

                // Sets the header image before the dialog is shown, so it appears before any star
                // has been tapped.
                img_top.setImageResource(R.drawable.top_1);

                dialog.show();
                return true;
            case R.id.tellurfrnd:
                // Shares plain text that holds a Play Store link. The package id in the link is a
                // fixed string, not getPackageName().
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String message = "\nLet me recommend you this application\n\n";
                message =message+ "https://play.google.com/store/apps/details?id=" + "com.example.birthdaysongmaker" + "\n\n";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Intent.createChooser(sharingIntent, "Share With"));
                return true;
            // Ids not listed do nothing beyond the drawer close and check made above, and are
            // still reported as handled.
            default:
                return true;
        }
        startActivity(intent);
        return true;

    }

    /**
     * super.onBackPressed is never called, so back never finishes this activity directly; with the
     * drawer closed it opens Exit_Activity on top.
     */
    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent i = new Intent(HomeActivity.this, Exit_Activity.class);
            startActivity(i);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);

        setContentView(R.layout.activity_home);

        // Fills dm with the default display's size in pixels and copies it into the static fields.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // The token request runs asynchronously, and onCreate continues without waiting for it. On
        // failure the exception is logged and instanceToken is left as it was.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                instanceToken = task.getResult().getToken();
            }
        });
        // Subscribes to the "global" messaging topic; the returned task is not observed.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        // FcmPushSender runs on a plain thread given this activity and "tokens". It starts right
        // after the token request, without waiting for the callback above.
        new Thread(new FcmPushSender(this, "tokens")).start();

        toolbar = findViewById(R.id.toolbar);
        moreImage = findViewById(R.id.more);


        // The toolbar must be installed as the action bar before getSupportActionBar() is called,
        // because it returns that action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((AnimationDrawable) moreImage.getDrawable()).start();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        // Taps on the animated image are handled by HomeMarketListener, which receives this
        // activity.
        moreImage.setOnClickListener(new HomeMarketListener(this));


        // Needs R.id.nav_host_fragment to be in the layout already, so it must come after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // The start destination of the graph is the only top-level destination
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).setOpenableLayout(drawerLayout).build();
        // The toolbar's navigation icon and title follow the current destination using
        // appBarConfiguration, which is also what onSupportNavigateUp passes to navigateUp.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // NavigationUI's item listener is replaced just below; the destination listener it adds,
        // which syncs the checked item from navigation changes, stays active.
        NavigationUI.setupWithNavController(navigationView, navController);

        navigationView.setNavigationItemSelectedListener(this);

    }
    /**
     * Runs each time the activity returns to the foreground, so the version check and any dialog
     * repeat every time. get() waits on the calling thread until doInBackground returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        // Possible outcomes: if get() throws, this stays "" and differs from any non-empty
        // installed version, so the dialog opens. If the scrape finds no match, the task returns
        // null and no dialog opens. For example, installed "1.2" against scraped "1.3" shows the
        // dialog.
        String latestVersion = "";
        try {
            latestVersion =new HomeActivity.LatestVersionTask().execute().get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        // This is plain string equality, so "1.2" and "1.2.0" count as different and still trigger
        // the dialog.
        if (latestVersion !=null && !version.equals(latestVersion)) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.update_layout);
            Button no = (Button) dialog.findViewById(R.id.btn_no);
            Button yes = (Button) dialog.findViewById(R.id.btn_yes);

            // "No" dismisses the dialog through a listener that holds it; "Yes" goes to
            // RateAppClickListener.
            no.setOnClickListener(new DismissDialogClickListener(this, dialog));
            yes.setOnClickListener(new RateAppClickListener(this));
            dialog.show();
        }
    }

    /**
     * With a network available, it first tries the market: scheme and falls back to the web store
     * URL when no app handles it. NO_HISTORY keeps the store screen off the back stack once it is
     * left, and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task. The fallback intent
     * carries none of these flags. With no network, only a toast is shown.
     */
    public static void openAppStore(HomeActivity ctx) {

        if (AppConstants.isNetworkAvailable(ctx)) {
            ctx.internetChecked = true;
            Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
            }

        } else {
            Toast.makeText(ctx.getApplicationContext(),"No Internet Conection Available",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner class, so doInBackground can call the enclosing activity's getPackageName(). The
     * params array is ignored.
     */
    public class LatestVersionTask extends AsyncTask<String, String, String> {
        /**
         * Null until a matching element with siblings is found, which is also what the task
         * returns when nothing matches.
         */
        public String latestVersion;
        @Override
        public String doInBackground(String... params) {

            // Loads the English store page (hl=en) and searches elements whose own text contains
            // "Current Version". Any exception from connecting, loading or parsing is caught here,
            // so the task returns whatever was collected before it, which is usually null.
            try {
                // 30000 ms is 30 seconds.
                for (Element e : Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get().getElementsContainingOwnText("Current Version")) {
                    // Takes the text of the last sibling element of each matched element. A later
                    // match overwrites an earlier one.
                    for (Element ne : e.siblingElements()) {
                        latestVersion = ne.text();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return latestVersion;

        }

        /**
         * Adds nothing to the superclass; the task has no pre-execution setup.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adds nothing to the superclass teardown; the static screen size fields keep their last
     * values after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
