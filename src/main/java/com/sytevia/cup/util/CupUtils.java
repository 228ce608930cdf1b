/*
 * Returns the first entry of queryList from a new CupDBer made on each call.
 */
package com.sytevia.cup.util;

import android.content.Context;

import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.sqlite.CupDBer;

public class CupUtils {

	public static Cup queryCup(Context mContext)
	{
		CupDBer dBer=new CupDBer(mContext);
		
		return dBer.queryList().get(0);
	}
}
