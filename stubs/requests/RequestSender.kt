// Stand-in for the ad SDK's request sender (ad services are not rebuilt: it keeps what it is given).
package requests

import app.ads.BidRequestFactory
import app.ads.EventAggregator
import app.ads.RequestDispatcher

internal class RequestSender(val eventAggregator: EventAggregator, val networkService: RequestDispatcher, val requestBodyBuilder: BidRequestFactory)
