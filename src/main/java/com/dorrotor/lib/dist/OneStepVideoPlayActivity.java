package com.dorrotor.lib.dist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.lib.audioplayer.R;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.expand.player.UrlPlayerCreator;

import dyp.com.library.nico.view.NicoVideoView;

/**
 * Full-screen player for one URL in portrait, with no casting, loop or share controls; tapping the
 * container closes it.
 */
public class OneStepVideoPlayActivity extends BaseActivity implements View.OnClickListener {
    @Autowired
    String videoUrl;

    private NicoVideoBuilder nicoVideoBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ngmm_player_one_step_video_playing);
        // Kept before initView, which reads videoUrl when it builds the player.
        ARouter.getInstance().inject(this);

        initView();
    }

    private void initView() {
        RelativeLayout container = findViewById(R.id.ngmm_player_one_step_video_playing_container);
        NicoVideoView videoView = findViewById(R.id.ngmm_player_one_step_video_playing_video);
        nicoVideoBuilder = new NicoVideoBuilder(this);
        nicoVideoBuilder.videoView(videoView)
                .videoPlayerCreator(new UrlPlayerCreator(videoUrl, "", "", "", ""))
                .isLandscape(false)
                .landscapeShowDLNA(false)
                .portraitShowDLNA(false)
                .showLoop(false)
                .autoLoop(false)
                .showShareButton(false)
                .build();
        videoView.prepare();
        container.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset make release run once, even if onDestroy is reached again.
        if(nicoVideoBuilder != null){
            nicoVideoBuilder.release();
            nicoVideoBuilder = null;
        }
    }

    private void finishActivity(){
        // Skipping finish while already finishing avoids a second finish request from repeated
        // taps.
        if (!isFinishing()){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ngmm_player_one_step_video_playing_container){
            finishActivity();
        }
    }
}
