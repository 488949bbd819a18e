package com.fenralix.brastv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Main screen: shows the channel grid, an interstitial ad before each channel opens and another
 * when the app is exited.
 */
public class Activity_Main extends Activity {

	protected int user_channel_id;
	
	private InterstitialAd ads_Interstitial_ChannelLoad = new InterstitialAd(this);
	private InterstitialAd ads_Interstitial_AppClose = new InterstitialAd(this);
	
	/**
	 * Parallel arrays sharing one index per channel. They are static, so they outlive the activity
	 * and are only reloaded when missing or of unequal length.
	 */
	public static String[] array_Channel_Urls;
	public static String[] array_Channel_Names;
	
	/**
	 * Static, so the disclaimer appears once per process rather than on every recreation of the
	 * activity.
	 */
	private static boolean DisclaimerShown = false; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		// load the ads interstitial
		LoadInterstitialAds( R.string.adId_Interstitial_PlayChannel, ads_Interstitial_ChannelLoad );
		LoadInterstitialAds( R.string.adId_Interstitial_CloseApp, ads_Interstitial_AppClose );
		// start channel load when the add is closed
		ads_Interstitial_ChannelLoad.setAdListener(new AdListener(){
			@Override
			public void onAdClosed(){
				// The channel opens only after the ad is dismissed. user_channel_id must already
				// be set when show() is called. A shown ad is used up, so the next one loads now;
				// the ad unit id stays set, as it can only be set once.
				ads_Interstitial_ChannelLoad.loadAd(new AdRequest.Builder().build());
				LoadChannel();
			}
		});
		// when the add is closed, close the app.
		ads_Interstitial_AppClose.setAdListener(new AdListener(){
			@Override
			public void onAdClosed(){
				// Exiting waits for the close ad to be dismissed.
				finish();
			}
		});
		
		// load the banner ads
		LoadBannerAd();
		
		//Prepare channel links
		if ( array_Channel_Urls == null || array_Channel_Names == null 
				|| array_Channel_Names.length != array_Channel_Urls.length )
			Tool_ChannelPreparation.prepareChanelList(this);

		//Show channels
		GridView view_Grid = findViewById(R.id.gridView);
		// Grid positions match indexes in both channel arrays, and LoadChannel relies on this.
		view_Grid.setAdapter( new Adapter_GridView(this, R.layout.item_grid_layout, array_Channel_Names) );

		// if disclaimer haven't been shown then show it.
		if ( ! DisclaimerShown)
			ShowMessage2User( R.string.Msg_Disclaimer );
		
		// App rate
		Tool_AppRater.app_launched(Activity_Main.this);
		
		view_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
            	// Saved in a field because LoadChannel may run later, from the ad's close
            	// callback.
            	user_channel_id = position;
            	
				Toast.makeText(getBaseContext(), 
						Activity_Main.this.getResources().getString(R.string.Str_Loading) + " " + array_Channel_Names[position],
                        Toast.LENGTH_SHORT).show();
				
            	// If the ad is not ready, the channel opens at once so the tap never waits on ad
            	// loading.
            	if ( ads_Interstitial_ChannelLoad.isLoaded() )
    				ads_Interstitial_ChannelLoad.show();
                else
    	    		//ad not loaded, start channel now.
                {
    	    		Log.d("Ads", "The Interstitial_ChannelLoad Ad wasn't loaded yet.");
    	    		LoadChannel();
                }            	
            }
        });
	}
	
	//Setup of menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.menu, menu);
 
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// get the selected mneu option
		int id = item.getItemId();
		
		if (id == R.id.dmca ) 
		{	
			// dmca was selected
			ShowMessage2User( R.string.fairusedisclaimer );
		} 
		else if (id == R.id.cast ) 
		{
			Toast.makeText(getBaseContext(), getResources().getString(R.string.comingsoon), Toast.LENGTH_SHORT).show();
		}
		else if (id == R.id.exit ) 
		{
			exitApplication();
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	// close the app and display the ad
    protected void exitApplication() 
    {
		// Without a loaded ad there is no close callback to finish the activity, so the process is
		// ended directly.
		if ( ads_Interstitial_AppClose.isLoaded() )
			ads_Interstitial_AppClose.show();
        else
    	{
    		Log.d("Ads", "The Interstitial_CloseApp Ad wasn't loaded yet.");
    		System.exit( 1 );
    	}
    }
	
	//load the channel
	protected void LoadChannel ()
    {
		// parse the ID and the channel URL
    	String[] ChannelDetails = array_Channel_Urls[user_channel_id].split( "-", 2 );
		Log.d ("TVCR", "ChannelUrl " + ChannelDetails[1] );
		// if the type is web, use the web player, else use our embeded player
		if ( ChannelDetails[0].equals( "W" ) )
		{
			Intent myIntent = new Intent( Activity_Main.this, Player_WebView.class);
			// The key must match the one the player activity reads.
			myIntent.putExtra( "CHANNEL_URL", ChannelDetails[1] );
		    Activity_Main.this.startActivityForResult( myIntent, 0 );
			Log.d ("TVCR", "Loaded from Web");
		}
		else
		{
			Intent myIntent = new Intent ( Activity_Main.this, Player_ExoMedia.class );
			myIntent.putExtra( "CHANNEL_URL", ChannelDetails[1]);
		    Activity_Main.this.startActivityForResult(myIntent, 0);
			Log.d ("TVCR", "Loaded from Player");
		}
    }
	
	//load the banner ad
	protected void LoadBannerAd ()
	{
		// This needs setContentView to have run first, or the view is not found.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	}
	
	//interstitial ads have full screen
	protected void LoadInterstitialAds ( int padId, InterstitialAd pInterstitial )
	{
		// Load google ad
		pInterstitial.setAdUnitId(getResources().getString( padId ));
		// The ad unit id must be set before loadAd. Each loaded interstitial can be shown once.
		pInterstitial.loadAd(new AdRequest.Builder().build());
		
	}
	
	/**
	 * The dialog cannot be cancelled, so it closes only through OK. Its title is always the
	 * welcome string, whatever msgId is.
	 */
	protected void ShowMessage2User( int msgId )
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( this );
 
		// set title
		alertDialogBuilder.setTitle( getResources().getString(R.string.Msg_Welcome) );
 
		// set dialog message
		alertDialogBuilder
			.setMessage( getResources().getString( msgId) )
				.setCancelable(false)
				.setPositiveButton( getResources().getString(R.string.Btn_Ok), new DialogInterface.OnClickListener() 
				{
				        public void onClick(DialogInterface dialog,int id) 
				        {
							// if this button is clicked, close
							// the dialog
							dialog.dismiss();	
				        }
				  });
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
 
			// show it
			alertDialog.show();
			// This is set for every message, including the fair-use one opened from the menu.
			DisclaimerShown = true;
	}

}
