/*
 * Determines the device's advertising identity and caches it for bid requests. Construction
 * launches a fetch, which moves to the IO dispatcher, runs getIdentityInfo and stores the result
 * in cachedInfo; later fetches overwrite it. getIdentityInfo gets a tracking code and id from
 * getAdvertisingId, and then packs the id, or a local UUID, into a Base64 JSON payload.
 * getAdvertisingId reads secure settings on Amazon devices and otherwise calls
 * fetchGooglePlayAdId, which skips Play Services when COPPA marks the app child-directed. Failures
 * inside getIdentityInfo end in a code-1 IdentityInfo instead of an exception.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log
import app.util.AndroidUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class DeviceIdentity(
    val context: Context,
    val settings: SettingsProvider?,
    val advertisingIDWrapper: ContextHolder,
    val base64Wrapper: WhitespaceTrimmer
) {

    /**
     * This is a plain Job rather than a SupervisorJob, so an uncaught failure in one launched
     * coroutine cancels the scope for all later launches.
     */
    val scopeForLaunch = CoroutineScope(Dispatchers.Main + Job())

    val tag: String = DeviceIdentity::class.java.simpleName

    /**
     * When non-null, it goes into both the encoded payload and IdentityInfo.
     */
    val appSetId: AtomicReference<String> = AtomicReference()

    val attempts = AtomicInteger()

    /**
     * This is null until a fetch completes; BidRequestFactory computes the identity synchronously
     * while it is null.
     */
    val cachedInfo = AtomicReference<IdentityInfo>()

    init {
        scopeForLaunch.launch { IdentityFetchCoroutine(this@DeviceIdentity) }
    }

    /**
     * Both the init launch and each build() call end up here, so fetches can overlap, and the last
     * one to finish sets the cache.
     */
    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            cachedInfo.set(getIdentityInfo(context))
        }
    }

    /**
     * Only one of gaid and uuid is written, and gaid takes precedence: gaid "abc" with app set id
     * "x" gives {"gaid":"abc","appsetid":"x"} before NO_WRAP encoding and trimming. An encoding
     * error returns an empty payload.
     */
    private fun buildEncodedPayload(gaid: String?, uuid: String?): String {
        var jsonObject = JSONObject()
        if (gaid != null) {
            jsonObject.put("gaid", gaid)
        } else if (uuid != null) {
            jsonObject.put("uuid", uuid)
        }

        appSetId.get()?.let { jsonObject.put("appsetid", it) }

        var jsonString = jsonObject.toString()
        try {
            val bytes = jsonString.toByteArray()
            val encoded = android.util.Base64.encodeToString(bytes, Base64.NO_WRAP)
            return WhitespaceTrimmer.trim(encoded)
        } catch (ex: Exception) {
            return ""
        }
    }

    fun getIdentityInfo(context: Context): IdentityInfo {
        try {
            val advertisingIdResult = getAdvertisingId()
            val advertisingId = advertisingIdResult.advertisingId
            // The flag tells getOrCreateUuid whether tracking is limited, which is code 3.
            var defaultDeviceIdentifier =
                AndroidUtils.getOrCreateUuid(context, advertisingIdResult.code == 3)
            // When an advertising id exists, the local UUID is replaced by a fixed constant so it
            // is not reported alongside the id.
            defaultDeviceIdentifier = if (advertisingId != null) {
                "000000000" // "0" * 9
            } else {
                defaultDeviceIdentifier
            }
            var encodedDeviceStr = buildEncodedPayload(advertisingId, defaultDeviceIdentifier)
            var identityInfo = IdentityInfo(
                advertisingIdResult.code,
                encodedDeviceStr,
                defaultDeviceIdentifier,
                advertisingId,
                appSetId.get(),
                attempts.get()
            )

            return identityInfo
        } catch (safeDeviceInfoError: Exception) {
            // The error is only logged, and control falls through to the fallback result.
            safeDeviceInfoError.message?.let { Log.e(tag, it) }
        }
        // The fallback carries code 1 and leaves every other field null.
        return IdentityInfo(1,null, null, null, null, null)
    }

    /* Returns the tracking state with the advertising id:
	1 - failure or setting not found
	2 - advertising id available
	3 - ad tracking limited, no advertising id
	*/
	
    public fun getAdvertisingId(): AdvertisingIdResult {
        // Amazon devices are detected by manufacturer and handled through secure settings; all
        // other devices return directly from fetchGooglePlayAdId.
        try {
            var code = 1
            var advertisingId: String? = null
            if ("Amazon".equals(Build.MANUFACTURER, ignoreCase = true)) {
                val contentResolver = context.contentResolver

                // Check Amazon ad tracking settings.
                try {
                    val limitAdTracking =
                        Settings.Secure.getInt(contentResolver, "limit_ad_tracking")
                    if (limitAdTracking == 0) {
                        // Ad tracking is enabled, retrieve the advertising id.
                        advertisingId = Settings.Secure.getString(contentResolver, "advertising_id")
                        // An all-zero id is dropped and reported as code 3, the same as limited
                        // tracking.
                        code = if ("00000000-0000-0000-0000-000000000000" == advertisingId) {
                            advertisingId = null
                            3
                        } else {
                            2
                        }
                    } else {
                        // Ad tracking is disabled, no advertising id to return.
                        code = 3
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    // A missing setting keeps code 1 with no id.
                    advertisingId = null
                }
            } else {

                return fetchGooglePlayAdId()
            }
            return AdvertisingIdResult(code, advertisingId)
        } catch (e: Exception) {
            Log.e(tag, "getAdvertisingId error: $e")
            return AdvertisingIdResult(1, "")
        }
    }

    /**
     * The outcome is stored in advertisingIDWrapper's count and name and then returned, so when
     * Play Services throws one of the caught exceptions, the previous call's values come back
     * unchanged.
     */
    fun fetchGooglePlayAdId() : AdvertisingIdResult{
        val isChildDirectedObj = advertisingIDWrapper.tag
        val context = advertisingIDWrapper.context
        var isChildDirected: Boolean = false;
        try {
            // If no application is registered yet, one is set from the wrapper's context so that
            // the privacy API can be reached for the coppa lookup.
            if (!AppConfig.hasApplication()) {
                AppConfig.application = context.applicationContext as Application
            }
            val coppa = if (AppConfig.hasApplication()) {
                AppConfig.components.privacyApi.privacyStandard("coppa")
            } else {
                null
            }
            // isChildDirected stays false when there is no coppa standard, the value isn't a
            // Boolean, or the lookup throws.
            isChildDirected = coppa?.consentValue() as? Boolean ?: false
        } catch (e: Exception) {
            Log.e(isChildDirectedObj, "isChildDirected error: $e")
        }

        // Child-directed apps never query Play Services; they report code 3 with no id.
        if (isChildDirected) {
            advertisingIDWrapper.count = 3 // CODE_LIMIT_AD_TRACKING_ENABLED
            advertisingIDWrapper.name = null
        } else {
            try {
                val adInfo =  AdvertisingIdClient.getAdvertisingIdInfo(context)
                // Attempt getting the Google Play AdvertisingId
                if (adInfo.isLimitAdTrackingEnabled) {
                    advertisingIDWrapper.count =
                        3 // CODE_LIMIT_AD_TRACKING_ENABLED
                    advertisingIDWrapper.name = null
                } else {
                    advertisingIDWrapper.count = 2
                    advertisingIDWrapper.name = adInfo.id
                    val zeroId = "00000000-0000-0000-0000-000000000000"
                    if (zeroId == advertisingIDWrapper.name){
                        advertisingIDWrapper.count = 3 // CODE_LIMIT_AD_TRACKING_ENABLED
                        advertisingIDWrapper.name = null
                    }
                }
            } catch (e: IllegalStateException) {
                // Must be called off the main thread; the last known state is kept.
            } catch (e: IOException) {
                // The connection to Google Play Services failed.
            } catch (e: GooglePlayServicesRepairableException) {
                // Recoverable error connecting to Google Play Services.
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play Services is not available.
            }
        }

        return AdvertisingIdResult(advertisingIDWrapper.count, advertisingIDWrapper.name)

    }

}
