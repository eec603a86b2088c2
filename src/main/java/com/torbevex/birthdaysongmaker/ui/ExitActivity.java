package com.torbevex.birthdaysongmaker.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.torbevex.birthdaysongmaker.R;

/**
 * The last screen: thanks the user, then ends the task the exit screen cleared for it.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // After 1.5 s the task ends and is removed from the recent apps list.
        new Handler(Looper.getMainLooper()).postDelayed(this::finishAndRemoveTask, 1500);
    }
}
