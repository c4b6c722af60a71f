// Stand-in for the ad SDK's ad-type callback marker.
package app.functions

interface Callback
