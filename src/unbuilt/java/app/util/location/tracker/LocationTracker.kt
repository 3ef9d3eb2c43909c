/*
 * Wraps a single-shot AMap location request behind one lazily created shared tracker. Construction
 * builds the client and its options and registers the listener. requestLocation stores one
 * callback and restarts the client. The listener then fills a shared CityInfo, hands it to that
 * callback once, clears the callback and stops the client. Because one CityInfo is reused, every
 * caller receives the same object, and a failed fix changes only its state, so earlier address and
 * coordinates stay in it.
 */
package app.util.location.tracker

import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.common.model.CityInfo
import com.core.agreement.AgreementManager
import app.location.location.location.LocationClient
import app.location.location.location.LocationListener

// 定位工具类 - 高德地图定位服务封装
class LocationTracker private constructor() {
    lateinit var locationClient: LocationClient
    lateinit var locationOption: AMapLocationClientOption
    /**
     * Holds the single pending caller. A new request replaces it, so when two requests overlap,
     * only the later caller is answered.
     */
    private var listener: ResultCallback? = null

    /**
     * This object is reused for every result rather than created per fix, so a caller that keeps a
     * reference sees it change on the next fix.
     */
    private val locationInfo = CityInfo()
    private val locationCallback = LocationListener { aMapLocation: AMapLocation? ->
        aMapLocation?.let {
            // Zero is the success code. Any other value takes the failure branch, which sets only
            // state to 0.
            if (it.errorCode == 0) {
                Log.e("123:", "province:" + it.province + "=city:" + it.city + "=district" + it.district)
                Log.e("123:", "poiName:" + it.poiName + "=aoiName:" + it.aoiName)
                Log.e("123:", "amapLocation:" + it)

                // A successful fix with an empty adCode still counts as no location, and its
                // address fields are not copied.
                if (TextUtils.isEmpty(it.adCode)) {
                    // 在允许访问位置信息的情况下如果adcode为空默认还是未获取到定位
                    locationInfo.state = 0
                } else {
                    // 香港 adcode：810000
                    // 澳门 adcode：820000
                    if (it.city!!.contains("香港")) {
                        // This branch uses a fixed code instead of adCode.
                        locationInfo.province = it.province
                        locationInfo.city = it.city
                        locationInfo.district = it.district
                        locationInfo.aoiName = it.aoiName
                        locationInfo.state = 1
                        // The city name, not adCode, selects this branch, so any city containing
                        // that name gets the fixed code whatever adCode holds.
                        locationInfo.code = "810000"
                        locationInfo.latitude = it.latitude
                        locationInfo.longitude = it.longitude
                    } else if (it.city!!.contains("澳门")) {
                        locationInfo.province = it.province
                        locationInfo.city = it.city
                        locationInfo.district = it.district
                        locationInfo.aoiName = it.aoiName
                        locationInfo.state = 1
                        locationInfo.code = "820000"
                        locationInfo.latitude = it.latitude
                        locationInfo.longitude = it.longitude
                    } else {
                        locationInfo.province = it.province
                        locationInfo.city = it.city
                        locationInfo.district = it.district
                        locationInfo.aoiName = it.aoiName
                        locationInfo.latitude = it.latitude
                        locationInfo.longitude = it.longitude
                        locationInfo.state = 1
                        // For all other cities the code is taken unchanged from adCode.
                        locationInfo.code = it.adCode
                    }
                }
            } else {
                // 错误码不为0则定位失败
                locationInfo.state = 0
            }
            // The listener receives both successes and failures (state 1 or 0), but is not called
            // when aMapLocation is null. It is dropped once called, so no closed screen is held.
            listener?.onResult(locationInfo)
            listener = null
        }

        // 定位完成后立即关掉定位功能，避免继续定位
        if (locationClient != null) {
            // This also runs when aMapLocation is null, which stops the client but leaves the
            // caller registered for a later fix.
            locationClient.stopLocation()
        }
    }

    init {
        // Runs only once, on first access to instance, because the constructor is private.
        initialize()
    }

    /**
     * 结果返回回调接口
     */
    interface ResultCallback {
        fun onResult(cityInfo: CityInfo)
    }

    /**
     * 初始化定位相关的配置参数
     */
    private fun initialize() {
        // Reads AgreementManager.context at construction, so the client is bound to whatever
        // context that holds when instance is first touched.
        locationClient = LocationClient(AgreementManager.context)
        // 设置定位监听
        locationClient.setLocationListener(locationCallback)
        // 初始化AMapLocationClientOption对象
        locationOption = AMapLocationClientOption()
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 地址信息
        locationOption.isNeedAddress = true
        // 单次定位
        locationOption.isOnceLocation = true
        locationOption.isWifiActiveScan = true
        // 定位地点更新的周期时长（毫秒）
        locationOption.interval = 10 * 1000L
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption)
    }

    /**
     * 进行定位
     */
    fun requestLocation(listener: ResultCallback) {
        if (locationClient != null) {
            this.listener = listener
            // Stopping before starting ends any request still running, so the new start begins a
            // fresh single-shot fix for the newly stored listener.
            locationClient.stopLocation()
            locationClient.startLocation()
        }
    }

    companion object {
        // 使用SYNCHRONIZED模式的lazy初始化，保证多线程的安全
        val instance: LocationTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationTracker() }
    }
}
