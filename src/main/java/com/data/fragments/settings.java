/*
 * Shows a single button whose click clears downloads through the shared static utlis.mAdapter. On
 * the first click, if no adapter exists yet, it creates a DownloadManger with this fragment as its
 * listener.
 */
package com.data.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.data.tools.CashingDataSource;
import com.data.tools.DownloadManger;
import com.sellaro.isolo.utlis;

public class settings extends Fragment implements DownloadManger.DownloadMangerListen, View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Button clear = new Button(getActivity());
		clear.setText("Clear downloads");
		clear.setOnClickListener(this);
		return clear;
	}

	@Override
	public void onClick(View v) {
		// The adapter is shared static state, so it is created here only while it is still null;
		// otherwise the existing one is reused.
		if (utlis.mAdapter == null)
			utlis.mAdapter = new DownloadManger(getActivity(), this);
		utlis.mAdapter.clear();
	}

	/**
	 * Required by the listener interface; adapter changes are ignored by this screen.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource data, String TableName) {

	}
}
