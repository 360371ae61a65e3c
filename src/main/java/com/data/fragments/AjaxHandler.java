/*
 * Holds a shared static title string; the constructor ignores its context.
 */
package com.data.fragments;

import android.content.Context;

public class AjaxHandler {
	public static String title = "";

	public AjaxHandler(Context context) {
	}
}
