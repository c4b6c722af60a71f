// Stand-in for the ad SDK's reachability (the active network read through ConnectivityManager), session, bid
// request records and network request queue (ad services are not rebuilt: a request task sends nothing).
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.telephony.TelephonyManager
import app.carrier.CarrierInfo
import app.connection.ConnectionTypeMapper
import app.network.ConnectionType
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.Executor

class NetworkHelper {
    fun activeNetworkInfo(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    fun connectionType(context: Context): ConnectionType {
        val info = activeNetworkInfo(context)
        if (info == null || !info.isConnected) return ConnectionType.UNKNOWN
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
            ConnectivityManager.TYPE_ETHERNET -> ConnectionType.ETHERNET
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> ConnectionType.CELLULAR_2G
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> ConnectionType.CELLULAR_3G
                TelephonyManager.NETWORK_TYPE_LTE -> ConnectionType.CELLULAR_4G
                else -> ConnectionType.CELLULAR_UNKNOWN
            }
            else -> ConnectionType.UNKNOWN
        }
    }
}

open class Reachability(val context: Context) {
    val networkHelper: NetworkHelper? = NetworkHelper()
    fun networkType() = networkHelper?.connectionType(context) ?: ConnectionType.UNKNOWN
    fun status() = ConnectionTypeMapper.toOrtb(networkType())
}

typealias ConnectivityReachability = Reachability

object ReachabilityCodes {
    @JvmStatic fun toString(code: Int) = code.toString()
}

open class Session {
    val sessionId: String = UUID.randomUUID().toString()
    val startTime = System.currentTimeMillis()
    var sessionCounter = 1
    fun impressionCount(type: AdType) = 0
}

typealias SessionTracker = Session

class CarrierBuilder

class ReachabilityInfo(val cellularSubtype: Int, val openRtbType: Int, val connectionName: String, val connectionType: ConnectionType)

class SessionInfo(val id: String?, val duration: Long, val counter: Int, val bannerImpressions: Int, val rewardedImpressions: Int, val interstitialImpressions: Int)

class TimeInfo(val wallMillis: Long, val nanoTime: Long, val uptimeMillis: Long)

class PrivacyInfo(val consentGiven: Int, val standards: List<PrivacyStandard>?, val consentStatusSet: Int, val coppa: Int?, val standardsJson: JSONObject?, val consentStatus: String)

class SdkInfo(val configId: String?, val configVersion: String?, val enabled: Boolean)

class BidRequest(
    val appId: String?, val appSignature: String?, val identity: IdentityInfo, val reachability: ReachabilityInfo,
    val carrier: CarrierInfo?, val session: SessionInfo, val time: TimeInfo, val privacy: PrivacyInfo, val sdk: SdkInfo,
    val device: DeviceInfo, val extra: Any?
)

open class NetworkRequest(@JvmField val endpoint: String)

interface NetworkRequestCallback {
    fun onSuccess(response: NetworkRequest, requestBody: JSONObject)
    fun onFailure(request: NetworkRequest, error: network.RequestError)
}

class RequestSettings

class SessionStore

class EventSink

class RequestTask(
    val scheduler: Executor, val sessionStore: SessionStore, val settings: RequestSettings, val eventSink: EventSink,
    val handler: Handler, val request: NetworkRequest
) : Runnable, Comparable<RequestTask> {
    override fun run() {}
    override fun compareTo(other: RequestTask) = 0
}

class TrackingEvent(type: Int, name: String, message: String?, location: String, adType: String) :
    ErrorEvent(type, name, message, location, adType)
