/*
 * A WebView subclass that adds nothing and only passes context and attributes on to WebView.
 */
package com.data.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class myweb extends WebView {

	public myweb(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
