// Stand-in for ExoMedia (not served here): only what the app calls.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
	/**
	 * This stub has only NONE; ExoMedia's enum also has values such as CENTER_CROP.
	 */
	NONE
}
