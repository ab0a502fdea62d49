/*
 * Shows one store on an AMap map from a MapBean parsed out of a JSON string extra. The store gets
 * a marker, its name, address and phone fill the bottom panel, and the camera starts centred on it
 * at zoom 17. Each blue-dot location fix then animates the camera so that both the store and the
 * user fit in view. The navigation button hands the store coordinates and name to NavigationUtils.
 * The Activity lifecycle is forwarded to the MapView.
 */
package com.cyredex.mall.assistant.web.tools.map

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.databinding.ActivityMapBinding
import com.cyredex.mall.assistant.widget.ThShapeDrawable

class MapActivity : BaseLoadingActivity(), AMap.OnMapLoadedListener, AMap.OnCameraChangeListener,
    AMap.OnMarkerClickListener
{

    private var mapBean: MapBean?=null
    // The first access inflates the layout and sets it as the content view.
    val viewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMapBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    // The binding is inflated by whichever init step first touches viewBinding.
    override fun getContent(): Int {
        initView()
        initData()
        initListener()
        return 0
    }

    public override fun initView() {
        super.initView()

        viewBinding.titleView.setTitle("门店").fullScreen()

        // The blue dot refreshes every 30 s with a custom icon and transparent accuracy circle,
        // and the default location button is shown.
        val aMap = viewBinding.mapView.map
        // 自定义系统定位蓝点
        val myLocationStyle = MyLocationStyle()
        // 设置定位间隔,单位毫秒
        myLocationStyle.interval((30 * 1000).toLong())
        // 设置定位蓝点展现模式
        myLocationStyle.myLocationType(0)
        // 显示默认的定位按钮
        aMap.uiSettings.isMyLocationButtonEnabled = true
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(
                R.mipmap.img_my_position
            )
        )
        // 自定义精度范围的圆形边框颜色 透明
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        // 自定义精度范围的圆形填充颜色 透明
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.myLocationStyle = myLocationStyle
        // 显示定位层并可触发定位
        aMap.isMyLocationEnabled = true
        // 设置地图加载完成监听
        aMap.setOnMapLoadedListener(this)
        // 设置地图可视区域变化监听
        aMap.setOnCameraChangeListener(this)
        // 设置marker点击监听
        aMap.setOnMarkerClickListener { marker -> onMarkerClick(marker) }

        // 定位变化后让门店和当前位置同时显示在视野内
        aMap.setOnMyLocationChangeListener { location ->
            val bld = LatLngBounds.Builder()
            // This runs on every blue-dot location update and skips the camera update when mapBean
            // or its coordinates are null; mapBean is assigned further below, before any fix can
            // arrive in practice.
            val storeLat = mapBean?.latitude?.toDouble()
            val storeLng = mapBean?.longitude?.toDouble()
            // Without store coordinates the camera is left as it is for this fix.
            if (storeLat == null || storeLng == null) {
                return@setOnMyLocationChangeListener
            }
            bld.include(
                LatLng(
                    storeLat,
                    storeLng
                )
            )
            bld.include(LatLng(location.latitude, location.longitude))
            // The bounds hold the store and the user, with 100 px padding. For example, a store to
            // the north and a user to the south are both kept on screen.
            viewBinding.mapView.map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bld.build(), 100
                ), null
            )
        }

        // When mapBean stays null, no marker, texts or navigation listener are set, but the bottom
        // panel background is still applied.
        mapBean = JSON.parseObject(intent.getStringExtra(EXTRA_PARAM), MapBean::class.java)

        if (mapBean!=null) {
            //门店坐标
            val latLng = LatLng(
                mapBean!!.latitude?.toDouble() ?: 0.0,
                mapBean!!.longitude?.toDouble() ?: 0.0
            )
            //门店位置标记
            val des = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_end_red)
            val map = viewBinding.mapView.map
            map?.addMarker(
                MarkerOptions().position(latLng).title(
                    mapBean!!.name + " >"
                ).icon(
                    des
                )
            )
            viewBinding.tvName.text = mapBean!!.name
            viewBinding.tvAddressValue.text = mapBean!!.address
            // An empty phone hides only the title view, and INVISIBLE keeps its space. The value
            // view is left untouched.
            if (mapBean!!.tel == null || mapBean!!.tel!!.isEmpty()) {
                viewBinding.tvTelTitle.visibility = View.INVISIBLE
            } else {
                viewBinding.tvTelValue.text = mapBean!!.tel
            }
            //设置中心点和缩放比例
            val mCameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    mapBean!!.latitude?.toDouble() ?: 0.0,
                    mapBean!!.longitude?.toDouble() ?: 0.0
                ), 17f
            )
            viewBinding.mapView.map?.moveCamera(mCameraUpdate)

            //导航
            viewBinding.ivNav.setOnClickListener {
                // mapBean.name must be non-null when the button is tapped, because the !! throws
                // otherwise.
                val navUtils = NavigationUtils(this)
                navUtils.startNav(
                    mapBean!!.latitude,
                    mapBean!!.longitude,
                    mapBean!!.name!!
                )
            }

        }
        // Gives the bottom panel a white background with 20 dp rounded top corners.
        val drawable = ThShapeDrawable().apply {
            topLeftRadius = resources.getDimensionPixelSize(R.dimen.dp_20)
            topRightRadius = resources.getDimensionPixelSize(R.dimen.dp_20)
            setSolidColor(Color.WHITE)
        }
        viewBinding.clBottom.background = drawable.builderDrawable()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the MapView gets the saved state once the base class has
        // set up.
        viewBinding.mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.mapView.onDestroy()
    }


    override fun onMapLoaded() {

    }

    override fun onCameraChangeFinish(p0: CameraPosition?) {

    }

    override fun onCameraChange(p0: CameraPosition?) {

    }

    // Centres the camera on the clicked marker and shows its info window, which holds the store
    // name followed by " >".
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            val mCameraUpdate = CameraUpdateFactory.newLatLng(
                LatLng(
                    marker.position.latitude,
                    marker.position.longitude
                )
            )
            marker.showInfoWindow()
            val map = viewBinding.mapView.map
            map?.animateCamera(mCameraUpdate)
        }
        // Returning true marks the click as handled by this method.
        return true
    }

    companion object {
        const val EXTRA_PARAM = "extra_param"
        @JvmStatic
        fun start(context: Context, params: String) {
            val starter = Intent(context, MapActivity::class.java).apply {
                // params is the JSON text that initView parses into MapBean.
                putExtra(EXTRA_PARAM, params)
            }
            context.startActivity(starter)
        }
    }
}
