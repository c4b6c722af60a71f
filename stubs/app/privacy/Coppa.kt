// Stand-in for the ad SDK's COPPA privacy standard: value is whether the app is child-directed.
package app.privacy

import app.ads.PrivacyStandard

class Coppa(childDirected: Boolean) : PrivacyStandard("coppa", childDirected) {
    val value get() = consentValue()
}
