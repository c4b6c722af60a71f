// Stand-in for the ad SDK's click handler, which holds the URL opener.
package app.clicks

class ClickHandler(@JvmField val opener: Any)
