// Stand-in for the ad SDK's config module: the SDK config held in one AtomicReference.
package app.ads

import java.util.concurrent.atomic.AtomicReference

class ConfigModule {
    @JvmField val sdkConfig = AtomicReference<Any>(SdkConfig())
}

class SdkConfig {
    @JvmField var started = false
    var configId: String? = null
    var configVersion: String? = null
    var isEnabled = false
}

typealias ConfigState = SdkConfig
