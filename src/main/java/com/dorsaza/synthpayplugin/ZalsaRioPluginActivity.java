/*
 * Shows a cashier screen that lists payment methods read from a content provider, puts them in a
 * saved order and pads the list to whole rows of three. onCreate reads the package-name and
 * transaction extras and reports an out-of-range or unparsable amount through finishWithResult. It
 * then builds the PayView and fills its grid through getPayEntrys. getPayEntrys also sets
 * cashEnabled, so the cash view's visibility can only be decided after that call. The cash button
 * starts a cash payment activity, and its result is passed back unchanged as this activity's own
 * result; back actions finish with a failure JSON result.
 */
package com.dorsaza.synthpayplugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.zalsario.ui.CashierAdapter;
import app.zalsario.ui.PayView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pay.EmptyPayItem;
import pay.PayItem;
import pay.TransPayItem;

import util.BitmapUtils;
import util.DisplayUtils;

import app.pay.theme.PayColors;
import app.pay.theme.ViewIds;

public class ZalsaRioPluginActivity extends Activity implements OnClickListener{

	/**
	 * Null unless the launch extras hold "UlightPkgName"; onKeyDown also uses it as its log tag.
	 */
	public String ulightPkgName;
	/**
	 * onActivityResult forwards only results that come back with this code, which is the one the
	 * cash payment request uses.
	 */
	protected static final int PAY_REQUEST_CODE = 1000;
	public PayView payView;
	public GridView gridView;
	public CashierAdapter payAdapter;
	/**
	 * getPayEntrys sets this to true when the provider lists the cash entry, and onCreate reads it
	 * afterwards to show or hide the cash view.
	 */
	public boolean cashEnabled = false;

	public static PayView getPayView(ZalsaRioPluginActivity activity) {
		return activity.payView;
	}

	public static GridView getGridView(ZalsaRioPluginActivity activity) {
		return activity.gridView;
	}

	public static View buildHeaderLayout(ZalsaRioPluginActivity activity) {
		return activity.createHeaderLayout();
	}

	/**
	 * Builds an outer vertical layout around a 110dp-tall block that holds a 45dp square icon (id
	 * IV_PAY_ICON) and a 13sp title (id TV_PAY_NAME) placed 6dp below it; no image or text is set
	 * here.
	 */
	public final View createHeaderLayout() {
		final LinearLayout llBackTitle = new LinearLayout(this);
		llBackTitle.setGravity(Gravity.CENTER);
		llBackTitle.setOrientation(LinearLayout.VERTICAL);

		final LinearLayout llTop = new LinearLayout(this);
		llTop.setOrientation(LinearLayout.VERTICAL);
		llTop.setGravity(Gravity.CENTER);
		llBackTitle.addView(llTop, new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(
				ZalsaRioPluginActivity.this, 110)));

		final ImageView ivBackIcon = new ImageView(this);
		ivBackIcon.setId(ViewIds.IV_PAY_ICON);
		ivBackIcon.setScaleType(ScaleType.FIT_XY);
		LinearLayout.LayoutParams logoLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(
				ZalsaRioPluginActivity.this, 45), DisplayUtils.dp2px(ZalsaRioPluginActivity.this, 45));
		logoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		llTop.addView(ivBackIcon, logoLayoutParams);
		
		final TextView backTitle = new TextView(this);
		backTitle.setId(ViewIds.TV_PAY_NAME);
		backTitle.setGravity(Gravity.CENTER);
		backTitle.setIncludeFontPadding(false);
		backTitle.setTextColor(PayColors.HEADER_TITLE_COLOR);
		backTitle.setTextSize(13);
		MarginLayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.setMargins(0, DisplayUtils.dp2px(ZalsaRioPluginActivity.this, 6), 0, 0);
		llTop.addView(backTitle, titleLayoutParams);
		return llBackTitle;
	}

	// Fills the grid up to at least 9 cells and to a full row of 3
	public final void padPayEntries(List<PayItem> payEntrys) {
		// The list is changed in place. For example, 4 entries get 5 empty cells (total 9),
		// exactly 9 get none, 11 get 1 (11 % 3 = 2, so 3 - 2) and 12 get none.
		int padCount = 0;
		if(payEntrys.size() <= 9)
			padCount = 9 - payEntrys.size();
		else{
			int div = payEntrys.size() % 3;
			if(div != 0)
				padCount = 3 - payEntrys.size() % 3;
		}
		for(int i=0;i<padCount;i++)
			payEntrys.add(new EmptyPayItem());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView further down, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("UlightPkgName"))
                ulightPkgName = bundle.getString("UlightPkgName");
        }
        
		// Stays null when there is no transData extra and is handed to setTransData as it is.
		String trans_data_json = null;
        if(bundle != null && bundle.containsKey("transData")) {
        	trans_data_json = bundle.getString("transData");
        	try {
				JSONObject trans_data = new JSONObject(trans_data_json);
				if (trans_data.has("amt")) {
					// The amount is read as a string and parsed. "100" passes, while "0" or a
					// 12-digit value such as "100000000000" exceeds the 11-digit limit and fails;
					// non-numeric text throws and reaches the catch below.
					long amt = Long.parseLong(trans_data.getString("amt"));
					if(amt <= 0 || amt > 99999999999L)
						finishWithResult(false, "金额超限！");
				}
			} catch (Exception e) {
				// Any JSON or number parsing failure is reported as a failed result.
				finishWithResult(false, "参数错误！");
			}
        }
        payView = new PayView(this);
        View root = payView.getRootView();
        setContentView(root);
        // The back and cash views share this activity's onClick, which tells them apart by view
        // id.
        payView.getBackView().setOnClickListener(this);
        payView.getCashView().setOnClickListener(this);
        payView.setTransData(trans_data_json);

        gridView = payView.getGridViewView();
        
        // Entries come back already sorted, so the padding added next always ends up after the
        // real payment methods.
        ArrayList<PayItem> data = getPayEntrys();
        padPayEntries(data);
        payAdapter = new CashierAdapter(this,data);
        gridView.setAdapter(payAdapter);
        
        payView.getCashView().setVisibility(cashEnabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public void finish(){
		Log.d("ZalsaRioPluginActivity", "finish called");
		super.finish();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == PAY_REQUEST_CODE){
			// Passes the cash payment's result code and data through unchanged, then closes this
			// screen.
			setResult(resultCode,data);
			finish();
		}else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public ArrayList<PayItem> getPayEntrys() {
		ArrayList<PayItem> items = new ArrayList<PayItem>();
		
		Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.paystylelist"); 
		ContentResolver contentResolver = this.getContentResolver();
		Cursor cursor;
		
		try {
			// The query has no projection, selection or sort order. Each row must have image,
			// name, appName and transId columns, or getColumnIndexOrThrow throws.
			cursor = contentResolver.query(uri, null, null, null, null);
			if (cursor != null) {
                while (cursor.moveToNext()) {
                	String imgStr = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
					String transname = cursor.getString(cursor.getColumnIndexOrThrow("transId"));
					// Entries named "现金" are left out of the grid, because cash is offered through
					// the separate cash view, which such an entry turns on.
					if (!"现金".equals(name)) {
						// The image column holds a string form that BitmapUtils turns into the
						// icon bitmap.
						Bitmap bm = BitmapUtils.convertStringToBitmap(imgStr);
						TransPayItem item = new TransPayItem(this, bm, name, appName, transname);
						items.add(item);
					} else {
						cashEnabled = true;
					}
            }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		sortPayEntries(items);
		return items;
	}
	
	// Orders the entries by the saved cashier sort keys; unknown entries follow
	public final void sortPayEntries(ArrayList<PayItem> items) {
		SharedPreferences prefs = ZalsaRioPluginActivity.this.getSharedPreferences("trans_sort", MODE_PRIVATE);
		// The value is expected to be a JSON array of key strings. With the empty default, keyList
		// stays empty and the method returns with the order unchanged.
		String caskers = prefs.getString("casher_sort", "");
		List<String> keyList = new ArrayList<String>();
		try {
			if(!TextUtils.isEmpty(caskers)){
				JSONArray caskerArray = new JSONArray(caskers);
				for(int i=0;i<caskerArray.length();i++){
					keyList.add(caskerArray.getString(i));
				}
			}
			if(keyList.size()==0)
				return;
			List<PayItem> sortedItems = new ArrayList<PayItem>();
			List<PayItem> unsortedItems = new ArrayList<PayItem>();
			// One null slot per key lets set(index, ...) put each match at its key's position.
			// Keys with no matching item leave a null, which is skipped when the list is rebuilt.
			for(int i=0;i<keyList.size();i++)
				sortedItems.add(null);
			for(PayItem item:items){
				if(item instanceof TransPayItem){
					TransPayItem trans_item = (TransPayItem) item;
					// The key is the app name joined directly to the biz name, so "pay" and "scan"
					// give "payscan".
					String key = trans_item.getAppName()+trans_item.getBizName(); 
					int index = keyList.indexOf(key);
					if(index != -1)
						sortedItems.set(index, item);
					else
						unsortedItems.add(item);
				}
			}
			// Example: with keys ["b","a"] and items a, c, b, sortedItems becomes [b, a] and
			// unsortedItems [c], so the result is b, a, c.
			items.clear();
			for(PayItem item:sortedItems){
				if(item != null)
					items.add(item);
			}
			for(PayItem item:unsortedItems){
				if(item != null)
					items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
     * 返回插件APP的包名
     * @return String 包名字符串
     */
    public String getUlightPkgName() {
    	return ulightPkgName;
    }

    /**
     * Always sets RESULT_OK. Success or failure is carried in transData.resCode ("00" or "FF"),
     * while resultCode is "0" and appName and transId are empty in both cases. finish() still runs
     * if building the JSON throws, but then no result is set.
     */
    public final void finishWithResult(boolean isSuccess,String msg) {
		Intent dataIntent = new Intent();
		JSONObject result = new JSONObject();
		try {
			result.put("appName", "");
			result.put("transId", "");
			result.put("resultCode", "0");
			result.put("resultMsg",msg);
			
			JSONObject transData = new JSONObject();
			transData.put("resCode", isSuccess ? "00" : "FF");
			transData.put("resDesc",msg);
			result.put("transData", transData);

			dataIntent.putExtra("result", result.toString());
			setResult(RESULT_OK, dataIntent);
		} catch (JSONException e) {
		}
		finish();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Log.d(ulightPkgName, "back is down");
        	// PayView gets the back key first. Only when onKeyBack returns false does the screen
        	// finish with the cancel result, and the key is consumed either way.
        	if(!payView.onKeyBack())
        		finishWithResult(false, "用户取消");
        	return true;
        } else if(keyCode == KeyEvent.KEYCODE_HOME) {
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	public void onClick(View v) {
		Log.d("ZalsaRioPluginActivity", "id = "+v.getId());
		Log.d("ZalsaRioPluginActivity", "IV_BACK_ID = "+v.getId());
		switch (v.getId()) {
		case ViewIds.TV_CASH:
			// Explicit intent to the master-control package carrying the amount from PayView; its
			// reply comes back through onActivityResult under PAY_REQUEST_CODE.
			Intent intent = new Intent("com.dorsaza.transcontroller.cashpay");
			intent.setPackage("com.dorsaza.tss.mastercontrol");
			intent.putExtra("amount", payView.getAmount());
			this.startActivityForResult(intent, PAY_REQUEST_CODE);
			break;
		// Gives the same cancel result as the back key, but without first asking PayView's
		// onKeyBack.
		case ViewIds.IV_BACK_ID:
			finishWithResult(false, "用户取消");
			break;
		}
	}
}
