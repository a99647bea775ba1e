/*
 * Keeps one role's data, sent from Lua as a JSON object, in static fields that any code in the
 * process can read.
 */
package com.lansabex;

import org.json.JSONException;
import org.json.JSONObject;

// lua设置的角色数据
public class DataEye {

	public static String roleId = null;
	public static String roleName = null;
	public static String roleLevel = null;
	public static int zoneId = 0;
	public static String zoneName = null;

	/**
	 * All five keys are read before any field is set, so bad JSON or a missing key leaves the
	 * previous role whole and only prints the error.
	 */
	public static void setRole(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			String id = obj.getString("roleId");
			String name = obj.getString("roleName");
			String level = obj.getString("roleLevel");
			int zone = obj.getInt("zoneId");
			String zoneN = obj.getString("zoneName");
			roleId = id;
			roleName = name;
			roleLevel = level;
			zoneId = zone;
			zoneName = zoneN;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
