// Stand-in for the ad SDK's mediation details, only passed on.
package app.mediation

class MediationInfo
