// Stand-in for the ad SDK's ad-unit settings, only passed on.
package app.core

class AdUnitSettings
