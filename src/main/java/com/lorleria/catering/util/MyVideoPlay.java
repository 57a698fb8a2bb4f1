/*
 * Builds a black video frame from three children drawn in the order they are added: the VideoView,
 * then a picture covering the whole frame, then a title bar on top. The picture stays over the
 * video until the player reports it is prepared, and a tap on it calls start. setUp gives the
 * source and title, and start, pause and release act on the VideoView.
 */
package com.lorleria.catering.util;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 视频播放控件: a VideoView with play controls, the title on top, and the first-frame picture shown
 * until the video is ready; a tap on the picture starts playing.
 */
public class MyVideoPlay extends FrameLayout {
    private VideoView videoView;
    private ImageView thumbImageView;
    private TextView titleTextView;

    public MyVideoPlay(Context context) {
        this(context, null);
    }

    public MyVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        // The play controls are placed against this whole frame rather than the VideoView alone.
        controller.setAnchorView(this);
        videoView.setMediaController(controller);

        // Added after the video so it covers it; callers fill it through getThumbImageView.
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(16);
        titleTextView.setPadding(30, 30, 30, 30);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Preparation follows the URI given in setUp; nothing makes the picture visible again, so
        // it stays hidden even if setUp is called again.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbImageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置播放地址和标题
     */
    public void setUp(String url, String title) {
        videoView.setVideoURI(Uri.parse(url));
        titleTextView.setText(title);
    }

    /**
     * 视频第一帧图片
     */
    public ImageView getThumbImageView() {
        return thumbImageView;
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void release() {
        videoView.stopPlayback();
    }
}
