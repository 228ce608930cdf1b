package com.obnerel.commonsurport.componet.postreport.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One start of the app: when, and each screen's classname and duration.
 */
public class StartTimeBean {
	public String starttime;
	/**
	 * Each map is one screen. Gson writes its keys as they are.
	 */
	public List<Map<String, Object>> classlist = new ArrayList<Map<String, Object>>();
}
