/*
 * Collects free-text feedback and submits it to the server on a background thread. The text
 * watcher shows a running length. submitMethod validates and strips the text, opens a progress
 * dialog and calls HttpDataUtil.feedback. The result comes back as a message to myHandler, which
 * closes the dialog and shows a toast, clearing the field on success.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sytevia.cup.R;
import com.sytevia.cup.http.HttpDataUtil;

public class ActFeedBack extends Activity {
	
	 private static final String TAG = ActFeedBack.class.getSimpleName();
	private EditText fbEdit = null;
	private TextView remainTV = null;

	private TextView submitTv;
	private RelativeLayout feadbackLayout;
	 
	 /**
	  * Runs on the main thread and handles the two result codes; messages with any other what
	  * value are ignored.
	  */
	 private Handler myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case FEEDBACK_SUCC:
					if(submitDialog!=null){
						submitDialog.dismiss();
					}
					fbEdit.setText("");
					Toast.makeText(ActFeedBack.this, "提交成功!", Toast.LENGTH_SHORT).show();
					break;

				case FEEDBACK_FAIL:
					if(submitDialog!=null){
						submitDialog.dismiss();
					}
					Toast.makeText(ActFeedBack.this, "数据提交失败!", Toast.LENGTH_SHORT).show();
					break;

				}

			}
		}; 
	/**
	 * Message codes only; their values just need to differ from each other.
	 */
	private static final int FEEDBACK_SUCC = 46;
    private static final int FEEDBACK_FAIL = 45;
	private ProgressDialog submitDialog;
	
    private TextWatcher textWatcher=new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Counts the raw text, spaces and line breaks included, so the shown number can exceed
			// the length submitMethod sends; nothing in this class enforces the 255.
			remainTV.setText("("+s.length()+"/255)");
			remainTV.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	  View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewID =v.getId();

               if(R.id.backLayout == viewID){
   				ActFeedBack.this.finish();
			
			}else if(R.id.submitTV == viewID){
				submitMethod();
			}
		}
	};
	
	
	  @Override  
      protected void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
          setContentView(R.layout.activity_feed_back); 
          initWidget();  
      }  
  
    private void initWidget(){
    	remainTV=(TextView)findViewById(R.id.feed_back_et_remain_tv);
        fbEdit=(EditText)findViewById(R.id.fb_edit);
        feadbackLayout=(RelativeLayout)findViewById(R.id.backLayout);
        submitTv=(TextView)findViewById(R.id.submitTV);
  
        feadbackLayout.setOnClickListener(clickListener);
        submitTv.setOnClickListener(clickListener);
        fbEdit.addTextChangedListener(textWatcher);
        
        
    }

	protected void submitMethod() {
		// Removes every space and newline, not just the ends, so "good cup\nthanks" is sent as
		// "goodcupthanks"; text made only of blanks becomes empty and gets the prompt instead.
		String str = fbEdit.getText().toString().trim().replaceAll(" ", "").replaceAll("\n", "");
		
		if (str.equals("")) {
			Toast.makeText(ActFeedBack.this, "请填写您的意见或建议!", Toast.LENGTH_SHORT).show();
		} else if (str.length() == 0) {
			Toast.makeText(ActFeedBack.this, "请填写您的意见或建议!", Toast.LENGTH_SHORT).show();
		} else {
			submitDialog=ProgressDialog.show(ActFeedBack.this, "", "正在提交数据,请稍等！",true);
			new Thread(){
				@Override
				public void run() {
					boolean result=HttpDataUtil.feedback(ActFeedBack.this,str);
					if(result){
						// Success is delivered 2000 ms later, so the progress dialog stays up
						// about two seconds after the server answers; failure is reported at once.
						myHandler.sendEmptyMessageDelayed(FEEDBACK_SUCC,2000);
					}else{
						myHandler.sendEmptyMessage(FEEDBACK_FAIL);
					}
				}
			}.start();
		}
	}
 
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	} 
    
	@Override
	protected void onResume() {
		super.onResume();
		// The push and analytics SDKs are told of resume here and of pause in onPause, so each
		// visible period is reported as a matching pair.
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);

	}  
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears pending messages, including a delayed success, so the handler does not touch the
		// dialog or the edit field after the activity is destroyed.
		myHandler.removeCallbacksAndMessages(null);
		
	}  
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

}
