/*
 * Runs a one-button calibration of the paired cup over Bluetooth and then returns to the tab host
 * screen. A click checks that Bluetooth is on, shows a loading dialog and starts a worker thread.
 * That thread looks up the stored cup, connects to its MAC address and sends the calibration
 * command, sending it a second time if the first reply is not code 200. Results reach the user
 * through runnables posted to a static Handler, which dismiss the dialog, show a toast, start the
 * tab host activity and finish this one.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.MLog;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.bluetooth.YJBLE;
import com.sytevia.cup.util.CupUtils;
import com.sytevia.cup.util.StartActMng;

public class ActAjustCup extends Activity{
	protected static final String TAG = "ActAjustCup";
	/**
	 * Dialog, handler and context are static so the static result methods can reach them; onCreate
	 * replaces the dialog and context each time the activity is created.
	 */
	private static Dialog mDialogLoading;
	/**
	 * Built during class initialization, so it is tied to the looper of the thread that first
	 * loads this class.
	 */
	private static Handler mHandler = new Handler();
    private static Context mContext;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = ActAjustCup.this;
		setContentView(R.layout.activity_set_ajust);
		
		((Button)findViewById(R.id.ajust_cup_btn)).setOnClickListener(myOnClickListener);
		mDialogLoading = new Dialog(this, R.style.MyTheme_CustomDialog);
		mDialogLoading.setContentView(R.layout.dx_loading_dialog);
		mDialogLoading.setCanceledOnTouchOutside(false);
		((TextView)mDialogLoading.findViewById(R.id.ios_progress_msg)).setText("正在校准，请稍候...");
		TextView backBtn = (TextView) findViewById(R.id.backTV);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    ActAjustCup.this.finish();
			}
		});
		
	}
	
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ajust_cup_btn:
				// Checked before the dialog is shown, so no loading dialog appears when Bluetooth
				// is off.
				if (!YJBLE.isBlueOn()) {
					showNoBlueMsg();
					return;
				}
				if (mDialogLoading != null && !mDialogLoading.isShowing()) {
					mDialogLoading.show();
				}
				sendAjustCup();
				break;
			}
		}
	};
	
	private void sendAjustCup() {
		new Thread(new Runnable() {
			@Override
			public void run() {
			    // Rechecked on the worker thread; if Bluetooth is off now, showNoBlueMsg dismisses
			    // the dialog that the click already opened.
			    if (!YJBLE.isBlueOn()) {
                    showNoBlueMsg();
                    return;
                }
			    Cup cup = CupUtils.queryCup(mContext);
				if (MyApplication.mYJBLE.connectBLE(cup.macAdress)) {
					WaterInfo mWaterInfo = MyApplication.mYJBLE.sendCommand("AJUSTCUP", null);
					MLog.i(TAG, "sendAjustCup returnCode: " + (mWaterInfo == null ? null : mWaterInfo.returncode));
					// Only return code "200" counts as success; a null result or any other code
					// leads to the single retry below.
					if (mWaterInfo != null && "200".equals(mWaterInfo.returncode)) {
						showSuccMsg();
						MyApplication.mYJBLE.disconnectBLE();
					} else {
						// retry once before reporting failure
						mWaterInfo = MyApplication.mYJBLE.sendCommand("AJUSTCUP", null);
						MLog.i(TAG, "sendAjustCup returnCode: " + (mWaterInfo == null ? null : mWaterInfo.returncode));
						if (mWaterInfo != null && "200".equals(mWaterInfo.returncode)) {
							showSuccMsg();
						} else {
							showFailMsg();
						}
						MyApplication.mYJBLE.disconnectBLE();
					}
				} else {
					// A failed connection goes straight to the failure path, with no retry and no
					// disconnect.
					showFailMsg();
				}
			}
		}).start();
	}
	
	private void showNoBlueMsg() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDialogLoading != null && mDialogLoading.isShowing()) {
                    mDialogLoading.dismiss();
                }
                Toast.makeText(getApplicationContext(), "蓝牙没有打开，请打开后重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
	
	/**
	 * Both result methods start the tab host and then finish the activity held in mContext, so
	 * either outcome leaves this screen, while showNoBlueMsg only shows a toast and keeps it open.
	 */
	private static void showFailMsg() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDialogLoading != null && mDialogLoading.isShowing()) {
                    mDialogLoading.dismiss();
                }
                Toast.makeText(mContext, "校准失败！", Toast.LENGTH_SHORT).show();
                StartActMng.startTabHostAct(mContext);
                ((Activity)mContext).finish();
            }
        });
    }
    
    private static void showSuccMsg() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDialogLoading != null && mDialogLoading.isShowing()) {
                    mDialogLoading.dismiss();
                }
                Toast.makeText(mContext, "校准成功！", Toast.LENGTH_SHORT).show();
                StartActMng.startTabHostAct(mContext);
                ((Activity)mContext).finish();
            }
        });
    }

}
