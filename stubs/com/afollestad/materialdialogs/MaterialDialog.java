// Stand-in for the app's changed copy of material-dialogs, whose Builder.data and getdata exist in no published version.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class MaterialDialog {
	public interface ListCallback {
		void onSelection(MaterialDialog dialog, View view, int which, CharSequence text);
	}

	private final AlertDialog dialog;
	private final Object[] data;

	private MaterialDialog(final Builder b) {
		data = b.data;
		dialog = b.alert.setItems(b.items, new DialogInterface.OnClickListener() {
			// The view argument is always null in this stub, where material-dialogs passes the
			// clicked item's view.
			public void onClick(DialogInterface d, int which) {
				if (b.callback != null)
					b.callback.onSelection(MaterialDialog.this, null, which, b.items[which]);
			}
		}).show();
	}

	public Object[] getdata() {
		return data;
	}

	public static class Builder {
		private final AlertDialog.Builder alert;
		private Object[] data;
		private CharSequence[] items;
		private ListCallback callback;

		public Builder(Context context) {
			alert = new AlertDialog.Builder(context);
		}

		public Builder title(CharSequence title) {
			alert.setTitle(title);
			return this;
		}

		public Builder data(Object... data) {
			this.data = data;
			return this;
		}

		public Builder items(CharSequence[] items) {
			this.items = items;
			return this;
		}

		public Builder itemsCallback(ListCallback callback) {
			this.callback = callback;
			return this;
		}

		public Builder positiveText(int text) {
			alert.setPositiveButton(text, null);
			return this;
		}

		public MaterialDialog show() {
			return new MaterialDialog(this);
		}
	}
}
