/*
 * Builds a BidRequest snapshot of identity, network, carrier, session, clock, privacy, config and
 * display state each time build() is called. The identity comes from DeviceIdentity's cached
 * value, or from a lookup on the calling thread when nothing is cached yet, and every call also
 * starts a background refresh for later calls. Network fields come from ConnectivityReachability
 * and its optional helper. Carrier fields come from TelephonyManager only when phone-state
 * permission is granted and the SIM is ready. Privacy fields come from PrivacyApi, and the
 * remaining sections are read fresh from the platform on each call.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.carrier.CarrierInfo
import app.connection.ConnectionTypeMapper
import app.display.DisplayUtils
import app.extras.ExtraProvider
import app.network.ConnectionType
import app.privacy.Coppa
import app.util.AndroidUtils
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.sqrt

/**
 * Keeps its collaborators as properties but no per-request state, so calls to build() don't depend
 * on each other except through DeviceIdentity's cache.
 */
internal class BidRequestFactory(
    val context: Context,
    val identity: DeviceIdentity,
    val reachability: ConnectivityReachability,
    val sdkConfig: AtomicReference<*>,
    preferences: SharedPreferences?,
    val timeSource: TimeSource,
    val carrierBuilder: CarrierBuilder,
    val session: SessionTracker,
    val privacyApi: PrivacyApi,
    val extraProvider: ExtraProvider?
) {

    fun build(): BidRequest {
        val appId = AppConfig.appId
        val appSignature = AppConfig.appSignature

        // Refresh the identity in the background; use the cached one when present.
        identity.scopeForLaunch.launch { IdentityRetryCoroutine(identity) }
        // cachedInfo stays null until the first fetch finishes, so early calls compute the
        // identity here, including the advertising-id lookup.
        val identityInfo = identity.cachedInfo.get() ?: identity.getIdentityInfo(identity.context)

        val networkHelper = reachability.networkHelper
        val networkInfo = networkHelper?.activeNetworkInfo(context)
        // The subtype is read only from a connected network; missing or disconnected network info
        // gives 0.
        val cellularSubtype = if (networkInfo != null && networkInfo.isConnected) networkInfo.subtype else 0
        val openRtbConnectionType = ConnectionTypeMapper.toOrtb(reachability.networkType())
        // The helper's connectionType is queried here for the display name and again below for the
        // enum; without a helper both fall back to Unknown.
        val connectionName = if (networkHelper != null) {
            when (networkHelper.connectionType(reachability.context)) {
                ConnectionType.CELLULAR_2G -> "Cellular_2G"
                ConnectionType.CELLULAR_3G -> "Cellular_3G"
                ConnectionType.CELLULAR_4G -> "Cellular_4G"
                ConnectionType.CELLULAR_UNKNOWN -> "Cellular_Unknown"
                ConnectionType.ETHERNET -> "Ethernet"
                ConnectionType.WIFI -> "WIFI"
                else -> "Unknown"
            }
        } else {
            "Unknown"
        }
        val connectionType = if (networkHelper != null) {
            networkHelper.connectionType(reachability.context)
        } else {
            ConnectionType.UNKNOWN
        }
        val reachabilityInfo = ReachabilityInfo(cellularSubtype, openRtbConnectionType, connectionName, connectionType)

        // Carrier info is null when READ_PHONE_STATE is denied, the telephony service can't be
        // obtained, the device has no phone radio, or the SIM isn't ready.
        val carrierInfo: CarrierInfo? =
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_DENIED) {
                null
            } else {
                val telephonyManager = try {
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                } catch (e: Exception) {
                    null
                }
                if (telephonyManager != null &&
                    telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE &&
                    telephonyManager.simState == TelephonyManager.SIM_STATE_READY
                ) {
                    val simOperator = telephonyManager.simOperator
                    var mcc: String? = null
                    var mnc: String? = null
                    // The first three characters become mcc and the rest mnc, for example "12345"
                    // gives "123" and "45"; an empty operator leaves both null.
                    if (!TextUtils.isEmpty(simOperator)) {
                        mcc = simOperator.substring(0, 3)
                        mnc = simOperator.substring(3)
                    }
                    CarrierInfo(
                        simOperator, mcc, mnc,
                        telephonyManager.networkOperatorName,
                        telephonyManager.networkCountryIso,
                        telephonyManager.phoneType
                    )
                } else {
                    null
                }
            }

        // The duration is wall-clock milliseconds since session.startTime, read separately from
        // the clock in TimeInfo.
        val sessionInfo = SessionInfo(
            session.sessionId,
            System.currentTimeMillis() - session.startTime,
            session.sessionCounter,
            session.impressionCount(AdType.BANNER),
            session.impressionCount(AdType.REWARDED_VIDEO),
            session.impressionCount(AdType.INTERSTITIAL)
        )

        // Three clocks are read back to back: wall time, monotonic nanoseconds, and uptime since
        // boot, which excludes deep sleep.
        val timeInfo = TimeInfo(System.currentTimeMillis(), System.nanoTime(), SystemClock.uptimeMillis())

        // consentGiven is 1 only for status "1", and consentStatusSet is 1 for any status except
        // "-1", so "-1" yields 0 and 0.
        val consentGiven = if (privacyApi.consentStatus() == "1") 1 else 0
        val standards = privacyApi.standardsList()
        val consentStatusSet = if (privacyApi.consentStatus() != "-1") 1 else 0
        // coppaFlag stays null when no coppa standard exists, which keeps an unknown value apart
        // from an explicit 0.
        val coppa = privacyApi.privacyStandard("coppa") as Coppa?
        val coppaFlag = if (coppa != null) (if (coppa.value as Boolean) 1 else 0) else null
        val standardsForJson = privacyApi.standardsList()
        // The object is built only when both the standards field and the list are non-null; a
        // failed put is printed and skipped, so the object can be partial.
        val privacyJson = if (privacyApi.standards != null && standardsForJson != null) {
            val json = JSONObject()
            for (standard in standardsForJson) {
                val name = standard.name
                val value = standard.consentValue()
                try {
                    json.put(name, value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            json
        } else {
            null
        }
        val privacyInfo = PrivacyInfo(
            consentGiven, standards, consentStatusSet, coppaFlag, privacyJson, privacyApi.consentStatus()
        )

        // The shared config reference must hold a ConfigState at this point, or the cast throws.
        val configState = sdkConfig.get() as ConfigState
        val sdkInfo = SdkInfo(configState.configId, configState.configVersion, configState.isEnabled)

        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // The copy keeps the app's metrics if defaultDisplay is null; getRealMetrics otherwise
        // overwrites it with the full physical display size.
        val realMetrics = DisplayMetrics()
        realMetrics.setTo(displayMetrics)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay?.getRealMetrics(realMetrics)
        val realWidth = realMetrics.widthPixels
        val realHeight = realMetrics.heightPixels
        val density = realMetrics.density
        val densityDpi = "" + realMetrics.densityDpi
        // Screen diagonal in inches decides between tablet (5) and phone (4).
        val currentMetrics = context.resources.displayMetrics
        // Inches are pixels over per-axis dpi: 1080x2340 px at 400 dpi gives 2.7 by 5.85 in, a
        // diagonal of about 6.44, which is under 6.5 and so gives 4.
        val heightInches = currentMetrics.heightPixels / currentMetrics.ydpi
        val widthInches = currentMetrics.widthPixels / currentMetrics.xdpi
        val ortbDeviceType =
            if (sqrt((heightInches * heightInches + widthInches * widthInches).toDouble()) >= 6.5) 5 else 4
        val userAgent = AndroidUtils.userAgent(context)
        var packageName: String? = null
        // packageName is assigned before getPackageInfo, so it survives a lookup failure and only
        // versionName becomes null.
        val versionName = try {
            packageName = context.packageName
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName
        } catch (e: Exception) {
            null
        }
        val orientation = DisplayUtils.orientation(context)
        // DisplayUtils orientation values 1, 3, 5 and 6 count as portrait; every other value
        // counts as not portrait.
        val isPortrait = orientation == 1 || orientation == 3 || orientation == 5 || orientation == 6
        val deviceInfo = DeviceInfo(
            width, height, realWidth, realHeight, density, densityDpi,
            ortbDeviceType, userAgent, packageName, versionName, isPortrait
        )

        // extra is null when no ExtraProvider was given.
        val extra = extraProvider?.provide()
        return BidRequest(
            appId, appSignature, identityInfo, reachabilityInfo, carrierInfo, sessionInfo,
            timeInfo, privacyInfo, sdkInfo, deviceInfo, extra
        )
    }
}
