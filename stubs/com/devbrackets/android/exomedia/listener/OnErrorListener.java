// Stand-in for ExoMedia (not served here): only what the app calls.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {

	boolean onError(Exception e);
}
