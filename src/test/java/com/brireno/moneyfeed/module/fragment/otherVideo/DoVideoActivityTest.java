/*
 * Opens DoVideoActivity with url and title extras and checks that it gives the url to its
 * VideoView, starts playback, and finishes once the video completes.
 */
package com.brireno.moneyfeed.module.fragment.otherVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.brireno.moneyfeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class DoVideoActivityTest {

    @Test
    public void playsTheUrlAndFinishesWhenItCompletes() {
        String url = "http://127.0.0.1:18089/video/a.mp4";
        DoVideoActivity video = Robolectric.buildActivity(DoVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoVideoActivity.class).putExtra("url", url).putExtra("title", "课堂"))
                .setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.vv_mine));
        assertEquals(url, player.getVideoPath());
        // START means play was called during setup; no media is actually decoded.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Completion is fired by hand with a null player, so the listener must not rely on its
        // argument.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }
}
