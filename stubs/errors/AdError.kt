// Stand-in for the ad SDK's public error, made from a load or a show error code.
package errors

import events.ErrorCode
import events.EventErrorCode

class AdError private constructor(val code: Enum<*>) {
    constructor(code: ErrorCode) : this(code as Enum<*>)
    constructor(code: EventErrorCode) : this(code as Enum<*>)
}
