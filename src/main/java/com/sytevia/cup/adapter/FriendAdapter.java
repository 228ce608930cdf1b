/*
 * Binds a list of FriendInfo to rows that show a name, account, avatar and one action button. The
 * button's label and click action depend on friendStatus. Accepting and adding start a task and
 * set the item's status at once, without waiting for the task's result, then refresh the list. The
 * reminder runs its HTTP call on a new thread. It posts the result through a Handler created with
 * the adapter, which shows a toast and closes the progress dialog.
 */
package com.sytevia.cup.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.imgcache.ImgCacheManager;
import com.obnerel.commonsurport.util.NullUtil;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.task.AcceptTask;
import com.sytevia.cup.task.RequesAddFriendTask;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseAdapter {

	private static final String TAG = FriendAdapter.class.getSimpleName();
	private LayoutInflater m_Inflater;
	private Context m_Context;
	private ArrayList<FriendInfo> mFriendlist;
	private Handler mHandler = new Handler();
	private ProgressDialog mProgressDialog;
	private ImgCacheManager mImgCacheManager;
	/**
	 * The list is cast to ArrayList, so callers must pass one. The loading and failure images are
	 * both the default icon, so a slow or broken avatar looks the same as none.
	 */
	public FriendAdapter(Context context,List<FriendInfo> list) {
		this.m_Context = context;
		this.mFriendlist =(ArrayList<FriendInfo>) list;
		m_Inflater = LayoutInflater.from(m_Context);
		mImgCacheManager = ImgCacheManager.create(context);
		mImgCacheManager.configLoadingImage(R.drawable.default_user_icon);
		mImgCacheManager.configLoadfailImage(R.drawable.default_user_icon);
		mImgCacheManager.configIsScale(false);

	}
	public void setData(List<FriendInfo> list) {
		// Clearing empties the caller's old list as well, since it is held by reference and not
		// copied; the list passed in again is kept.
		if (mFriendlist.size() > 0 && mFriendlist != null && mFriendlist != list) {
			mFriendlist.clear();
		}
		this.mFriendlist =(ArrayList<FriendInfo>) list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFriendlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mFriendlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FriendInfo item = mFriendlist.get(position);
		HoldView holdView;
		if (convertView == null) {
			convertView = m_Inflater.inflate(R.layout.activity_friend_list_item, null);
			holdView = new HoldView();
			holdView.tvName = (TextView) convertView.findViewById(R.id.tvnickname);
			holdView.tvAccount = (TextView) convertView.findViewById(R.id.tvaccount);
			holdView.stateBtn = (Button) convertView.findViewById(R.id.stateBtn);
			holdView.ivUserImg = (ImageView) convertView.findViewById(R.id.user_icon);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		// Image and listener are reset because convertView may be recycled from another friend.
		// The waiting and unknown states set no listener, so without this reset a recycled button
		// would still run the previous row's action.
		holdView.ivUserImg.setImageResource(R.drawable.default_user_icon);;
		holdView.stateBtn.setOnClickListener(null);
		itemShow(item, holdView, position);
		return convertView;
	}

	private void itemShow(final FriendInfo item, HoldView holdView , final int pos) {
			
			holdView.tvName.setText(item.nickName);
			// When the nickname is empty or is the literal text "null", the phone number is shown
			// in its place.
			if(NullUtil.isNull(item.nickName) || "null".equals(item.nickName)){
				holdView.tvName.setText(item.phoneNumber);
			}
			holdView.tvAccount.setText(item.phoneNumber);
			
			// Avatars with a URL go through the image cache; rows without one keep the default
			// icon.
			if(NullUtil.isNull(item.image)){
				holdView.ivUserImg.setImageResource(R.drawable.default_user_icon);; 
			}else {
				mImgCacheManager.display(holdView.ivUserImg, item.image);
			}
			
			
			switch (item.friendStatus) {
			case FriendInfo.STATE_CARE://已经加为好友
				holdView.stateBtn.setText("关心一下");
				holdView.stateBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						remindDrink(item);
					}
				});
				break;
			case FriendInfo.STATE_WAIT_FOR_ACCEPT://请求添加未允许
				holdView.stateBtn.setText("等待通过");
				break;
			case FriendInfo.STATE_ACCEPT://对方请求添加 需验证
				holdView.stateBtn.setText("接受验证");
				holdView.stateBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AcceptTask acceptTask = new AcceptTask(m_Context, item);
						acceptTask.execute();
						// The status is changed locally before the task finishes, so the button
						// shows the cared-for state even if the accept request later fails.
						item.friendStatus = FriendInfo.STATE_CARE;
						notifyDataSetChanged();
					}
				});
				break;
			case FriendInfo.STATE_NEED_ADD://默认 可添加状态
				holdView.stateBtn.setText("添加好友");
				holdView.stateBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						RequesAddFriendTask addFriendTask = new RequesAddFriendTask(m_Context, item); 
						addFriendTask.execute();
						// As with accept, the row switches to waiting at once, whatever the add
						// request's outcome.
						item.friendStatus = FriendInfo.STATE_WAIT_FOR_ACCEPT;
						notifyDataSetChanged();
					}
				});
				break;
			case FriendInfo.STATE_INVITE_FRIEND:
				holdView.stateBtn.setText("邀请");
				holdView.stateBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendSmsWithNumber(m_Context, item.phoneNumber);
					}
				});
				break;

			default:
				break;
			} 

	}
	
	   /**
     * function : 通过短信的方式发短信
     **/
    public void sendSmsWithNumber(Context context, String phoneNumber) {
	    // 启动短信应用发送短信
    	Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
    	// The smsto: URI addresses the message to the number, and sms_body prefills text that the
    	// user can edit before sending.
    	sendIntent.setData(Uri.parse("smsto:" + phoneNumber)); 
    	sendIntent.putExtra("sms_body", "桔子智能水杯，关爱你的饮水健康，和你的朋友一起养成良好的喝水习惯。我邀请你一块使用哦。购买地址：http://www.cupshop.example");
    	context.startActivity(sendIntent);
	}
    
	private void remindDrink(final FriendInfo item) {
		
		// The dialog stays up until the runnable posted after the HTTP call cancels it.
		mProgressDialog = ProgressDialog.show(m_Context, "", "正在发送提醒，请稍候！");
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The network call runs off the main thread. Its boolean result reaches the main
				// thread through mHandler, which is bound to the thread that built the adapter.
				final boolean  bSuccess = HttpDataUtil.remind(m_Context,item.phoneNumber);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!bSuccess) {
							Toast.makeText(m_Context, "提醒失败，请检查网络稍后重试！", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(m_Context, "提醒成功！", Toast.LENGTH_SHORT).show();
						}
						if (mProgressDialog != null ) {
							mProgressDialog.cancel();
						}
					}
				});
			}
		}).start();

	}

	/**
	 * Holds the row's views in the view tag so that recycled rows skip the findViewById lookups.
	 */
	class HoldView {
		TextView tvName;
		TextView tvAccount;
		Button stateBtn;
		ImageView ivUserImg;
	}
}
