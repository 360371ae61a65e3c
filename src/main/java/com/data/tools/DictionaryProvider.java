/*
 * Records recent search queries as suggestions, in query-only mode, under AUTHORITY.
 */
package com.data.tools;

import android.content.SearchRecentSuggestionsProvider;

public class DictionaryProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "com.data.tools.DictionaryProvider";

	public DictionaryProvider() {
		setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
	}
}
