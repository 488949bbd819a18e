/*
 * Plays the stream URL given in the launching intent's CHANNEL_URL extra in a VideoView. onCreate
 * binds the view, registers this activity as the prepared and error listener, and sets the URI;
 * playback starts only when onPrepared fires. Missing extras, exceptions during setup or start,
 * and player errors all end in onError, which shows a not-available toast and closes the screen.
 */
package com.fenralix.brastv;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public class Player_ExoMedia extends AppCompatActivity implements OnPreparedListener, OnErrorListener {

    private VideoView player;
    private String ChannelUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_exo_media);


            // check if the bundle is there
            Bundle bundleObject = getIntent().getExtras();

            // Without extras there is no URL to play, so the screen closes at once through
            // onError.
            if (bundleObject != null) {
                try {
                    //take the ChannelUrl from the Bundle Object
                    ChannelUrl = (String) bundleObject.get("CHANNEL_URL");
                    // start player elements
                    player = findViewById(R.id.video_view);
                    player.setOnPreparedListener(this);
                    player.setVideoURI(Uri.parse(ChannelUrl));
                    player.setOnErrorListener(this);
                    player.setScaleType(ScaleType.NONE);


                } catch (Exception ex) { //Some errors
                    Log.e("MLL-Player", "Error on URI setup or view get");
                    onError(ex);
                }

            } else {// No URL given
                Log.e("MLL-Player", "No URL received");
                onError(new Exception());
            }
        }

    @Override
    public void onPrepared() {
        try {
            player.start();
        }catch (Exception ex){
            Log.e("MLL-Player", "Player cannot start");
            onError(ex);
        }

    }

    @Override
    public boolean onError(Exception e) {
        Toast.makeText(this, getResources().getString(R.string.ChannelNotAvailable), Toast.LENGTH_SHORT).show();
        // Finishing returns to Activity_Main, which started this screen with
        // startActivityForResult and request code 0.
        finish();
        return false;
    }
}
