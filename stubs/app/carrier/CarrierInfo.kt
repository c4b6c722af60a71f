// Stand-in for the ad SDK's carrier record (SIM operator, MCC, MNC, operator name, country, phone type).
package app.carrier

class CarrierInfo(val simOperator: String?, val mcc: String?, val mnc: String?, val operatorName: String?, val country: String?, val phoneType: Int)
