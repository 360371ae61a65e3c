/*
 * Shows the shared download list in a grid, reusing the static utlis.mAdapter across fragment
 * instances or creating it on first use. A long press remembers the row and asks a yes/no
 * question, and the positive button deletes that row through the adapter. A tap resolves the row's
 * VideoCash path inside the public Downloads directory and opens it in a video viewer as
 * video/mp4.
 */
package com.data.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.data.tools.CashingDataSource;
import com.data.tools.DownloadManger;
import com.data.tools.VideoCash;
import com.sellaro.isolo.utlis;
import com.lara.webvideo.R;

import java.io.File;

public class Listvideo extends Fragment implements AdapterView.OnItemLongClickListener,
		DownloadManger.DownloadMangerListen, AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	private GridView grid;

	@Override
	public void OnChangeAdabter(CashingDataSource data, String TableName) {

	}

	private void setListAdapter(DownloadManger mAdapter2) {
		grid.setAdapter(mAdapter2);

	}

	GridView getListView() {
		return grid;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vi = inflater.inflate(R.layout.gridlistvieww, null);
		grid = (GridView) vi.findViewById(R.id.gridView);
		
		grid.setOnItemLongClickListener(this);
		// A surviving adapter is re-pointed at this view's new grid through SetList; otherwise a
		// new one is created with this fragment as its listener.
		if (utlis.mAdapter != null) {
			utlis.mAdapter.SetList(getListView());
		} else
			utlis.mAdapter = new DownloadManger(getActivity(), this);
		setListAdapter(utlis.mAdapter);
		getListView().setOnItemLongClickListener(this);
		getListView().setOnItemClickListener(this);

		return vi;
	}

	public int postion;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Kept in a field because the dialog callback only receives which button was pressed, not
		// the row.
		postion = position;
		new AlertDialog.Builder(getActivity())
				.setMessage("هل تريد حذف الفيديو من البرنامج ؟")
				.setPositiveButton("نعم", this)
				.setNegativeButton("لا", this).show();

		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			utlis.mAdapter.DeleteVedio(postion);
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoCash vd = utlis.mAdapter.getvedio(position);

		Intent myIntent = new Intent(Intent.ACTION_VIEW);
		// vd.getPath() is treated as relative to the public Downloads folder, so a path a.mp4
		// opens Downloads/a.mp4.
		File fi = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				vd.getPath());
		myIntent.setDataAndType(Uri.fromFile(fi), "video/mp4");
		DownloadManger.ShowAds(getActivity());
		startActivity(myIntent);

	}
}
