/*
 * Counts launches in the private "apprater" preferences and shows a three-button rating dialog
 * once the count reaches the limit. app_launched must run once per launch: it bumps launch_count
 * and, while the count stays at or above the limit, prompts again on every launch. Only a button
 * press stops that, with Later clearing the count and Rate or Never setting dontshowagain.
 */
package com.fenralix.brastv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, once LAUNCHES_UNTIL_PROMPT is reached, asks the user to rate it.
 */
public class Tool_AppRater {

	/**
	 * Compared with >=, so with 5 the fifth launch prompts, and so does each later one until a
	 * button is pressed.
	 */
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(Context contexto)
	{
		final SharedPreferences prefs = contexto.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once the flag is set, counting stops too, so launch_count keeps its last value.
		if (prefs.getBoolean("dontshowagain", false))
			return;

		// The first launch stores 1 and the fifth stores 5, which is the first to prompt.
		int launch_count = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launch_count).apply();
		if (launch_count >= LAUNCHES_UNTIL_PROMPT)
			showRateDialog(contexto, prefs);
	}

	private static void showRateDialog(final Context contexto, final SharedPreferences prefs)
	{
		new AlertDialog.Builder(contexto)
			.setTitle(R.string.Rate_Title)
			.setMessage(R.string.Rate_Message)
			.setPositiveButton(R.string.Rate_Now, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// Opens this package's store listing, then stops all later prompts.
					contexto.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + contexto.getPackageName())));
					prefs.edit().putBoolean("dontshowagain", true).apply();
				}
			})
			// Later starts the count again, so the prompt comes back after more launches.
			.setNeutralButton(R.string.Rate_Later, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					prefs.edit().putInt("launch_count", 0).apply();
				}
			})
			.setNegativeButton(R.string.Rate_Never, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					prefs.edit().putBoolean("dontshowagain", true).apply();
				}
			})
			.show();
	}
}
