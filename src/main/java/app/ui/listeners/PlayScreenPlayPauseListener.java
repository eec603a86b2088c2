/*
 * Toggles video playback on the play screen by reading and updating the activity's own state. On
 * the first click it also swaps the placeholder image for the video view. The progress updater is
 * scheduled while playing and removed while paused.
 */
package app.ui.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

public class PlayScreenPlayPauseListener implements View.OnClickListener {
  public final PlayScreenActivity activity;

  public PlayScreenPlayPauseListener(PlayScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // readyToPlay is true only until the first click, which swaps screenImage for videoView and
    // clears the flag.
    if (activity.readyToPlay) {
      activity.screenImage.setVisibility(View.GONE);
      activity.videoView.setVisibility(View.VISIBLE);
      activity.readyToPlay = false;
    }
    if (activity.isPlayingAudio) {
      activity.videoView.pause();
      activity.handler.removeCallbacks(activity.progressUpdater);
      activity.playButton.setBackgroundResource(R.drawable.audio_play);
    } else {
      // Seeking to the seek bar position before start means a drag made while paused takes effect
      // on resume.
      activity.videoView.seekTo(activity.videoSeekBar.getProgress());
      activity.videoView.start();
      // The first progress update runs 500 ms later; the pause branch removes pending runs so
      // updates stop.
      activity.handler.postDelayed(activity.progressUpdater, 500);
      activity.playButton.setBackgroundResource(R.drawable.audio_pause);
    }
    // XOR with true flips the flag only after the branch, so the branch above reads the state from
    // before this click.
    activity.isPlayingAudio ^= true;
  }
}
