/*
 * Lets the user pick an installed map app and starts driving directions to a coordinate in it.
 * startNav asks changeMap which of the two supported apps are installed, checking each through
 * isAvailable, and shows the resulting labels in NavDialog. On a tap, it maps the dialog's number
 * back to a label and builds that app's route URI in openBaiDuMap or openGaoDeMap. The dialog and
 * the callback share one label list, so the list's order decides which app each option opens.
 */
package com.cyredex.mall.assistant.web.tools.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.widget.EMartToast

class NavigationUtils(var context: FragmentActivity) {

    val BAIDU = "百度地图"
    val GAODE = "高德地图"

    /**
     * 开启导航功能
     *
     * @param lat       目标点纬度
     * @param lon       目标点经度
     * @param title     目标点名称
     */
    fun startNav(lat: String?, lon: String?, title: String?): Boolean {
        val list = changeMap()
        // With neither app installed the user gets a toast and no dialog, and false tells the
        // caller that nothing was shown.
        if (list.size == 0) {
            EMartToast.showOnlyTextToast(context, "请先安装地图导航软件哦")
            return false
        }
        val dialog = NavDialog(list)
        dialog.show(context.supportFragmentManager, NavDialog::class.java.name)
        dialog.click = object : NavDialog.OnClickCallBack {
            override fun onClicked(type: Int) {
                if (type == 0) {
                    // Only cancel closes the dialog; choosing an app starts it and leaves the
                    // dialog open.
                    dialog.dismiss()
                } else {
                    // Dialog numbers are one-based: with only Gaode installed the list is [GAODE],
                    // tapping the first option sends 1, and list[0] selects Gaode.
                    val type1 = list[type - 1]
                    if (type1 == BAIDU) {
                        openBaiDuMap(context, "name:$title|latlng:$lat,$lon")
                    } else if (type1 == GAODE) {
                        openGaoDeMap(context, context.getString(R.string.app_name), title, lat, lon, "0", "2")
                    }
                }
            }
        }

        return true
    }

    fun changeMap(): MutableList<String> {
        val list = arrayListOf<String>()
        // Baidu is checked first, so when both apps are present Baidu is option 1 and Gaode is
        // option 2.
        if (isAvailable(context, "com.baidu.BaiduMap")) {
            list.add(BAIDU)
        }
        if (isAvailable(context, "com.autonavi.minimap")) {
            list.add(GAODE)
        }

        return list
    }

    fun isAvailable(context: Context, packageName: String): Boolean {
        //获取packagemanager
        val packageManager: PackageManager = context.packageManager
        //获取所有已安装程序的包信息
        val installedPackages: List<PackageInfo> = packageManager.getInstalledPackages(0)
        val packageNameList = arrayListOf<String>()
        installedPackages.map {
            var packName = it.packageName
            packageNameList.add(packName)
        }
        // An exact package-name match against the packages the package manager reports.
        return packageNameList.contains(packageName)
    }

    fun openBaiDuMap(context: Context?, destination: String) {
        val intent = Intent()
        val src = context?.getString(R.string.app_name)
        val mode = "driving"
        val type = "gcj02"
        // The title and coordinates travel inside destination as startNav formatted them, with the
        // coordinates declared as gcj02 and driving as the mode.
        intent.data = Uri.parse(
            "baidumap://map/direction?destination=" + destination
                    + "&src=" + src
                    + "&mode=" + mode
                    + "&coord_type=" + type
        )
        context?.startActivity(intent)
    }

    fun openGaoDeMap(
        context: Context?,
        sourceApplication: String?, poiname: String?, lat: String?, lon: String?, dev: String?, style: String?
    ) {
        // poiname is appended only when it is non-null, while dname always carries it; dev and
        // style pass through as given, and setPackage below limits the intent to the Gaode app.
        val uri: String = StringBuffer("amapuri://route/plan/?sourceApplication=")
            .append(sourceApplication).run {
                if (poiname != null) {
                    append("&poiname=").append(poiname)
                }
                append("&dlat=").append(lat)
                    .append("&dlon=").append(lon)
                    .append("&dname=").append(poiname)
                    .append("&dev=").append(dev)
                    .append("&style=").append(style).append("&t=0").toString()
            }
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse(uri))
        intent.setPackage("com.autonavi.minimap")
        context?.startActivity(intent)
    }

}
