// Stand-in for the ad SDK's callback error.
package app.errors

class CallbackError(val message: String?)
