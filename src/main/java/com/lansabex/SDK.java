/*
 * Bridge from Lua to the U8 platform. Lua calls the static call with a method name, a JSON array
 * of arguments and a callback handle, and reflection invokes the public method of that name on the
 * singleton, on the UI thread. Results go back to Lua on the GL thread through callBack. The
 * constructor builds the name-to-method map and starts U8 initialization. Its listener clears
 * isInit on success, which login checks; after a successful login it sends the user id to the
 * handle that login stored.
 */
package com.lansabex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.SDKTools;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

public class SDK {

	private static final String LOG = "com.lansabex.SDK";
	
	public static final String NAME = "lianyun1";
	
	private Cocos2dxActivity context;
	
	private static SDK instance = null;
	
	public void autoLogin(int rhand){
	}
	
	private JSONObject luaParam = null;
	
	static public void call(final String funcName, final String json, final int rhand) {
		if(instance == null) {
			Log.e(LOG, "SDK not init");
			return;
		}
		// An unknown name is logged and dropped, so its rhand is never called or released.
		if(!instance.methodMap.containsKey(funcName)) {
			Log.e(LOG, funcName+"not find");
			return;
		}
		
		instance.context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Method method = instance.methodMap.get(funcName);
				try {
					ArrayList<Object> args = new ArrayList<Object>();
					// JSON elements are passed in order, with rhand added as the last argument.
					// The target's parameters must match, so pay expects four elements such as [1,
					// 101, 600, {"uid":"u1"}].
					JSONArray array = new JSONArray(json);
					for(int i = 0; i < array.length(); ++i) {
						args.add(array.get(i));
					}
					
					args.add(rhand);
					
					// If the arguments don't match or the method throws, the error is only printed
					// and Lua gets no callback.
					method.invoke(instance, args.toArray());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private ProgressDialog proDlg = null;
	
	// lua回调
	private void callBack(final int rhand, final String param) {
		// Lua functions run on the GL thread, so results from UI-thread code are posted there, and
		// the handle is released after one call.
		context.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);	
			}
			
		});	
	}
	private void relogin() {
		context.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("relogin", "");
			}
			
		});	
	}
	public void backGame() {
		Intent intent = new Intent(this.context, NotisActivity.class);  
		this.context.startActivity(intent);
	}

	public SDK(Cocos2dxActivity context) {
		
		this.context = context;
		
		// getMethods lists public methods, including inherited ones. Overloads share a name, so a
		// later one in the array replaces an earlier one in methodMap.
		Method[] ms = getClass().getMethods();
		for(Method method : ms) {
			methodMap.put(method.getName(), method);
		}
		
		initSDK();
	}
	
	public static SDK getInstance() {
		return instance;
	}

	public static void init(Cocos2dxActivity context) {	
		if(instance == null)
			instance = new SDK(context);
	}
	
	private HashMap<String, Method> methodMap = new HashMap<String, Method>();
	
	public void exit(final int rhand) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("退出确认");
		builder.setMessage("主公，现在还早，要不要再玩一会？");
		builder.setCancelable(true);
		// The positive button just closes the dialog. Only the neutral button finishes the
		// activity and ends the process, and rhand is not called back.
		builder.setPositiveButton("好吧", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				context.finish();
				System.exit(0);
			}
		});
		builder.show();
	}
	public void initData(JSONObject data, final int rhand) {
		try {
    			this.luaParam = data;
			JSONObject obj = new JSONObject();
			obj.put("isExit", true);		
			// Lua receives {"isExit":true} on the GL thread.
			callBack(rhand, obj.toString());
		} catch (Exception e) {
		
		}
	}
	
	private int loginRhand = 0;
	
	public void login(final int rhand) {
		// isInit starts true and becomes false only when the init listener reports code 1. Calling
		// login before then shows a toast and keeps the previous loginRhand.
		if(this.isInit){
			android.widget.Toast.makeText(context, "SDK初始中", android.widget.Toast.LENGTH_LONG).show();
			return;
		}
		this.loginRhand = rhand;
		U8Platform.getInstance().login(this.context);
	}
	
	public void logoff(int rhand) {
		U8Platform.getInstance().logout();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
	}
	
	public void onDestroy() {
		
	}
	
	public void onPause() {
		
	}
	
	public void onResume() {
		
	}

	public void pay(final int payIndex, int productId, int priceFen ,JSONObject itemId, int rhand) {
		try{
			// Integer division truncates priceFen, so 650 becomes 6 and the name ends in x1800.
			// The price is set from the same truncated value.
			String extName = "钻石x"+(priceFen/100)*300;
			// Joins payIndex, uid, productId, priceFen and NAME with underscores, for example
			// 2_u1_101_600_ followed by NAME. The order id is this string with the current time in
			// milliseconds appended.
			String game_order = payIndex + "_" + itemId.getString("uid")+"_"+ productId +"_"+ priceFen +"_"+ NAME;
			PayParams payParams= new PayParams();
			payParams.setBuyNum(1);//购买数量
			payParams.setCoinNum(0);//游戏币
			payParams.setExtension(game_order);//透传参数
			payParams.setPrice(priceFen/100);//订单金额，单位：元
			payParams.setProductId(productId+"");//产品id
			payParams.setProductName(extName);//产品名称
			payParams.setProductDesc(extName);//产品描述
			payParams.setRoleId(DataEye.roleId); //角色ID
	        // parseInt throws if DataEye.roleLevel is not numeric; the catch then prints the error
	        // and no payment starts.
	        payParams.setRoleLevel(Integer.parseInt(DataEye.roleLevel)); //角色等级
	        payParams.setRoleName(DataEye.roleName);//角色名称
	        payParams.setServerId(DataEye.zoneId+"");//服务器ID
	        payParams.setServerName(DataEye.zoneName);//服务器名称
	        payParams.setVip("vip1");//vip等级
	        payParams.setPayNotifyUrl(U8OrderUtils.PAY_URL);
	        
	        payParams.setOrderID(game_order+System.currentTimeMillis());		
	        U8Platform.getInstance().pay(this.context, payParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void platform(final int rhand){
		callBack(rhand, NAME);
	}
	
	public void post(JSONObject data,int rhand) {
		String roleId = DataEye.roleId;
		String roleName = DataEye.roleName;
		String level = DataEye.roleLevel;
		String serverName = DataEye.zoneName;
		// Sends one UserExtraData per type value, in this array order, each with the same role
		// fields and the current time in seconds.
		int[] scenesConstant = {2, 3, 5, 4, 1};
		for(int i = 0; i < scenesConstant.length; i++){
			UserExtraData userExtraData = new UserExtraData();
			userExtraData.setDataType(scenesConstant[i]);
			userExtraData.setMoneyNum(100);//当前角色余额
			userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);//角色创建时间，单位为秒
			userExtraData.setRoleID(roleId);//角色ID
			userExtraData.setRoleName(roleName);//角色名称
			userExtraData.setRoleLevel(level);//角色等级
			userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);//玩家等级提升时间，单位为秒
			userExtraData.setServerID(DataEye.zoneId);//所在服务器ID
			userExtraData.setServerName(serverName);//所在服务器名称
			U8Platform.getInstance().submitExtraData(userExtraData);
		}
	}

	private boolean isInit = true; 
	
	private void initSDK() {
		Log.d("U8SDK", "initSDK");
		U8InitListener initListener = new U8InitListener(){
			@Override
			public void onInitResult(final int code, final String msg) {
				Log.d("U8SDK", "init result.code:"+code+";msg:"+msg);
				switch(code){
				case 1://初始化成功
					isInit = false;
					break;	
				}
			}

			@Override
			public void onLoginResult(final int code, final UToken token) {
				
				switch(code){
					case 4://登陆成功
						Log.d("U8SDK", "the login test url is "+ SDKTools.getMetaData(context, "U8_LOGIN_GAME_URL"));
						String userID = "";
						try{
							userID = token.getUserID();
							// Underscores in the user id become A. If token is null, the id stays
							// empty.
							userID = userID.replaceAll("_", "A");
						}catch(Exception ex){
							
						}
						
						JSONArray jsonOut = new JSONArray();
						jsonOut.put(userID);
						callBack(loginRhand, jsonOut.toString());
						backGame();
						
						break;
				}

			}

			@Override
			public void onLogout() {
				
				// On logout the global Lua function relogin is called with an empty string.
				relogin();
				
			}

			@Override
			public void onPayResult(final int code, final String msg) {
				Log.d("U8SDK", "pay result. code:"+code+";msg:"+msg);
			}

			@Override
			public void onSwitchAccount(final UToken token) {
				Log.d("U8SDK", "the login test url is "+SDKTools.getMetaData(context, "U8_LOGIN_GAME_URL"));
			}
		};
		
		U8Platform.getInstance().init(this.context, initListener);
	}
	
}
