package com.sellaro.isolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.data.fragments.Listvideo;
import com.data.fragments.WebActivity;
import com.data.fragments.settings;
import com.google.android.gms.ads.AdView;
import com.lara.webvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsThreeTabsAndLoadsTheStartPage() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
		assertEquals(3, tabs.getCount());
		assertEquals("Internet", tabs.getPageTitle(0));
		assertEquals("Downloads", tabs.getPageTitle(1));
		assertEquals("Settings", tabs.getPageTitle(2));
		assertTrue(tabs.instantiateItem(pager, 0) instanceof WebActivity);
		assertTrue(tabs.instantiateItem(pager, 1) instanceof Listvideo);
		assertTrue(tabs.instantiateItem(pager, 2) instanceof settings);
		assertEquals("http://www.google.com", ((WebView) a.findViewById(R.id.webView1)).getUrl());
		assertTrue(((RelativeLayout) a.findViewById(R.id.relativeLayout2)).getChildAt(0) instanceof AdView);
	}
}
