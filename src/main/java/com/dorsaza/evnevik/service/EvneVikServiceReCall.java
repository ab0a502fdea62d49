/*
 * Bound service that returns the shared PaymentService singleton as its binder, after recording
 * the calling package name from the bind intent's extras. Unbinding only logs, and destruction
 * sets the destroyed flag.
 */
package com.dorsaza.evnevik.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import app.trans.PaymentService;

import java.util.concurrent.atomic.AtomicBoolean;

public class EvneVikServiceReCall extends Service {
	public String tag = "EvneVikServiceReCall";
	public AtomicBoolean destroyed = new AtomicBoolean(false);

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(tag, "onbind");
		Bundle b = intent.getExtras();
		// Stays null when the intent has no extras, and that null is passed to
		// setCallingPackageName.
		String name = null;
		if (b != null) {
			name = b.getString("callingPackName");
		}
		PaymentService pay = PaymentService.getInstance(this);
		pay.setCallingPackageName(name);
		return pay;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		destroyed.set(true);

		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(tag, "onUnbind");
		return super.onUnbind(intent);
	}
}
