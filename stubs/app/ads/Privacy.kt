// Stand-in for the ad SDK's privacy module: the store of privacy standards (by name; its prefs are the SDK
// application's cbPrefs) and the API that reads them (consent status: the gdpr standard's value,
// "-1" when unset).
package app.ads

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class PrivacyModule {
    @JvmField val privacyComponent = AtomicReference<Any>(PrivacyComponent())
}

class PrivacyComponent {
    @JvmField var privacyApi: PrivacyApi? = PrivacyApi(PrivacyStore())
}

class PrivacyStore {
    @JvmField val standards: MutableMap<String, PrivacyStandard> = ConcurrentHashMap()
    var preferences: SharedPreferences? = null
        get() = field ?: SdkSettings.INSTANCE.application?.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
}

open class PrivacyStandard(val privacyStandard: String?, private val decision: Any?) {
    val name get() = privacyStandard
    fun consent() = decision
    fun consentValue() = decision
}

class PrivacyApi(@JvmField val store: PrivacyStore) {
    val standards: Map<String, PrivacyStandard> get() = store.standards
    fun privacyStandard(name: String) = store.standards[name]
    fun getPrivacyStandard(name: String) = privacyStandard(name)
    fun standardsList(): List<PrivacyStandard> = store.standards.values.toList()
    fun consentStatus() = store.standards["gdpr"]?.consentValue()?.toString() ?: "-1"
}
