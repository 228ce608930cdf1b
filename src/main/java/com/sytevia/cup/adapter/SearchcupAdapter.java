/*
 * Lists scanned BLE cup devices, each with the advertising record captured for it. getView and
 * getCupUID read both lists at the same position, so the lists must stay aligned. Selection is
 * kept in the static isFocused array and whichClick index. The array's length is fixed when
 * initSel builds it, so initSel must run again after the device count changes.
 */
package com.sytevia.cup.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevia.cup.R;
import com.sytevia.cup.bean.BLEScanInfo;
import com.sytevia.cup.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchcupAdapter extends BaseAdapter {

	private static final String TAG = "SearchcupAdapter";
	private LayoutInflater m_Inflater;
	private Context m_Context;
	/**
	 * Static, so the selection state is shared by every instance; initSel(true) clears it.
	 */
	private static boolean[] isFocused;
	private static int whichClick = -1;
	private ArrayList<BluetoothDevice> mLeDevices;
	private ArrayList<byte[]> mLeRecords;
	public SearchcupAdapter(Context context,List<BluetoothDevice> list_devices, List<byte[]> list_record) {
		this.m_Context = context;
		mLeDevices = (ArrayList<BluetoothDevice>) list_devices;
		mLeRecords = (ArrayList<byte[]>) list_record;
		m_Inflater = LayoutInflater.from(m_Context);
		initSel(true);
	}

	/**
	 * Adds to the device list only, not the record list; a device already present by equals is
	 * skipped.
	 */
	public void addDevice(BluetoothDevice device) {
		if(!mLeDevices.contains(device)) {
			mLeDevices.add(device);
		}
	}

	public BluetoothDevice getDevice(int position) {
		return mLeDevices.get(position);
	}
	
	/**
	 * Parses the stored advertising record and returns its specificData, the value that getView
	 * shows as the serial number.
	 */
	public String getCupUID(int position){
		byte[] localCupRecord = mLeRecords.get(position);
		BLEScanInfo bleScanInfo = TimeUtils.parseBLERecord(localCupRecord);
		return bleScanInfo.specificData;
	}

	@Override
	public int getCount() {
		return mLeDevices.size();
	}

	@Override
	public Object getItem(int position) {
		return mLeDevices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only devices are cleared; the record list keeps its entries.
	 */
	public void clear() {
		mLeDevices.clear();
	}

	/**
	 * init=true drops the selection. init=false keeps whichClick if it is still in range and
	 * otherwise falls back to -1, then highlights that row, or row 0 for -1. Example: with 3
	 * devices and whichClick 5, the result is -1, so row 0 is highlighted.
	 */
	public void initSel(boolean init) {
		isFocused = new boolean[mLeDevices.size()];
		if (init)
			whichClick = -1;
		// With no devices the new array is empty, so the method returns before indexing it.
		if(mLeDevices.size() <= 0) {
			return;
		}
		if (init) {
			for (int i = 0; i < mLeDevices.size(); i++) {
				isFocused[i] = false;
			}
		} else {
			whichClick = whichClick >= mLeDevices.size() ? (-1) : whichClick;
			if(whichClick == -1)
				isFocused[0] = true;
			else
				isFocused[whichClick] = true;
		}
	}
	/**
	 * A whichClick of -1 means no explicit click and is reported as row 0, matching the row that
	 * initSel(false) highlights.
	 */
	public int getSel() {
		return whichClick == -1 ? 0 : whichClick;
	}
	
	/**
	 * Clears the old highlight (row 0 when nothing was clicked), then marks the new row. position
	 * must be below isFocused's length.
	 */
	public void changeBg(int position) {
		if(whichClick == -1)
			isFocused[0] = false;
		else
			isFocused[whichClick] = false;
		whichClick = position;
		isFocused[position] = true;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BluetoothDevice localCupInfo = mLeDevices.get(position);
		final byte[] localCupRecord = mLeRecords.get(position);
		HoldView holdView;
		if (convertView == null) {
			convertView = m_Inflater.inflate(R.layout.activity_pairing_list_item, null);
			holdView = new HoldView();
			holdView.tvCupName = (TextView) convertView.findViewById(R.id.cupName);
			holdView.tvCupAddress = (TextView) convertView.findViewById(R.id.who_cuptime_text);
			holdView.cupLayout = (LinearLayout) convertView.findViewById(R.id.layout_pairitem);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Any exception while filling the row, such as a position past isFocused, is swallowed,
		// and the row is returned as it stands.
		try {
			holdView.tvCupName.setText(localCupInfo.getName()+"("+localCupInfo.getAddress()+")");
			BLEScanInfo bleScanInfo = TimeUtils.parseBLERecord(localCupRecord);
			// When specificData is null, a recycled row keeps its previous serial text.
			if(bleScanInfo.specificData != null) {
				holdView.tvCupAddress.setText("序列号"+":"+bleScanInfo.specificData);
			}
			
			holdView.cupLayout.setBackgroundResource(isFocused[position] ? 
					R.drawable.rectangle_style_device_item_bg_pressed : 
						R.drawable.rectangle_style_device_item_bg);

		} catch (Exception e) {

		}
		return convertView;
	}

	class HoldView {
		TextView tvCupName;
		TextView tvCupAddress;
		LinearLayout cupLayout;
	};

}
