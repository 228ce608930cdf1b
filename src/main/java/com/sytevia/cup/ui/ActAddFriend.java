/*
 * Shows the phone's contacts merged with friend records returned by the server, in a list that
 * fills in once a background lookup finishes. onCreate wires the views, creates an empty adapter
 * and then starts a worker thread. That thread reads the contacts provider, sends the normalized
 * numbers to HttpDataUtil.postContacts, and merges the server results with locally built invite
 * entries. The result comes back through a main-thread Handler, which closes the progress dialog
 * opened in initViews and refreshes the adapter, or shows a toast when no contacts were read.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.DB.bean.SimpleContactInfo;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;
import com.sytevia.cup.R;
import com.sytevia.cup.adapter.FriendAdapter;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.http.HttpDataUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ActAddFriend extends Activity{
	private static final String TAG = "ActAddFriend";
	private ListView mListView;
	private ProgressDialog mProgressDialog;
	private FriendAdapter mFriendListAdapter;
	private ArrayList<FriendInfo> mListFriends;
	private Handler mHandler;

	private RelativeLayout user_setting_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		
		// Created here on the main thread, so runnables the worker posts to it run where views may
		// be touched.
		mHandler = new Handler();
		// The order matters: initViews finds mListView and opens the progress dialog, initListView
		// needs mListView, and initDate starts the thread that later posts to the adapter and
		// cancels that dialog.
		initViews();
		initListView();
		initDate();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops both result lists so their entries are released with the activity.
		if(mListFriends != null){
			mListFriends.clear();
			mListFriends = null;
		}
		
		if(webFriends != null){
			webFriends.clear();
			webFriends = null;
		}
	}

	private void initDate() {
		postContacts();
	}

	private void initViews() {
		mListView = (ListView) findViewById(R.id.friends_list);
		user_setting_back = (RelativeLayout) findViewById(R.id.user_setting_back);
		user_setting_back.setVisibility(View.VISIBLE);
		user_setting_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.title_center_tv)).setText("添加好友");
		((Button)findViewById(R.id.add_friend_btn)).setVisibility(View.GONE);
		// Opened here and cancelled only by whichever result runnable postContacts posts.
		mProgressDialog = ProgressDialog.show(ActAddFriend.this, "", "正在查询数据，请稍候！");
	}

	private void initListView() {
		mListFriends = new ArrayList<FriendInfo>();
		mFriendListAdapter = new FriendAdapter(ActAddFriend.this, mListFriends);
		mListView.setAdapter(mFriendListAdapter);
	}
	
	/**
	 * Server-side friend list from the last lookup, kept as a field so onDestroy can clear it.
	 */
	private ArrayList<FriendInfo> webFriends;
	private void postContacts() {
		new Thread(){
			public void run(){
				ArrayList<SimpleContactInfo> contacts = getContactAndPhoneNum();
				StringBuffer sb=new StringBuffer();
				// When NullUtil reports the contact list as null or empty, this block is skipped
				// and only the toast runnable below is posted; otherwise the block returns before
				// reaching it.
				if(!NullUtil.isNull(contacts)){
					// Builds a comma-separated number list, each number followed by a comma.
					// Spaces and dashes are removed, numbers starting with "1" are sent as they
					// are, "+86" numbers lose that prefix, and all others are left out, e.g.
					// "138..., +86 139..." becomes "138...,139...,".
					for(SimpleContactInfo item:contacts){
						String number = item.phoneNum.replace(" ", "").replace("-", "");
						if(number.startsWith("1")){
							sb.append(number);
							sb.append(",");
						}else if(number.startsWith("+86")){
							sb.append(number.substring(3));
							sb.append(",");
						}
					}
					
					// Insertion-ordered set in which server friends are added first, so they lead
					// the list. A local contact that FriendInfo's equality judges equal to one
					// already present is not added again, since LinkedHashSet.add keeps the
					// existing element.
					Set<FriendInfo> set= new LinkedHashSet<FriendInfo>();
					webFriends=HttpDataUtil.postContacts(ActAddFriend.this,sb.toString());
					for(FriendInfo fi:webFriends){
						set.add(fi);
					}

				mListFriends = new ArrayList<FriendInfo>();
				FriendInfo friendInfo;
				if (contacts != null && contacts.size() > 0) {
					for (int i = 0; i < contacts.size(); i++) {
						friendInfo = new FriendInfo();
						// local contacts not yet known as friends
						friendInfo.friendStatus = FriendInfo.STATE_INVITE_FRIEND;
						String phone = contacts.get(i).phoneNum;
						// Spaces and dashes are removed and "+86" is stripped so the stored number
						// matches the form sent to the server.
						phone = phone.replace(" ", "").replace("-", "");
						if (phone.startsWith("+86")) {
							phone = phone.substring(3, phone.length());
						}
						friendInfo.phoneNumber = phone;
						friendInfo.nickName = contacts.get(i).displayName;
						set.add(friendInfo);
					}
				}
				// Copies the merged set into a fresh list; this new list, not the one the adapter
				// was built with, is the one handed to setData.
				mListFriends.addAll(set);
				
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mProgressDialog != null) {
								mProgressDialog.cancel();
							}
							mFriendListAdapter.setData(mListFriends);
							mFriendListAdapter.notifyDataSetChanged();
						}
					});
					return;
				}
				
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
						Toast.makeText(getApplicationContext(), "无联系人信息,稍后请重试！", Toast.LENGTH_SHORT).show();
						
					}
				});				
			}
		}.start();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Column order here fixes the index constants below (name 0, number 1, contact ID 2); changing
	 * one requires changing the other.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
		Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID };
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	private static final int PHONES_NUMBER_INDEX = 1;
	private static final int PHONES_CONTACT_ID_INDEX = 2;
	private ArrayList<SimpleContactInfo> getContactAndPhoneNum(){
		MLog.i(TAG, "getContactAndPhoneNum() start");
		ArrayList<SimpleContactInfo> simContacts=new ArrayList<SimpleContactInfo>();
		ContentResolver resolver = getContentResolver();
		// 获取手机联系人
		Cursor phoneCursorOri = resolver.query(Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);
		// Each row of Phone.CONTENT_URI is one phone number, so a contact with two numbers yields
		// two entries sharing one contactID; a query with no rows returns an empty list.
		if (phoneCursorOri.moveToFirst()){
			do {
				SimpleContactInfo sci=new SimpleContactInfo();
				sci.contactID=phoneCursorOri.getString(PHONES_CONTACT_ID_INDEX);
				sci.displayName=phoneCursorOri.getString(PHONES_DISPLAY_NAME_INDEX);
				sci.phoneNum=phoneCursorOri.getString(PHONES_NUMBER_INDEX);
				simContacts.add(sci);
			} while (phoneCursorOri.moveToNext());
		}
		phoneCursorOri.close();
		MLog.i(TAG, "getContactAndPhoneNum() end simContacts.size ="+simContacts.size());
		return simContacts;
	}
}
