/*
 * Maps media button broadcasts to the app's audio control. Play resumes, pause pauses, stop stops,
 * and play/pause toggles by whether audio is playing.
 */
package de.jalmetix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteControlReceiver extends BroadcastReceiver {
    @Override
	public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()))
        {
            KeyEvent event = (KeyEvent) intent
                    .getParcelableExtra(Intent.EXTRA_KEY_EVENT);
 
            if (KeyEvent.KEYCODE_MEDIA_PLAY == event.getKeyCode()) {
               // handle play button
            	ScarpedApp.resumeAudio();
            } else if (KeyEvent.KEYCODE_MEDIA_PAUSE == event.getKeyCode()) {
               // handle pause button
            	ScarpedApp.pauseAudio();
            } else if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == event.getKeyCode()) {
               // Only key down toggles, so one press and release toggles once; the other keys act
               // on every broadcast, both down and up.
               if (event.getAction() != KeyEvent.ACTION_DOWN) {
                   return;
               }
               // handle play/pause button
            	if (ScarpedApp.isAudioPlaying()) {
            		ScarpedApp.pauseAudio();
            	} else {
            		ScarpedApp.resumeAudio();
            	}
            } else if(KeyEvent.KEYCODE_MEDIA_STOP == event.getKeyCode()) {
               // handle stop
            	ScarpedApp.stopAudio();
            }
        }
    }
}
