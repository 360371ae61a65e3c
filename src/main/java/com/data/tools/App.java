/*
 * Application subclass whose onCreate only calls the superclass and does no extra setup of its
 * own.
 */
package com.data.tools;

import android.app.Application;

public class App  extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
		
	}
}
