// Stand-in for the ad SDK's privacy decision, consent level and size limit values that AndroidUtils builds at
// class load.
package app.util

class PrivacyDecision(val name: String)

class ConsentLevel(val first: Int, val second: Int, val level: Int)

class SizeLimit(val size: Int, val unit: Any?)
