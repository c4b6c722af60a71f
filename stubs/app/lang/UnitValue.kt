// Stand-in name for kotlin.Unit, the value the ad SDK's callback runnables mark a delivered callback with.
package app.lang

object UnitValue
