/*
 * Binds VideoPlayActivity's videoPlayer and re_content fields to the layout's views without any
 * click handling; unbind clears both fields and throws if it is called a second time.
 */
package com.lorleria.catering.activity.attract;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catering.R;
import com.lorleria.catering.util.MyVideoPlay;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The field and the id have different names: videoPlayer is looked up under R.id.video_view
    // and must be a MyVideoPlay.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoPlayer'", MyVideoPlay.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.re_content = null;
  }
}
