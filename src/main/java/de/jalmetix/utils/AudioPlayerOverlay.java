/*
 * Shows a playback control bar pinned to the bottom of a given layout and keeps it in step with
 * the app-wide audio player, which is reached through static ScarpedApp methods. The constructor
 * inflates the bar and wires the play/pause, stop and seek controls. It then starts a
 * self-rescheduling poll in updateSeeker that refreshes the seek position and the time text. The
 * poll ends by calling clear once the overlay has been cleared or no audio players remain. clear
 * detaches the bar and unregisters the media button receiver that the constructor registered.
 */
package de.jalmetix.utils;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;

import java.lang.ref.WeakReference;

public class AudioPlayerOverlay
{
	private ScarpedApp scarpedApp = ScarpedApp.getInstance();

	/**
	 * Held weakly so the overlay does not keep the layout reachable; if the layout has been
	 * collected, clear skips removing the view.
	 */
	private WeakReference<RelativeLayout> container;

	private View audioOverlay;
	private ImageButton buttonPlayPause;
	private ImageButton buttonStop;
	private SeekBar seeker;
	private TextView textCurrentPlayTime;

	/**
	 * True while the user drags the seek bar, so the poll does not overwrite the thumb position
	 * under their finger.
	 */
	private boolean seeking = false;
	private boolean cleared = false;

	/**
	 * Bound to the looper of the thread that constructs the overlay, so every poll runs on that
	 * thread too.
	 */
	private Handler handler = new Handler();

	public AudioPlayerOverlay(RelativeLayout container)
	{
		this.container = new WeakReference<RelativeLayout>(container);

		LayoutInflater inflater = RMLayoutInflater.from(scarpedApp);
		View rootView = inflater.inflate(R.layout.rm_audio_player_overlay, container, true);

		audioOverlay = rootView.findViewById(R.id.AudioPlayerOverlay);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) audioOverlay.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		audioOverlay.setLayoutParams(layoutParams);

		buttonPlayPause = (ImageButton) audioOverlay.findViewById(R.id.ButtonPlayPause);
		buttonStop = (ImageButton) audioOverlay.findViewById(R.id.ButtonStop);
		seeker = (SeekBar) audioOverlay.findViewById(R.id.Seeker);
		textCurrentPlayTime = (TextView) audioOverlay.findViewById(R.id.TextPlayTime);

		buttonPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ScarpedApp.isAudioPlaying())
					ScarpedApp.pauseAudio();
				else
					ScarpedApp.resumeAudio();
				// The poll never touches this icon, so it is refreshed here after each toggle.
				updatePlayPauseButton();
			}
		});

		buttonStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScarpedApp.stopAudio();
			}
		});

		seeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				MediaPlayer mediaPlayer = ScarpedApp.getExclusiveAudioPlayer();
				if(mediaPlayer != null)
					mediaPlayer.seekTo(seekBar.getProgress());
				seeking = false;
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				seeking = true;
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updateCurrentPlayTimeText();
			}
		});

		updatePlayPauseButton();
		updateSeeker();

		AudioManager audioManager = (AudioManager) scarpedApp.getSystemService(Context.AUDIO_SERVICE);
		audioManager.registerMediaButtonEventReceiver(new ComponentName(scarpedApp.getPackageName(), RemoteControlReceiver.class.getName()));
	}

	private void updateSeeker()
	{
		MediaPlayer mediaPlayer = ScarpedApp.getExclusiveAudioPlayer();
		if(mediaPlayer != null && !seeking)
		{
			// Clamps a negative duration, which MediaPlayer reports when none is known, to 0.
			seeker.setMax(Math.max(0, mediaPlayer.getDuration()));
			seeker.setProgress(mediaPlayer.getCurrentPosition());
		}

		updateCurrentPlayTimeText();

		// Polls every 200 ms while audio is playing and every 1000 ms otherwise.
		if(!cleared && ScarpedApp.getAudioPlayerCount() > 0)
			handler.postDelayed(new Runnable() { public void run() { updateSeeker(); }}, ScarpedApp.isAudioPlaying() ? 200 : 1000);
		else
			clear();
	}

	private void updatePlayPauseButton()
	{
		buttonPlayPause.setImageResource(ScarpedApp.isAudioPlaying() ? R.drawable.icon_pause : R.drawable.icon_play);
	}

	private void updateCurrentPlayTimeText()
	{
		// Progress is in milliseconds: 125000 gives 125000 / 60000 = 2 minutes and 125000 / 1000 %
		// 60 = 5 seconds, shown as "2:05".
		textCurrentPlayTime.setText(String.format("%d:%02d", seeker.getProgress() / 60000, seeker.getProgress() / 1000 % 60));
	} 

	public void clear()
	{
		// Stops the poll, because its next run sees the flag and does not reschedule.
		cleared = true;

		RelativeLayout rootLayout = container.get();
		if(rootLayout != null)
			rootLayout.removeView(audioOverlay);

		AudioManager audioManager = (AudioManager) scarpedApp.getSystemService(Context.AUDIO_SERVICE);
		audioManager.unregisterMediaButtonEventReceiver(new ComponentName(scarpedApp.getPackageName(), RemoteControlReceiver.class.getName()));
	}
}
