// Stand-in for the ad SDK's provider of extra bid-request data.
package app.extras

interface ExtraProvider {
    fun provide(): Any?
}
