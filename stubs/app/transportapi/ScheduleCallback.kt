// Stand-in for Google datatransport's scheduling callback (not served here): null means scheduled.
package app.transportapi

fun interface ScheduleCallback {
    fun onScheduled(error: Exception?)
}
