// Stand-in for the ad SDK's public settings object that the SDK context carries.
package sdk

class SdkSettings
