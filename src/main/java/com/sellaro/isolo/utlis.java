/*
 * Holds a shared static DownloadManger and GetTextbetween, which returns the text after the first
 * p1, up to the next p2 or the end.
 */
package com.sellaro.isolo;

import com.data.tools.DownloadManger;

public class utlis {
	public static DownloadManger mAdapter;
	public static String GetTextbetween(String text, String p1, String p2) {

		int indx = text.indexOf(p1);
		int indx2 = -1;
		String dest = "";
		// With p1 absent the result is "".
		if (indx == -1) {
			return "";
		} else {
			indx = indx + p1.length();
			indx2 = text.indexOf(p2, indx);
			if (indx2 == -1) {
				dest = text.substring(indx);
			} else {
				dest = text.substring(indx, indx2);
			}
		}

		return dest;

	}

}
