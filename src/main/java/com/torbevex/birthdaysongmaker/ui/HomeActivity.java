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
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import c.b.c.i_2;
import c.i.b.f_2;
import c.i.b.q_2;
import c.u.j_2;
import c.u.k_2;
import c.u.k_2$a;
import c.u.s_2;
import c.u.w.e_2;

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

import f.i.b.b.j.f0;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;

/**
 * Home screen with a navigation drawer. Drawer item picks are routed through this class, after the
 * navigation-UI listener is replaced in onCreate.
 */
public class HomeActivity extends i_2
        implements NavigationView.a, View.OnClickListener {

    /**
     * Set from the default display in onCreate. Zero until an instance has been created.
     */
    public static int screenWidth, screenHeight;

    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public ImageView  moreImage;
    public String instanceToken;
    public boolean internetChecked = true;
    public NavController navController;

    @Override
    public boolean V() {
        // Opens the drawer on a top-level destination, otherwise navigates up
        NavController controller = f_2.s(this, R.id.nav_host_fragment);
        DrawerLayout drawer = this.drawerLayout;
        j_2 start = controller.f();
        HashSet<Integer> topLevel = new HashSet<>();
        while (start instanceof k_2) {
            k_2 nested = (k_2) start;
            start = nested.w(nested.k);
        }
        topLevel.add(start.d);
        j_2 current = controller.d();
        if (drawer != null && current != null && s_2.i(current, topLevel)) {
            drawer.p();
            return true;
        }
        // With more than one back-stack entry, a plain navigate-up pop is enough. The rebuild
        // below is needed only when a single destination is left.
        if (controller.e() != 1) {
            return controller.i();
        }
        // Only one entry on the back stack: climb to the first parent whose start destination is not the child
        j_2 destination = controller.d();
        int childId;
        k_2 parent;
        // Walks up through parents. A parent whose start destination is the current child would
        // just show the same screen again, so it is skipped. Returns false at the root.
        do {
            childId = destination.d;
            parent = destination.c_4;
            destination = parent;
            if (destination == null) {
                return false;
            }
        } while (parent.k == childId);
        Bundle args = new Bundle();
        Activity hostActivity = controller.b;
        // Only an activity launched from a deep link (intent data present) carries its original
        // intent and matched arguments into the rebuilt task.
        if (hostActivity != null && hostActivity.getIntent() != null && controller.b.getIntent().getData() != null) {
            args.putParcelable("android-support-nav:controller:deepLinkIntent", controller.b.getIntent());
            j_2.a match = controller.d.q(new c.u.i_2(controller.b.getIntent()));
            if (match != null) {
                args.putAll(match.c);
            }
        }
        Context context = controller.a_4;
        Intent intent;
        if (context instanceof Activity) {
            intent = new Intent(context, context.getClass());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
        }
        // NEW_TASK with CLEAR_TASK replaces the current task with a fresh one rooted at the parent
        // destination.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        k_2 graph = controller.f();
        int parentId = destination.d;
        if (graph != null) {
            // Breadth-first search of the whole graph, nested graphs included, for the parent's
            // id. A missing id throws rather than navigating to a guessed screen.
            ArrayDeque<j_2> queue = new ArrayDeque<>();
            queue.add(graph);
            j_2 found = null;
            while (!queue.isEmpty() && found == null) {
                j_2 node = queue.poll();
                if (node.d == parentId) {
                    found = node;
                    continue;
                }
                if (node instanceof k_2) {
                    k_2$a children = new k_2$a((k_2) node);
                    while (children.hasNext()) {
                        queue.add((j_2) children.next());
                    }
                }
            }
            if (found == null) {
                String name = j_2.m(context, parentId);
                throw new IllegalArgumentException("Navigation destination " + name
                        + " cannot be found in the navigation graph " + graph);
            }
            intent.putExtra("android-support-nav:controller:deepLinkIds", found.k());
        }
        intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
        // The id array is absent only when the graph is null, because a failed search has already
        // thrown above.
        if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
            if (graph == null) {
                throw new IllegalStateException("You must call setGraph() before constructing the deep link");
            }
            throw new IllegalStateException("You must call setDestination() before constructing the deep link");
        }
        q_2 stackBuilder = new q_2(context);
        stackBuilder.i(new Intent(intent));
        // Each intent in the synthesized back stack gets the same deep-link intent, so every
        // rebuilt activity resolves the same destination chain.
        for (int i = 0; i < stackBuilder.b.size(); i++) {
            stackBuilder.b.get(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
        }
        stackBuilder.l();
        // Finishes the current activity after the new task is started, so the old screen does not
        // stay behind it.
        Activity activity = controller.b;
        if (activity != null) {
            activity.finish();
        }
        return true;
    }
    @SuppressLint("WrongConstant")
    @Override
    public boolean j(MenuItem item) {
        item.setChecked(true);
        // Closes the drawer before acting on the item, so it is shut whether the item launches an
        // activity or opens a dialog.
        drawerLayout.d(false);
        Intent intent=null;
        switch (item.getItemId()) {
            case R.id.privacypolicy:
                intent=(new Intent("android.intent.action.VIEW",
                        Uri.parse(AppConstants.privacyUrl)));
                break;
            case R.id.moreapps:
                // Only the second setData takes effect, because it overwrites the market search
                // URI set just before.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:Google Inc."));
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                break;
            case R.id.home:
                // Restarts this activity from scratch and finishes the current one instead of
                // navigating inside the graph.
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

                // Every star listener gets all five stars and the text views, so any one tap can
                // redraw the whole rating state.
                star_1.setOnClickListener(new HomeOneStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_2.setOnClickListener(new HomeTwoStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_3.setOnClickListener(new HomeThreeStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_4.setOnClickListener(new HomeFourStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));
                star_5.setOnClickListener(new HomeFiveStarListener(this,img_top,img_emotion,tv_status,tv_title,tv_content,star_1,star_2,star_3,star_4,star_5));


                TextView btnLater=dialog.findViewById(R.id.btn_later);
                TextView btnRate=dialog.findViewById(R.id.btn_rating);

                // "Later" dismisses the dialog, and the true flag is passed on to the listener
                // along with this activity.
                btnLater.setOnClickListener(new DismissAndFinishClickListener(this,dialog,true));
                btnRate.setOnClickListener(new ThankYouClickListener(this,dialog));

                img_top.setImageResource(R.drawable.top_1);

                dialog.show();
                return true;
            case R.id.tellurfrnd:
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String message = "\nLet me recommend you this application\n\n";
                message =message+ "https://play.google.com/store/apps/details?id=" + "com.example.birthdaysongmaker" + "\n\n";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Intent.createChooser(sharingIntent, "Share With"));
                return true;
            // Unknown items are consumed without any action. Returning early also keeps
            // startActivity from being called with a null intent.
            default:
                return true;
        }
        startActivity(intent);
        return true;

    }

    @Override
    public void onBackPressed() {

        View drawer = drawerLayout.e(Gravity.START);
        // The back button first closes an open start drawer. Only when the drawer is closed does
        // it move to the exit screen.
        if (drawer != null ? drawerLayout.m(drawer) : false) {

            drawerLayout.b(Gravity.START);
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

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        ((f0<f.i.c.m.q_2>) FirebaseInstanceId.getInstance(f.i.c.c_2.b()).f()).b(f.i.b.b.j.k_2.a, new f.i.b.b.j.d_2<f.i.c.m.q_2>() {
            @Override
            public void a(f.i.b.b.j.i_2<f.i.c.m.q_2> task) {
                if (!task.m()) {
                    Log.w("TAG", "getInstanceId failed", task.h());
                    return;
                }

                // Get new Instance ID token
                instanceToken = task.i().a();
            }
        });
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(f.i.c.c_2.b());
        }
        // Subscribes this install to the "global" topic every time the activity is created.
        messaging.c.n(new f.i.c.q.i_2("global"));
        // The push sender runs on its own thread to keep network work off the main thread.
        new Thread(new FcmPushSender(this, "tokens")).start();

        toolbar = findViewById(R.id.toolbar);
        moreImage = findViewById(R.id.more);


        // The toolbar must be installed as the action bar before R() is called, because R()
        // returns that action bar.
        W(toolbar);
        R().n(true);
        R().o(true);

        ((AnimationDrawable) moreImage.getDrawable()).start();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        moreImage.setOnClickListener(new HomeMarketListener(this));


        navController = f_2.s(this, R.id.nav_host_fragment);

        // The start destination of the innermost start graph is the only top-level destination
        j_2 start = navController.f();
        HashSet<Integer> topLevel = new HashSet<>();
        while (start instanceof k_2) {
            k_2 nested = (k_2) start;
            start = nested.w(nested.k);
        }
        topLevel.add(start.d);
        c.u.w.c_2 appBarConfiguration = new c.u.w.c_2(topLevel, drawerLayout, null, null);

        navController.a(new c.u.w.b_2(this, appBarConfiguration));

        // This listener is overwritten on line 332. Only the listener registered on line 330,
        // which syncs the checked item from navigation changes, stays active.
        navigationView.setNavigationItemSelectedListener(new c.u.w.d_2(navController, navigationView));
        navController.a(new e_2(new WeakReference<>(navigationView), navController));

        navigationView.setNavigationItemSelectedListener(this);

    }
    @Override
    public void onResume() {
        super.onResume();
        // If the package lookup fails, pInfo stays null and reading versionName throws.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        String latestVersion = "";
        try {
            // get() blocks the main thread until the page fetch finishes or its 30-second timeout
            // passes. This happens on every resume.
            latestVersion =new HomeActivity.LatestVersionTask().execute().get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        // A null result (fetch failed) shows no dialog. Any other mismatch, even an older store
        // version, shows the update prompt.
        if (latestVersion !=null && !version.equals(latestVersion)) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.update_layout);
            Button no = (Button) dialog.findViewById(R.id.btn_no);
            Button yes = (Button) dialog.findViewById(R.id.btn_yes);

            no.setOnClickListener(new DismissDialogClickListener(this, dialog));
            yes.setOnClickListener(new RateAppClickListener(this));
            dialog.show();
        }
    }

    public static void openAppStore(HomeActivity ctx) {

        // internetChecked is set to true only when a network is available. The offline branch just
        // shows a toast and leaves the flag as it is.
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
                // Falls back to the web store page when no app handles the market scheme.
                ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
            }

        } else {
            Toast.makeText(ctx.getApplicationContext(),"No Internet Conection Available",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scrapes the store listing page for the text following "Current Version". If nothing matches,
     * the result is null.
     */
    public class LatestVersionTask extends AsyncTask<String, String, String> {
        public String latestVersion;
        @Override
        public String doInBackground(String... params) {

            try {
                p.b.f.c_2 connection = (p.b.f.c_2) f.s.a.b_2
                        .c("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
                p.b.f.c_2.c_3 request = (p.b.f.c_2.c_3) connection.a_4;
                // Checks the timeout argument before it is set. 30000 ms is 30 seconds.
                f.s.a.b_2.o(true, "Timeout milliseconds must be 0 (infinite) or greater");
                request.e = 30000;
                f.s.a.b_2.v("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                ((p.b.f.c_2.b_2) connection.a_4).f("User-Agent",
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                f.s.a.b_2.v("http://www.google.com", "Referrer must not be null");
                ((p.b.f.c_2.b_2) connection.a_4).f("Referer", "http://www.google.com");
                p.b.h.f_2 doc = connection.b();
                for (p.b.h.h_2 e : f.s.a.b_2.b(new p.b.j.d_2.m_2("Current Version"), doc)) {
                    e.P();
                    // Takes the text of the last child element of each matched element. A later
                    // match overwrites an earlier one.
                    for (p.b.h.h_2 ne : e.P()) {
                        latestVersion = ne.Q();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return latestVersion;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
