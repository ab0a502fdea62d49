/*
 * Cordova plug-in that dispatches the page's calls to TransHelper for transactions, printing,
 * system info and the cash box. execute keeps the latest callback in the static ctx. System info
 * is answered at once. The other three are answered later, when UPosActivity forwards the started
 * activity's result to onActivityResult, which answers ctx once and clears it.
 */
package cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ralronix.TransHelper;

/**
 * 提供给前端html调用的插件，负责调用交易、打印、系统信息和钱箱功能
 */
public class UPosPlugin extends CordovaPlugin {
	public static final String TAG = "UPosPlugin";
	public static CallbackContext ctx;

	public UPosPlugin() {
		// Registers this instance in the activity's static field so activity results reach
		// onActivityResult; a later instance replaces an earlier one.
		UPosActivity.uposPlugIn = this;
	}

	/**
	 * 插件执行入口
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		ctx = callbackContext;

		// 参数不足
		if (args.length() < 1) {
			// Checked before the action name, so even an unknown action with no arguments gets
			// this message.
			callbackContext.error("需要传入至少1个参数!");
			return false;
		}

		JSONObject json = args.getJSONObject(0);

		if ("CallTrans".equals(action)) {
			String appName = json.getString("AppName");
			String bizName = json.getString("BizName");
			JSONObject transData = json.getJSONObject("TransData");
			// 调用交易
			TransHelper.callTrans(this.cordova.getActivity(), appName, bizName, transData);
			// Returning true without answering leaves the call open until onActivityResult.
			return true;
		} else if ("CallPrint".equals(action)) {
			String filePath = json.getString("FilePath");
			TransHelper.callPrint(this.cordova.getActivity(), filePath);
			return true;
		} else if ("GetBaseSysInfo".equals(action)) {
			JSONObject jsonData = new JSONObject(TransHelper.getBaseSysInfo(this.cordova.getActivity()));
			callbackContext.success(jsonData);
			return true;
		} else if ("CallCashBox".equals(action)) {
			TransHelper.callCashBox(this.cordova.getActivity());
			return true;
		}

		callbackContext.error("不支持的调用功能");
		return false;
	}

	/**
	 * The results of CallTrans, CallPrint and CallCashBox, passed on by UPosActivity, answer the
	 * page's last call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		CallbackContext callback = ctx;
		if (callback == null) {
			return;
		}
		// Cleared before answering, so an activity result that arrives without a new call is
		// ignored.
		ctx = null;
		JSONObject result = new JSONObject(intent == null ? new HashMap() : TransHelper.filterTransResult(intent));
		if (resultCode == Activity.RESULT_OK) {
			callback.success(result);
		} else {
			callback.error(result);
		}
	}

}
