/*
 * Counts app launches in private preferences and, from the third launch on, shows a rating prompt
 * whose answer decides whether it comes back. "Later" stores nothing, so the prompt shows again on
 * the next launch. "Rate" and "No thanks" set a flag that ends both counting and prompting, and
 * "Rate" also tries to open the app's store page.
 */
package com.data.tools;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;
		// The count goes up before the check, so the first launch stores 1 and the prompt first
		// shows when the stored count reaches 3, then on every launch until it is answered.
		long count = prefs.getLong("launch_count", 0) + 1;
		prefs.edit().putLong("launch_count", count).commit();
		if (count < LAUNCHES_UNTIL_PROMPT)
			return;
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_NEUTRAL)
					return; // Later: ask again next launch
				// The flag is set before the store is opened, so a device with no store app is
				// still not asked again.
				prefs.edit().putBoolean("dontshowagain", true).commit();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					} catch (ActivityNotFoundException e) {
						// no store app on this device
					}
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("Rate this app")
				.setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", answer).setNeutralButton("Later", answer)
				.setNegativeButton("No thanks", answer).show();
	}
}
