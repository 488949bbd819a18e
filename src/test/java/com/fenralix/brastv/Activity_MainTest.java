/*
 * Robolectric tests that drive Activity_Main and its two players through full lifecycles on the
 * stub ad and video classes, checking the grid, banner, disclaimer, channel taps, menu and rating
 * prompt. Every launch() counts towards the rating prompt, so the rating tests count their own
 * launches from zero. Helpers read the latest dialog or toast from Robolectric's shadows.
 */
package com.fenralix.brastv;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.reflect.Field;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

	private static Activity_Main launch() {
		// setup() runs create, start and resume and makes the activity visible, so its dialogs and
		// ads are in place on return.
		return Robolectric.buildActivity(Activity_Main.class).setup().get();
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		latestDialog().getButton(button).performClick();
		// Idling the main looper lets work the click posted there run before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts every rate dialog shown in this test, dismissed ones included, by title, so the
	 * disclaimer is not counted.
	 */
	private static long ratePrompts() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.getContext()
				.getString(R.string.Rate_Title).equals(shadowOf((AlertDialog) d).getTitle().toString())).count();
	}

	/** Taps a channel, checks the toast and returns the intent that opened its player. */
	private static Intent tap(Activity_Main main, int position) {
		GridView grid = main.findViewById(R.id.gridView);
		// The grid itself stands in for the clicked view, and the position doubles as the item id.
		grid.performItemClick(grid, position, position);
		assertEquals("Loading " + grid.getAdapter().getItem(position), ShadowToast.getTextOfLatestToast());
		// This pops the intent, so a second tap returns its own intent and not the first one
		// again.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void launchShowsGridBannerAndDisclaimerOncePerProcess() throws Exception {
		// The flag is static, so it is cleared first to make the disclaimer show whatever ran
		// before.
		Field shown = Activity_Main.class.getDeclaredField("DisclaimerShown");
		shown.setAccessible(true);
		shown.set(null, false);
		Activity_Main main = launch();
		GridView grid = main.findViewById(R.id.gridView);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Canal 2", ((TextView) grid.getAdapter().getView(1, null, grid)).getText());
		assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText());
		assertEquals(main.getString(R.string.Msg_Welcome), shadowOf(latestDialog()).getTitle());
		assertEquals(main.getString(R.string.Msg_Disclaimer), shadowOf(latestDialog()).getMessage());
		press(BUTTON_POSITIVE);
		assertFalse(latestDialog().isShowing());
		launch();
		// One shown dialog in all means the second launch added neither a disclaimer nor a rate
		// prompt, with only two launches counted.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tapOpensChannelWhenTheReloadedAdClosesOrAtOnceWithoutAnAd() throws Exception {
		Activity_Main main = launch();
		Field ad = Activity_Main.class.getDeclaredField("ads_Interstitial_ChannelLoad");
		ad.setAccessible(true);
		assertEquals(Player_WebView.class.getName(), tap(main, 0).getComponent().getClassName());
		// The stub ad closes at once on show and clears loaded, so true here means it was loaded
		// again.
		assertTrue(((InterstitialAd) ad.get(main)).isLoaded());
		// A fresh ad has no unit id or listener, so it is not loaded; the stub's show() would then
		// throw, so a passing tap proves the player opened without it.
		ad.set(main, new InterstitialAd(main));
		assertEquals(Player_WebView.class.getName(), tap(main, 0).getComponent().getClassName());
	}

	@Test
	public void webChannelLoadsItsPage() {
		Player_WebView player = Robolectric.buildActivity(Player_WebView.class, tap(launch(), 0)).setup().get();
		// Player_WebView's content view is the WebView, so it is the first child of the content
		// frame.
		WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://tv.example.com/canal1", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void videoChannelPlaysWhenPreparedAndClosesOnErrorOrWithoutUrl() {
		Player_ExoMedia player = Robolectric.buildActivity(Player_ExoMedia.class, tap(launch(), 1)).setup().get();
		VideoView view = player.findViewById(R.id.video_view);
		ShadowVideoView video = shadowOf(view);
		assertEquals("https://tv.example.com/canal2/live.m3u8", video.getVideoURIString());
		// The stub's listener ignores the MediaPlayer, so null is enough here.
		video.getOnPreparedListener().onPrepared(null);
		assertTrue(view.isPlaying());
		video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("Channel not available", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());

		// Clearing the toast proves the next activity makes its own.
		ShadowToast.reset();
		// Built without an intent extra, so there is no URL and the player closes at once.
		assertTrue(Robolectric.buildActivity(Player_ExoMedia.class).setup().get().isFinishing());
		assertEquals("Channel not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuShowsDmcaCastAndExitsThroughTheCloseAd() {
		Activity_Main main = launch();
		Menu menu = new RoboMenu(main);
		// Inflates the menu items into RoboMenu the way the framework would.
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.dmca));
		assertEquals(main.getString(R.string.fairusedisclaimer), shadowOf(latestDialog()).getMessage());
		main.onOptionsItemSelected(menu.findItem(R.id.cast));
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
		// The stub close ad closes at once, so finishing happens before this call returns.
		main.onOptionsItemSelected(menu.findItem(R.id.exit));
		assertTrue(main.isFinishing());
	}

	@Test
	public void ratePromptAtFiveLaunchesAndRateOpensTheStorePage() {
		for (int i = 1; i < 5; i++)
			launch();
		assertEquals(0, ratePrompts());
		Activity_Main main = launch();
		// The fifth launch brings the count to 5 and the first prompt.
		assertEquals(1, ratePrompts());
		press(BUTTON_POSITIVE);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fenralix.brastv", store.getDataString());
		// Rate set dontshowagain, so this sixth launch adds no prompt.
		launch();
		assertEquals(1, ratePrompts());
	}

	@Test
	public void laterAsksAgainFiveLaunchesOnAndNoThanksNeverAgain() {
		for (int i = 0; i < 5; i++)
			launch();
		press(BUTTON_NEUTRAL);
		// Later reset the count to 0, so four launches reach only 4.
		for (int i = 1; i < 5; i++)
			launch();
		assertEquals(1, ratePrompts());
		// The fifth launch after the reset brings the second prompt.
		launch();
		assertEquals(2, ratePrompts());
		press(BUTTON_NEGATIVE);
		for (int i = 0; i < 5; i++)
			launch();
		assertEquals(2, ratePrompts());
	}
}
