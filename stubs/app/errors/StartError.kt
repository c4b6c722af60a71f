// Stand-in for the ad SDK's start error: a code and the exception behind it.
package app.errors

import app.errorcodes.StartErrorCode

class StartError(val code: StartErrorCode, val exception: Exception?)
