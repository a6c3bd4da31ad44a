/*
 * Full-screen player for the URL passed as "video". The loading view stays until the player is
 * prepared, and playback then starts by itself. An error only hides the loading view, and reaching
 * the end closes the activity.
 */
package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.Base;

/**
 * Plays the good's video ("video" URL) full screen, with a loading indicator until it starts.
 */
public class VideoActivity extends Base {
	VideoView videoView;
	View progressBar;

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video);
		videoView = (VideoView) findViewById(R.id.vv);
		progressBar = findViewById(R.id.progressBar);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				progressBar.setVisibility(View.GONE);
				videoView.start();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// The player's own error dialog follows.
				progressBar.setVisibility(View.GONE);
				// Returning false hands the error on to VideoView's default handling; closing its
				// dialog calls the completion listener, which finishes the activity.
				return false;
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		// Setting the URI starts preparing, and the listeners are set first so that onPrepared is
		// not missed.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
	}
}
