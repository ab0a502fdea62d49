/*
 * Shows one Bluetooth device, passed in the "device" extra, and removes its bond when the unpair
 * button is clicked. start opens it for a result. initView sets RESULT_CANCELED, and
 * unPairBluetooth sets RESULT_OK only on the paths that also finish the screen.
 */
package com.cyredex.mall.assistant.web.tools.bt

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.databinding.ActivityPrinterPairBinding
import com.cyredex.mall.assistant.widget.EMartToast
import java.lang.reflect.Method

class CancelPairActivity : BaseLoadingActivity(), View.OnClickListener {
    /**
     * The first access inflates the layout and sets it as the content view.
     */
    val bindingView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPrinterPairBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun getContent(): Int {
        initView()
        initListener()
        initData()
        return 0
    }


    override fun initView() {
        super.initView()
        // This is the default result, so leaving by back reports a cancel.
        setResult(Activity.RESULT_CANCELED)
        val btd: BluetoothDevice? = intent.getParcelableExtra("device")
        // Falls back to the address when the name is null or empty. With no device the title is
        // null.
        var name = btd?.name
        if (TextUtils.isEmpty(name)) {
            name = btd?.address
        }
        bindingView.titleView.setTitle(name)
        bindingView.titleView.fullScreen()
    }

    override fun initListener() {
        super.initListener()
        bindingView.tvUnpair.setOnClickListener(this)
    }

    /**
     * Removes the bond with the selected device.
     */
    fun unPairBluetooth() {
        try {
            val btd: BluetoothDevice? = intent.getParcelableExtra("device")
            if (btd != null && btd.bondState == BluetoothDevice.BOND_BONDED) {
                try {
                    // Looks up removeBond by reflection with no parameter types and calls it with
                    // no arguments. Any failure in the lookup or the call goes to the catch below.
                    val m: Method? = btd.javaClass.getMethod("removeBond", *arrayOfNulls<Class<String>>(0))
                    m?.invoke(btd, *arrayOfNulls(0))
                    EMartToast.showRightToast(this, R.string.printer_toast_unpair)
                    setResult(Activity.RESULT_OK)
                    finish()
                } catch (e: Exception) {
                    // Even when the bond could not be removed here, the caller still gets
                    // RESULT_OK once the settings screen opens.
                    e.printStackTrace()
                    //Then try to open settings
                    val intent = Intent()
                    //open settings
                    intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                    startActivity(intent)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                // For an unbonded or missing device the same toast shows, but the screen stays
                // open and the result stays RESULT_CANCELED.
                EMartToast.showRightToast(this, R.string.printer_toast_unpair)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        unPairBluetooth()
    }

    companion object {
        @JvmStatic
        fun start(context: Activity, device: BluetoothDevice, requestCode: Int) {
            val intent = Intent(context, CancelPairActivity::class.java)
            intent.putExtra("device", device)
            // The result reaches the caller's onActivityResult under requestCode.
            context.startActivityForResult(intent, requestCode)
        }
    }
}
