/*
 * Friends list screen with an add-friend popup. Each resume empties the list, shows a progress bar
 * and fetches friends on a worker thread. The result is posted back through the main-thread
 * handler, which hides the bar and refills the list in place. The add button opens a popup that
 * offers either a separate add-friend screen or a phone-number dialog. The dialog validates the
 * number, sends the request on another thread and reports success or the server's error message in
 * a toast.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.RegExUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sytevia.cup.R;
import com.sytevia.cup.adapter.FriendAdapter;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.bean.HttpResult;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.util.StartActMng;

import java.util.ArrayList;

public class ActThree extends Activity implements OnClickListener {

	/**
	 * The adapter is given this same list, so it is changed in place and never replaced; a new
	 * list would not reach the adapter.
	 */
	private ArrayList<FriendInfo> mListFriends = new ArrayList<FriendInfo>();
	/**
	 * Written by the fetch thread and read by the runnable it posts, so the posted code sees the
	 * latest fetch.
	 */
	private ArrayList<FriendInfo> mFriendInfos;
	private ListView mListView;

	private FriendAdapter mFriendListAdapter;
	private Button addBtn;
	private ProgressBar refrush_pb2 = null;
	
	/**
	 * Created on the main thread, so every runnable posted to it runs there and may update views.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		initViews();
		initListView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing before the fetch removes old entries from view while the new data loads.
		mListFriends.clear();
		mFriendListAdapter.notifyDataSetChanged();
		refrush_pb2.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				mFriendInfos = HttpDataUtil.getFriends(getApplicationContext());
				mHandler.post(new Runnable() {
					public void run() {
						refrush_pb2.setVisibility(View.GONE);
						initListData(mFriendInfos);
					}
				});
			}
		}).start();
	}

	private void initViews() {
		refrush_pb2 = (ProgressBar) findViewById(R.id.refrush_pb2);
		mListView = (ListView) findViewById(R.id.friends_list);
		

		TextView headerTv = (TextView) findViewById(R.id.title_center_tv);
		headerTv.setText("关心");
		
		addBtn = (Button) findViewById(R.id.add_friend_btn);
		addBtn.setVisibility(View.VISIBLE);
		addBtn.setOnClickListener(this);
	}

	private void initListView() {
		// Must run after initViews, which looks up mListView; onResume relies on this adapter
		// existing before it calls notifyDataSetChanged.
		mFriendListAdapter = new FriendAdapter(this, mListFriends);
		mListView.setAdapter(mFriendListAdapter);
	}
	
	/**
	 * Clearing and then adding replaces the contents of the shared list, and the notify call
	 * redraws the rows.
	 */
	public void initListData(ArrayList<FriendInfo> friendInfos){
		mListFriends.clear();
		mListFriends.addAll(friendInfos);
		mFriendListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int viewID = v.getId();
		// Only the add button is registered with this listener, so other ids are ignored.
		if (R.id.add_friend_btn == viewID) {
			showPop(addBtn);
		}
	}

	private void showPop(View addBtn) {
		// The popup is built non-focusable at wrap-content size; focus is enabled further down
		// before it is shown.
		final View view = LayoutInflater.from(ActThree.this).inflate(
				R.layout.pop_add_friend, null);
		// 2.得到popWindow对象
		final PopupWindow pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);

		Button dialog_enter_bt1, dialog_enter_bt2;
		dialog_enter_bt1 = (Button) view.findViewById(R.id.dialog_enter_bt1);
		dialog_enter_bt2 = (Button) view.findViewById(R.id.dialog_enter_bt2);
		dialog_enter_bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop != null) {
					pop.dismiss();
				}
				// The popup is dismissed first so it does not stay over the new screen.
				StartActMng.startActAddFriend(ActThree.this);
			}
		});
		dialog_enter_bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop != null) {
					pop.dismiss();
				}
				showAddFriends();
			}
		});

		// 3.设置各个属性
		pop.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
		// Together with the background drawable and focus, this lets a tap outside the popup close
		// it.
		pop.setOutsideTouchable(true);
		// It is then shown below the add button, shifted 100 pixels left and 40 pixels down.
		pop.setFocusable(true);
		// 显示
		pop.showAsDropDown(addBtn, -100, 40);

	}

	private void showAddFriends() {
		final Dialog dialog = new Dialog(this);
		View view = LayoutInflater.from(this).inflate(R.layout.uniform_dialog,
				null);
		Button uniform_dialog_cancelBtn, uniform_dialog_okBtn;
		uniform_dialog_cancelBtn = (Button) view
				.findViewById(R.id.uniform_dialog_cancelBtn);
		uniform_dialog_okBtn = (Button) view
				.findViewById(R.id.uniform_dialog_okBtn);
		final EditText phoneEt = (EditText) view
				.findViewById(R.id.uniform_dialog_edittext);

		uniform_dialog_okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final String tel = phoneEt.getText().toString();
				// An empty entry is rejected before the phone-format check, each with its own
				// toast.
				if (NullUtil.isNull(tel)) {
					UIUtil.showToast(getApplicationContext(), "手机号不能为空!");
				} else if (!RegExUtil.isPhoneNumber(tel)) {
					UIUtil.showToast(getApplicationContext(), "手机号错误!");
				} else {
					// The dialog closes only after both checks pass; a failed check leaves it open
					// so the number can be corrected.
					dialog.dismiss();
					// 进行网络访问
					// 验证通过，可以向服务器传递数据
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Each add request keeps its own result.
							final HttpResult result = HttpDataUtil.addFriend(getApplicationContext(), tel);
							mHandler.post(new Runnable() {
								public void run() {
									// On success a fixed confirmation is shown; otherwise the
									// toast shows the errorMessage that the request returned.
									if (result.resultStatus) {
										Toast.makeText(getApplicationContext(),
												"添加好友信息发送成功！", Toast.LENGTH_SHORT)
												.show();
									} else {
										Toast.makeText(getApplicationContext(),
												result.errorMessage, Toast.LENGTH_SHORT)
												.show();
									}
	
								}
							});
						}
					}).start();
				}
			}
		});
		uniform_dialog_cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// requestFeature has to be called before setContentView, so this order is required.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
	}
}
