/*
 * Starts MainActivity once and prints its tab titles, browser URL and each download row's name and
 * state to standard output. It asserts nothing, so it fails only if starting throws.
 */
package com.sellaro.isolo;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.lara.webvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the app in its host: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		MainActivity a = MainActivityTest.start();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			System.out.println("Tab: " + pager.getAdapter().getPageTitle(i));
		System.out.println("Browser: " + ((WebView) a.findViewById(R.id.webView1)).getUrl());
		for (int i = 0; i < utlis.mAdapter.getCount(); i++)
			System.out.println("Download: " + utlis.mAdapter.getvedio(i).getName() + " " + utlis.mAdapter.getvedio(i).getState());
	}
}
