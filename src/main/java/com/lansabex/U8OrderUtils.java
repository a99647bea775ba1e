/*
 * Creates an order on the game server for a U8 payment. getOrder posts the PayParams fields as a
 * form map to ORDER_URL and returns a two-element array holding the server's orderID and
 * extension. Both URLs share a base address that the u8.url system property can override.
 */
package com.lansabex;

import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.U8HttpUtils;
import com.u8.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class U8OrderUtils {
	// 创建订单的url
	private static final String URL = System.getProperty("u8.url", "http://203.0.113.10:8080/ws/");
	
	public static final String ORDER_URL = URL + "u8Order2";//创建订单URL
	
	public static final String PAY_URL = URL + "a185sypay";

	public static String[] getOrder(PayParams data, boolean debug){
		String orderId = "", extName = "";
		try{
			UToken token = U8SDK.getInstance().getUToken();
			// With no logged-in token, no request is sent and both entries stay empty.
			if(token == null){
				Log.e("U8SDK", "The user now not logined. the token is null");
				return new String[]{orderId, extName};
			}
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("userID", ""+token.getUserID());//渠道用户id
			paramsMap.put("productID", data.getProductId());//SDK的产品id
			paramsMap.put("productName", data.getProductName());//商品名称
			paramsMap.put("productDesc", data.getProductDesc());//商品描述
			// The price is multiplied by 100 to send the amount in fen; for example, 6 becomes
			// 600.
			paramsMap.put("money", ""+data.getPrice()*100 );//商品价格，以“分”为单位
			paramsMap.put("roleID", ""+data.getRoleId());//游戏角色的id
			paramsMap.put("roleName", data.getRoleName());//游戏角色名称
			paramsMap.put("roleLevel", ""+data.getRoleLevel());//游戏角色等级
			paramsMap.put("serverID", data.getServerId());//游戏区服标识
			paramsMap.put("serverName", data.getServerName());//游戏区服名称
			paramsMap.put("extension", data.getExtension());//透传参数
			paramsMap.put("debug", debug?"1":"0");
			Log.d("U8SDK", "create order: "+new JSONObject(paramsMap).toString());
			String orderResult = U8HttpUtils.httpPost(U8OrderUtils.ORDER_URL, paramsMap);
		
			Log.d("U8SDK", "The order result is "+orderResult);
			JSONObject orderJSON = new JSONObject(orderResult);
			JSONObject json = orderJSON.getJSONObject("data");

			//需要获取sdk系统订单号和extra参数
			orderId = json.getString("orderID");
			extName = json.getString("extension");
			
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
 		// Returned even after an exception. Entries not yet read stay empty, so a missing
 		// extension still returns the orderID.
 		return new String[]{orderId, extName};
	}
}
