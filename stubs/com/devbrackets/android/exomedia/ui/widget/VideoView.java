// Stand-in for ExoMedia (not served here): hands on to the framework's android.widget.VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		super.setOnPreparedListener(mp -> listener.onPrepared());
	}

	public void setOnErrorListener(OnErrorListener listener) {
		// ExoMedia hands the player's own exception; here it is a new one holding only the
		// framework's what and extra codes.
		super.setOnErrorListener((mp, what, extra) ->
				listener.onError(new Exception("Playback error " + what + ", " + extra)));
	}

	// The framework's view only fits the video into the view, keeping its aspect.
	public void setScaleType(ScaleType scaleType) {
	}
}
