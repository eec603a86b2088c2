package com.torbevex.birthdaysongmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on its host (README, "Run the app"): the launcher's intent opens SplashActivity,
 * then each activity the app starts is started in turn, results go back to the callers, and each
 * screen reached is written to target/screens/. It stops where the app waits for a person.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        AppHost.boot();
        // Screens that started another for a result; one is popped when the screen it started
        // finishes, and gets that result.
        Deque<Activity> callers = new ArrayDeque<>();
        Activity current = AppHost.launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // At most ten screens.
        for (int step = 1; step <= 10; step++) {
            Activity screen = current;
            // The condition is never true, so this always runs the full second to let the screen
            // settle before capture.
            AppHost.turnUntil(() -> false, 1_000);
            AppHost.saveScreen(screen, step + "-" + screen.getClass().getSimpleName());
            // Up to ten seconds for the screen to start another activity or finish.
            boolean moved = AppHost.turnUntil(() -> shadowOf(screen).peekNextStartedActivity() != null
                    || screen.isFinishing(), 10_000);
            if (!moved) {
                System.out.println("RunApp: " + screen.getClass().getSimpleName() + " waits for a person");
                return;
            }
            // Checked first, so the caller is pushed before its callee starts.
            if (AppHost.wantsResult(screen)) {
                callers.push(screen);
                current = AppHost.startNext(screen);
            } else if (shadowOf(screen).peekNextStartedActivity() != null) {
                current = AppHost.startNext(screen);
            } else if (!callers.isEmpty()) {
                // A finished screen with a caller waiting hands its result back.
                current = callers.pop();
                AppHost.returnResult(current, screen);
            } else {
                // A finished screen with no caller ends the run.
                return;
            }
        }
    }
}
