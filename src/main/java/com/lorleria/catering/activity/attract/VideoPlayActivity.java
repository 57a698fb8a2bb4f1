/*
 * Plays a video whose address, title and thumbnail path come from the intent extras. initData
 * hands the address and title to the player. It loads the thumbnail from the server address plus
 * the given path, but only when a path is given, and then starts playback. onPause pauses the
 * player and onDestroy releases it.
 */
package com.lorleria.catering.activity.attract;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.MyVideoPlay;

/**
 * 视频播放: plays "videoUrl" (a full address) under "videoTitle", showing "thumbImageUrl" (a server
 * path, may be empty) until the video is ready.
 */
public class VideoPlayActivity extends BaseActivity {
    MyVideoPlay videoPlayer;
    RelativeLayout re_content;
    BaseTitleBar titleBar;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        titleBar = (BaseTitleBar) findViewById(R.id.titleBar);
        setImmerseLayout(titleBar.layout_title, false);
    }

    @Override
    protected void initData() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String videoTitle = getIntent().getStringExtra("videoTitle");
        String thumbImageUrl = getIntent().getStringExtra("thumbImageUrl");
        // A missing title becomes an empty string, not null.
        videoPlayer.setUp(videoUrl, TextUtils.isEmpty(videoTitle) ? "" : videoTitle);
        if (!TextUtils.isEmpty(thumbImageUrl)) {
            // The thumbnail path is relative, so Contents.IP is put in front of it.
            ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon, Contents.IP + thumbImageUrl, videoPlayer.getThumbImageView());
        }
        videoPlayer.start();
    }

    @Override
    protected void addListener() {
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused whenever the activity leaves the foreground.
        videoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // Released before the base class's own teardown runs.
        videoPlayer.release();
        super.onDestroy();
    }
}
