/*
 * Holds one update-check answer. paraseJsonStr maps JSON keys onto fields, often under other names
 * (updateinfo to isUpdate, langtype to urlSuffix, regflag to autoRegister), and turns the numeric
 * baiduadswitch into a boolean. A missing key takes the opt default (0, false or ""), except
 * regflag (1) and adpercent (50). Any failure is logged and the bean is still returned, so callers
 * never receive null.
 */
package com.obnerel.commonsurport.componet.update;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.componet.jifeng.JiFeng;

import org.json.JSONException;
import org.json.JSONObject;

/**
*
* update信息类
*/
public class UpdateBean
{
	public int returncode;		//通讯标志位
	public int versioncode;		//当前版本号
	
	public String packagename = "";
	public int ownerswitch;
	public int pointswitch;
	public int vipapp;
	
	public String plugUrl = "";	//插件下载路径
	
	/**
	 * "N" only remains when parsing fails before this field is set; a parsed answer without
	 * updateinfo sets it to "".
	 */
	public String isUpdate = "N";
	
	public String updateurl = "";	//升级下载路径
	public String appupinfo = "";	//升级提示信息
	
	public int autoRegister = 1;	//自动注册
	
	public String splashPicUrl = "";	//广告图片（单个）
	public String splashPicUrlListStr = "";		//广告图片地址列表
	
	public boolean bShowWarningDot = false;
	
	public boolean isAllUpdate = false;
	public boolean bShowDlgAd = false;
	public String  madlist= "";
	
	public boolean bShowBaiduAD = false;
	/**
	 * 50 when the key is absent or parsing fails first.
	 */
	public int adPercent = 50;
	
	public String urlSuffix = "";
	public int adlistswitch = 0;
	
	public JiFeng jiFeng;
	
	public String quietDownStr = "";
	
	
	
	public static UpdateBean paraseJsonStr(Context context, String jsonStr)
	{
		UpdateBean updateBean = new UpdateBean();
		
		try
		{
			// A string that does not parse as a JSON object throws here, and every field keeps its
			// initializer.
			JSONObject jsonObject = new JSONObject(jsonStr);
			
			updateBean.returncode = jsonObject.optInt("returncode");
			updateBean.versioncode = jsonObject.optInt("versioncode");
			
			updateBean.packagename = jsonObject.optString("packagename");
			updateBean.ownerswitch = jsonObject.optInt("ownerswitch");
			updateBean.pointswitch = jsonObject.optInt("pointswitch");
			updateBean.vipapp =jsonObject.optInt("vipapp");
			
			updateBean.plugUrl = jsonObject.optString("plugurl");
			updateBean.isUpdate = jsonObject.optString("updateinfo");
			updateBean.isAllUpdate = jsonObject.optBoolean("isAllUpdate");
			updateBean.updateurl = jsonObject.optString("updateurl");
			updateBean.appupinfo = jsonObject.optString("appupinfo");
			updateBean.bShowWarningDot = jsonObject.optBoolean("bShowWarningDot");
			
			updateBean.autoRegister = jsonObject.optInt("regflag", 1);
			
			updateBean.splashPicUrl = jsonObject.optString("splashurl");
			
			updateBean.splashPicUrlListStr = jsonObject.optString("splashurllist");
			
			updateBean.urlSuffix = jsonObject.optString("langtype");
			updateBean.adlistswitch = jsonObject.optInt("adlistswitch");
			updateBean.adPercent = jsonObject.optInt("adpercent", 50);	 //default 50
			
			int baiduAdSwitch = jsonObject.optInt("baiduadswitch", 0);
			// Only 1 turns this on; the default 0 or any other value turns it off.
			updateBean.bShowBaiduAD = baiduAdSwitch == 1 ? true : false;
			
			
			updateBean.madlist = jsonObject.optString("madlist");
			
			updateBean.bShowDlgAd = jsonObject.optBoolean("bShowDlgAd");
			
			MLog.d("", "bShowDlgAd="+updateBean.bShowDlgAd);
			
			updateBean.quietDownStr = jsonObject.optString("quiet_down");
			MLog.d("", "quietDownStr="+updateBean.quietDownStr);
			
			// An exception from this call is caught below, leaving all earlier fields already set.
			updateBean.jiFeng = JiFeng.pareseJson(context, jsonObject.optString("pointrule"));
		} catch (JSONException e)
		{
			MLog.w("UpdateBean", "", e);
		} catch (Exception e){
			MLog.w("UpdateBean", "", e);
		}
			
		return updateBean;
	}
}
