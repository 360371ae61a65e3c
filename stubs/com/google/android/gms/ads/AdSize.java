// Stand-in for Google Mobile Ads, which is not served: no ad is ever shown.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
