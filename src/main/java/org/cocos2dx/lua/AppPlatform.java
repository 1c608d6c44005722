/*
 * Static bridge between a Lua game on the cocos2d-x GL thread and Android. Lua calls these methods
 * to log in, pay, report role data, share, schedule daily local notifications and show dialogs,
 * while the activity forwards its lifecycle and result callbacks here to be passed on to the SDK
 * agents. All state is static, so init must receive the activity first; until then most methods
 * log a warning and return. Results go back to Lua through runOnGLThreadCallLuaGlobalFunction,
 * which drops them until initSDK has marked the game logic ready. Order and role data arrive as
 * pipe-separated strings read by position, with a default for each missing trailing field.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.dyd.sdk.PayParams;
import com.dyd.sdk.UserExtraData;
import com.dyd.sdk.platform.DYDPlatform;
import com.gemtrader.bsywy.gp.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.dydsdk.DydEntryAgent;
import org.cocos2dx.lua.tencent.QQEntryAgent;
import org.cocos2dx.lua.tencent.WXEntryAgent;
import org.cocos2dx.lua.util.Util;
import org.cocos2dx.lua.weibo.WBShareEntryAgent;

public class AppPlatform {
	public static final boolean bShowLog = false;
	private static final String SDK_TAG = "<-NOSDK->";
	public static final String SPLIT = " | ";
	
	private static final String WxPay_TAG = "gt_wxpay";
	private static final String ALiPay_TAG = "gt_alipay";
	
	/**
	 * Set only by init and not cleared by any method here; the null checks throughout compare
	 * against this field.
	 */
	private static AppActivity sAppActivity = null;

	/**
	 * Cancelled by onDestroy when non-null, so a dialog stored here does not outlive the activity.
	 */
	public static ProgressDialog mAutoLoginWaitingDlg;

	//推送的 device token
	private static String sDeviceToken = null;
	
	//游戏逻辑是否初始化
	private static boolean isGameLogicReady = false;
	
	/**
	 * Read by onInitSDK to choose between reporting "success" and "failed" to Lua; setSdkReady is
	 * the setter.
	 */
	public static boolean isSdkReady = false;
	
	public static void setSdkReady(boolean isSdkReady){
		AppPlatform.isSdkReady = isSdkReady;
	}
	
	public static boolean getSdkReady(){
		return isSdkReady;
	}

	//本地推送的通知栏
	private static Calendar sCalendar = null;

	// 广告服务
	private static final String Vungle_Reference_Id = "DEFAULT-7266684"; // Vungle 广告位 ID
	private static final String[] placement_list = { Vungle_Reference_Id };
	private static final Integer OneWaySdkType = 1;
	private static final Integer VungleSdkType = 2;
	private static final Integer RandomSdkType = 0;
	
	
	public static AppActivity getAppActivity(){
		return sAppActivity;
	}
	
	public static String getSDKPlatform(){
		return "dyd";
	}

	public static String getSupportsOfSDK(){
		return "push:notify";
	}

	/**
	 * Each agent receives the activity before the calendar is created, and a null activity leaves
	 * all static state untouched. That keeps addNotification's use of sCalendar covered by its
	 * sAppActivity check.
	 */
	public static void init(AppActivity appActivity) {
		if(appActivity == null){
			Log.e(SDK_TAG, "AppPlatform.init: appActivity = null");
			return;
		}

		sAppActivity = appActivity;
		
		WXEntryAgent.init(sAppActivity);
		
		QQEntryAgent.init(sAppActivity);
                
		WBShareEntryAgent.init(sAppActivity);

		Util.init(sAppActivity);
		
		DydEntryAgent.init(sAppActivity);

		
		// Fixing the zone makes addNotification read clock times as UTC+8 whatever the device zone
		// is, so "21:00" fires at 21:00 UTC+8.
		sCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
	}
	
	public static String checkGrantExternalRW(){
		// The boolean from Util is handed back to the caller as the text "true" or "false".
		return Util.checkGrantExternalRW() ? "true" : "false";
	}
	
	//直接退出游戏
    public static void exitGameDialog(){
    	if(sAppActivity == null) {
        	Log.w(SDK_TAG, "AppPlatform.exitGameDialog: sAppActivity = null");
        	return;
        }
		// finish only schedules the activity's teardown, and System.exit(0) then ends the process
		// at once.
		sAppActivity.finish();
	    System.exit(0);
	}
	
    // 本地退出，弹出dialog
	public static void showLocalExitDialog(){
    	// The dialog must be built on the UI thread. Confirming only notifies Lua through
    	// G_CallbackFromSDK_OnExitGameDialog and leaves the exit to Lua, while the cancel button
    	// has a null listener and just closes the dialog.
    	sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(sAppActivity == null) {
		        	Log.w(SDK_TAG, "AppPlatform.showLocalExitDialog: sAppActivity = null");
		        	return;
		        }
		        
				AlertDialog.Builder builder = new AlertDialog.Builder(sAppActivity);
				builder.setTitle("提示");
				builder.setMessage(R.string.exit_title);
				builder.setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnExitGameDialog", "");
					}
				});
				builder.setNegativeButton(R.string.btn_cancel, null);
				builder.create().show();
			}
		});
    }
    
	public static void showExitDialog(){
		DydEntryAgent.exit();
	 }

	/**
	 * The flag has to be set before onInitSDK runs; otherwise its init callback would be dropped
	 * by the readiness guard in runOnGLThreadCallLuaGlobalFunction.
	 */
	public static void initSDK(){
        if(sAppActivity == null) {
        	Log.w(SDK_TAG, "AppActivity.initSDK: sAppActivity = null");
        	return;
        }
        isGameLogicReady = true;
        onInitSDK();
	}

	public static void initUMGameSdk(){
	}
	
	/**
	 * Reports the current isSdkReady value to Lua. When called before initSDK, the callback is
	 * silently discarded rather than queued.
	 */
	public static void onInitSDK(){
		if(sAppActivity == null) {
        	Log.w(SDK_TAG, "AppActivity.onInitSDK: sAppActivity = null");
        	return;
        }
        if (getSdkReady()) {
        	runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnInit", "success");
        }else{
        	runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnInit", "failed");
        }
	      
	}
	
	/**
	 * The whole login request is posted to the UI thread, and the activity is checked again when
	 * the runnable runs.
	 */
	public static void loginForSDK(){
		runOnUIThread(new Runnable() {
			@Override
			public void run() {
		        if (sAppActivity == null) {
		        	Log.w(SDK_TAG, "AppPlatform.loginForSDK: sAppActivity = null");
		        	return;
		        }
				Log.w(SDK_TAG, "AppPlatform.loginForSDK");
				DYDPlatform.getInstance().login(sAppActivity);
			}
		});
    }

	public static void logoutForSDK(){
		if(sAppActivity == null) {
        	Log.w(SDK_TAG, "AppActivity.logoutForSDK: sAppActivity = null");
        	return;
        }
		DYDPlatform.getInstance().logout();
    }
    
    /**
     * chargeOrderInfo holds
     * price|productId|productName|productDesc|currencyName|roleId|roleName|vip|payNotifyUrl|extension|serverId|serverName.
     * Any field that is absent falls back to the literal default shown on its line.
     */
    public static void chargeForSDK(String chargeOrderInfo, String chargeInfo){
	    if(sAppActivity == null) {
	       	Log.w(SDK_TAG, "AppPlatform.chargeForSDK: sAppActivity = null");
	       	return;
	    }

		//按 | 拆分订单信息
		String[] orderFields = chargeOrderInfo.split("\\|");
		if(orderFields == null){
		    return;
		}
		final PayParams params = new PayParams();
		
		// Example: "600|gem60|Gems|Pack|60" gives price 600 and coin number 60, and roleId through
		// serverName take their defaults.
		String price = (orderFields.length > 0) ? orderFields[0] : "1";
		
		String productId = (orderFields.length > 1) ? orderFields[1] : "productId";
		
		String productName = (orderFields.length > 2) ? orderFields[2] : "productName";
		
		String productDesc = (orderFields.length > 3) ? orderFields[3] : "productDesc";
		
		String currencyName = (orderFields.length > 4) ? orderFields[4] : "currencyName";
		
		String roleId = (orderFields.length > 5) ? orderFields[5] : "0";
		
		String roleName = (orderFields.length > 6) ? orderFields[6] : "roleName";
		
		String vip = (orderFields.length > 7) ? orderFields[7] : "0";
		
		String payNotifyUrl = (orderFields.length > 8) ? orderFields[8] : "http://www.game.com/pay/callback";
		
		String extension = (orderFields.length > 9) ? orderFields[9] : "1";
		
        String serverId = (orderFields.length > 10) ? orderFields[10] : "1";
		
        String serverName = (orderFields.length > 11) ? orderFields[11] : "gt1_server1";
       
	   // The purchase quantity is always 1 and the role level always 0, whatever the input says.
	   params.setBuyNum(1);// 设置购买数量
	   // The price and the fifth field must be plain integers. Otherwise parseInt throws
	   // NumberFormatException before pay is reached.
	   params.setCoinNum(Integer.parseInt(currencyName));// 设置平台币数量
	   params.setExtension(extension);// 设置扩展信息
	   params.setPrice(Integer.parseInt(price)); // 设置价格
	   params.setProductId(productId); // 设置计费点编码
	   params.setProductName(productName);//设置商品名称
	   params.setProductDesc(productDesc);//设置商品描述
	   params.setRoleId(roleId );// 设置角色ID
	   params.setRoleLevel(0);// 设置角色等级
	   params.setRoleName(roleName);// 设置角色名称
	   params.setServerId(serverId);// 设置区服id
	   params.setServerName(serverName);// 设置区服名称
	   params.setVip(vip);// 设置vip等级
	   params.setPayNotifyUrl(payNotifyUrl);// 设置支付回调地址
	    
	   // params is final so the runnable can capture it, and the pay call itself runs on the UI
	   // thread.
	   runOnUIThread(new Runnable() {
		   @Override
		   public void run() {
		       DYDPlatform.getInstance().pay(sAppActivity, params);
		   }
	   });
    }

    /**
     * createRole, enterGame, exitGame and selServer all forward to submitExtraData unchanged. The
     * report type comes from the string's first field, not from which of these methods was called.
     */
    public static void createRole(String roleInfo) {
        submitExtraData(roleInfo);
    }

    public static void enterGame(String roleInfo) {
        submitExtraData(roleInfo);
    }

    public static void exitGame(String roleInfo) {
        submitExtraData(roleInfo);
    }

    public static void selServer(String serverInfo) {
        submitExtraData(serverInfo);
    }
    
    public static void delAllNotification() {
    	// Only logs; no scheduled alarm is cancelled here.
    	Log.w(SDK_TAG, "AppActivity.delAllNotification: not implement!!!");
	}

    public static void delNotification(String tag) {
    	if(sAppActivity == null) {
        	Log.w(SDK_TAG, "AppActivity.delNotification: sAppActivity = null");
        	return;
        }
		AlarmManager amManager = (AlarmManager) sAppActivity.getSystemService(Context.ALARM_SERVICE);
		// 必须与 addNotification 中的 Intent 一致才能取消对应的闹钟
		Intent intent = new Intent("com.gemtrader.bsywy2.localnotify");
		intent.putExtra("id", tag);
		// The tag doubles as the PendingIntent request code, so it must parse as an int.
		PendingIntent pi = PendingIntent.getBroadcast(sAppActivity, Integer.parseInt(tag), intent, PendingIntent.FLAG_CANCEL_CURRENT);
		amManager.cancel(pi);
	}

    /**
     * time is "HH:mm" and tag is a numeric id. Scheduling again with the same tag builds an equal
     * PendingIntent, so the earlier repeating alarm is replaced rather than duplicated.
     */
    public static void addNotification(String title, String content, String sound, String time, String tag) {
    	if(sAppActivity == null) {
        	Log.w(SDK_TAG, "AppActivity.addNotification: sAppActivity = null");
        	return;
        }
		long timeMillis = System.currentTimeMillis();
		// 时间
		sCalendar.setTimeInMillis(timeMillis);
		// Fewer than two colon-separated parts causes an index exception here; extra parts are
		// ignored.
		String[] times = time.split(":");
		sCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
		sCalendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));
		sCalendar.set(Calendar.SECOND, 0);
		sCalendar.set(Calendar.MILLISECOND, 0);
		long datetime = sCalendar.getTimeInMillis();
		// A time equal to or earlier than now moves to the next day. Example: at 22:30 UTC+8,
		// "21:00" first fires at 21:00 the following day; at 20:00, "21:00" fires the same day.
		if (datetime <= timeMillis) {
			sCalendar.add(Calendar.DAY_OF_YEAR, +1);
			datetime = sCalendar.getTimeInMillis();
		}
		
		// 创建
		Intent intent = new Intent("com.gemtrader.bsywy2.localnotify");
		// 附加信息
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		// The sound argument travels under the "action" key, not under a key named sound.
		intent.putExtra("action", sound);
		intent.putExtra("date", time);
		intent.putExtra("tag", tag);
		// FLAG_CANCEL_CURRENT discards any pending intent with the same tag, so the new extras
		// replace the old ones.
		PendingIntent pi = PendingIntent.getBroadcast(sAppActivity, Integer.parseInt(tag), intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager amManager = (AlarmManager) sAppActivity.getSystemService(Context.ALARM_SERVICE);
		// Repeats daily at the same clock time until delNotification cancels it.
		amManager.setRepeating(AlarmManager.RTC_WAKEUP, datetime, AlarmManager.INTERVAL_DAY, pi);
	}
	
	

    public static void onLoginResultForSDK(String loginInfo){
    	// A null result is ignored; any other value reaches Lua exactly as the SDK gave it.
    	if (loginInfo!=null) {
    		runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnLogin", loginInfo);
		}
	}
    
    public static void onLogoutResultForSDK(String logoutInfo){
    	if (logoutInfo!=null) {
    		runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnLogout", logoutInfo);
		}
	}
    
    public static void onChargeResultForSDK(String payInfo){
        if(sAppActivity == null) {
           	Log.w(SDK_TAG, "AppActivity.onChargeResultForSDK: sAppActivity = null");
           	return;
        }
        
        // Unlike the login and logout callbacks, payInfo is forwarded without a null check.
        runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnChargeResult", payInfo);
    }
    
    public static void onShareResultForSDK(String shareResult){
        if(sAppActivity == null) {
           	Log.w(SDK_TAG, "AppActivity.onChargeResultForSDK: sAppActivity = null");
           	return;
        }
        
        runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnShareResult", shareResult);
    }

    public static String getDeviceToken(){
		// Lua receives the marker "<-NULL->" instead of null while no token is stored.
		return sDeviceToken != null ? sDeviceToken : "<-NULL->";
	}
    
    public static String getPhoneParameter(){
		return Util.getSystemParameter();
	}
	
	public static void uMengEventCount(String eventId){
		// Only logs the event id.
		Log.w(SDK_TAG, "uMengEventCount:" + eventId);
	}
	
	public static void uMengPayCount(String amount, String chargeType,String proportion, String originId, String originOrderId){
		
	}

	/**
	 * The dialog has no buttons, so only its default cancel behaviour closes it.
	 */
	public static void showAlertDialog(final String title, final String message) {
	    if (sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppPlatform.showAlertDialog: sAppActivity = null");
	    	return;
	    }
	    
	    sAppActivity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	AlertDialog dialog = new AlertDialog.Builder(sAppActivity).create();
		        dialog.setTitle(title);
		        dialog.setMessage(message);
		        dialog.show();
	        }
	    });
	}
	
	public static void sendWeixinImage(String type, String title, String content, 
			String url, String imagepath) {
		// type must be an integer string; otherwise parseInt throws before the agent is called.
		WXEntryAgent.sendWeixinImage(Integer.parseInt(type), 
				title, content, url, imagepath);
	}
	
	public static void copyTextToClipboard(final String text){
		if(sAppActivity == null) {
			Log.w(SDK_TAG, "AppPlatform.showAlertDialog: sAppActivity = null");
		return;
		}
		
		   Log.w(SDK_TAG, "copyTextToClipboard:" + text);
		   sAppActivity.runOnUiThread(new Runnable() {
		       @Override
		       public void run() {
		    	   // The clipboard is written on the UI thread, with "text" as the clip's label.
		    	   ClipboardManager clipboard = (ClipboardManager) sAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		    	   ClipData clip = ClipData.newPlainText("text", text);
		    	   clipboard.setPrimaryClip(clip);
		       }
		   });
	   }
		
	public static void openUrl(final String url){
		if(sAppActivity == null) {
			Log.w(SDK_TAG, "AppActivity.openURL: sAppActivity = null");
			return;
		}
		
	    sAppActivity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				// If no installed app can handle the parsed URI, startActivity throws
				// ActivityNotFoundException on the UI thread.
				Intent intent = new Intent(Intent.ACTION_VIEW);  
                intent.setData(Uri.parse(url));  
                sAppActivity.startActivity(intent);  
			}
		});
	}
	
	/**
	 * Returns null when there is no activity; otherwise returns whatever Util.CopyGameScreenPic
	 * produces.
	 */
	public static String copyPicToLocal(String imagePath){
		
		String ret = null;
		if(sAppActivity == null) {
			Log.w(SDK_TAG, "AppActivity.copyPicToLocal: sAppActivity = null");
        } else
        		
        ret = Util.CopyGameScreenPic(imagePath, sAppActivity);
			
		return ret;
	}

	public static void sendPicForQQShare(String picPath){
		QQEntryAgent.sendPicForQQShare(picPath);
	}
	
	public static void sendMultiMessageForWBShare(String message,String path){
		WBShareEntryAgent.sendMultiMessage(message,path);
	}
	
	public static void sendPicForWBShare(String path){
		WBShareEntryAgent.sendPicToShareByImageUrl(path);
	}
	
	public static void shareActivityToWx(String title,String description,String uri,String localUri){
		WXEntryAgent.shareActivityForWx(title,description,uri,localUri);
	}
	
	public static void onNewIntent(Intent pIntent){
	    if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppActivity.onNewIntent: sAppActivity = null");
	    	return;
	    }
	    // onNewIntent, onConfigurationChanged, onStart, onStop, onRestart, onResume and onPause
	    // all forward only to DydEntryAgent, and only after the activity check.
	    DydEntryAgent.onNewIntent(pIntent);
	}
	
	public static void onConfigurationChanged(Configuration newConfig){
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppActivity.onConfigurationChanged: sAppActivity = null");
	    	return;
	    }
        DydEntryAgent.onConfigurationChanged(newConfig);
	}
	
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppActivity.onRequestPermissionsResult: sAppActivity = null");
	    	return;
	    }
        // The agent sees every request code first; only request code 1 is also reported to Lua.
        DydEntryAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// Only the first permission's result is checked. With empty grantResults, Lua gets "fail"
		// only when a rationale should be shown for write access; otherwise no callback is sent.
		if(requestCode == 1){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				onRequestPermissionsCallBack("success");
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            	onRequestPermissionsCallBack("fail");
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(sAppActivity, 
            		Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            	onRequestPermissionsCallBack("fail");
            }
		}
	}

	public static void onStart(){
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppPlatform.onStart: sAppActivity = null");
	    	return;
	    }
		DydEntryAgent.onStart();
	}
	
	public static void onStop(){
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppPlatform.onStop: sAppActivity = null");
	    	return;
	    }
		DydEntryAgent.onStop();
	}

	public static void onRestart(){
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppPlatform.onRestart: sAppActivity = null");
	    	return;
	    }
		DydEntryAgent.onRestart();
	}

	public static void onRequestPermissionsCallBack(final String result) {
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppActivity.onRequestPermissionsCallBack: sAppActivity = null");
	    	return;
	    }
		
        // result is "success" or "fail" when called from onRequestPermissionsResult.
        runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_onRequestPermissionsCallBack", result);
    }
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppActivity.onAcitivytResult: sAppActivity = null");
	    	return;
	    }
		
		// Both agents receive every activity result, QQEntryAgent first.
		QQEntryAgent.onActivityResult(requestCode, resultCode, data);
		
		DydEntryAgent.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The Lua call is posted to the GL thread because that is where cocos2d-x runs its Lua state.
	 * Calls made before the activity exists or before initSDK are dropped, not queued.
	 */
	public static void runOnGLThreadCallLuaGlobalFunction(final String funcName, final String value) {
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppPlatform.runOnGLThreadCallLuaGlobalFunction: sAppActivity = null");
	    	return;
	    }
        if(!isGameLogicReady) {
        	Log.w(SDK_TAG, "AppPlatform.runOnGLThreadCallLuaGlobalFunction: game logic is not ready");
        	return;
        }

        sAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName, value);
            }
        });
    }

	/**
	 * Same readiness rule as the GL variant, but it runs the Lua function on the UI thread; the
	 * activity check happens inside runOnUIThread.
	 */
	public static void runOnUIThreadCallLuaGlobalFunction(final String funcName, final String value) {
        if(!isGameLogicReady) {
        	Log.w(SDK_TAG, "AppPlatform.runOnUIThreadCallLuaGlobalFunction: game logic is not ready");
        	return;
        }
        
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName, value);
            }
        });
    }
    
	/**
	 * When there is no activity the action is discarded without running.
	 */
	public static void runOnUIThread(Runnable action) {
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppPlatform.runOnUIThread: sAppActivity = null");
	    	return;
	    }
		
        sAppActivity.runOnUiThread(action);
    }

	protected static void onResume() {
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppActivity.onResume: sAppActivity = null");
	    	return;
	    }
        DydEntryAgent.onResume();
    }
    
	protected static void onPause() {
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppPlatform.onPause: sAppActivity = null");
	    	return;
	    }
        DydEntryAgent.onPause();
    }

	public static void onDestroy() {
		if(sAppActivity == null) {
	    	Log.w(SDK_TAG, "AppActivity.onDestroy: sAppActivity = null");
	    	return;
	    }
		
		// Teardown runs in this order: the waiting dialog, the WX agent, the SDK agent, and
		// finally the Lua notification. sAppActivity stays set, so the Lua callback still passes
		// its guard.
		if (mAutoLoginWaitingDlg != null) {
			mAutoLoginWaitingDlg.cancel();
		}

		WXEntryAgent.clear();
		
		DydEntryAgent.onDestroy();
		
		runOnGLThreadCallLuaGlobalFunction("G_CallbackFromSDK_OnDestroy", "");

	}

	/**
	 * data holds
	 * dataType|moneyNum|roleCreateTime|roleName|roleId|roleLevel|roleLevelUpTime|serverId|serverName.
	 * roleName and roleId come in the opposite order from chargeForSDK.
	 */
	public static void submitExtraData(String data) {

        // An empty string splits to one empty field, which parseInt rejects with
        // NumberFormatException.
        String[] strs = data.split("\\|");
        if(strs == null){
            return;
        }

        // Example: "2|0|1700000000|Hero|42|10" gives type 2, role "Hero" with id "42" and level
        // "10", level-up time 0, server 1, and the default server name.
        String dataType = ((strs.length > 0) ? strs[0] : "0");
        String moneyNum =((strs.length > 1) ? strs[1] : "0");
        String roleCreateTime = ((strs.length > 2) ? strs[2] : "0");
        String roleName = ((strs.length > 3) ? strs[3] : "roleName");
        String roleId = ((strs.length > 4) ? strs[4] : "0");
        String roleLevel = ((strs.length > 5) ? strs[5] : "1");
        String roleLevelUpTime = ((strs.length > 6) ? strs[6] : "0");
        String serverId =((strs.length > 7) ? strs[7] : "1");
        String serverName =((strs.length > 8) ? strs[8] : "gt1_server1");
           
        UserExtraData extraData = new UserExtraData();
        
        // dataType, moneyNum, both timestamps and serverId must fit in an int, so timestamps must
        // be in seconds. roleLevel, by contrast, is passed on as text.
        extraData.setDataType(Integer.parseInt(dataType)); // 设置上报类型
        extraData.setMoneyNum(Integer.parseInt(moneyNum)); //设置玩家当前拥有平台币数量，取不到填“0”
        extraData.setRoleCreateTime(Integer.parseInt(roleCreateTime)); //设置角色创建时刻的时间戳
        extraData.setRoleID(roleId); //设置角色 id
        extraData.setRoleName(roleName); //设置角色名称
        extraData.setRoleLevel(roleLevel); //设置玩家角色等级
        extraData.setRoleLevelUpTime(Integer.parseInt(roleLevelUpTime)); //设置玩家角色等级提升时刻的时间戳
        extraData.setServerID(Integer.parseInt(serverId)); // 设置服务器 ID
        extraData.setServerName(serverName); //设置服务器名称
            
        DYDPlatform.getInstance().submitExtraData(extraData);
	}
}
