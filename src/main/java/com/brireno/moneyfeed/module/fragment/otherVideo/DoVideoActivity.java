/*
 * Plays one video, named by the launching intent's "url" extra, in a VideoView with a standard
 * MediaController, and finishes the activity when playback completes. Playback pauses when the
 * activity pauses, and onDestroy stops it and drops the view reference.
 */
package com.brireno.moneyfeed.module.fragment.otherVideo;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brireno.moneyfeed.R;
import com.rarvinw.app.basic.androidboot.base.BaseActivity;

public class DoVideoActivity extends BaseActivity {


    private VideoView vv_video;
    private MediaController mController;

    /**
     * Both preference hooks from the base class do nothing here: reads give null and writes are
     * discarded.
     */
    @Override
    public String getPreferenceString(String key) {
        return null;
    }

    @Override
    public void addPreferenceData(String key, String value) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_video);
        vv_video = findViewById(R.id.vv_mine);

        // Ending the activity on completion returns the user to the launching screen without a
        // tap.
        vv_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });

        mController = new MediaController(this);

        if (getIntent() != null) {

            String title = getIntent().getStringExtra("title");

            final String url = getIntent().getStringExtra("url");

            // With no url or an empty one, nothing is set or started and the view stays blank.
            if (!TextUtils.isEmpty(url)) {

                vv_video.setVideoPath(url);
                vv_video.setMediaController(mController);
                // The link goes both ways: the view shows the controller on touch, and the
                // controller's buttons drive the view.
                mController.setMediaPlayer(vv_video);

                vv_video.start();
            }


        }

    }


    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        try {
            super.onConfigurationChanged(paramConfiguration);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int orientation = getResources().getConfiguration().orientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if ((this.vv_video != null) && (this.vv_video.isPlaying())) {
            this.vv_video.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.vv_video != null) {
            //停止回放并且释放资源
            this.vv_video.stopPlayback();
            // Clearing the field after stopPlayback makes the null checks here and in onPause skip
            // the released view.
            this.vv_video = null;
        }
    }

}
