/*
 * Runs one identity refresh through owner.fetch(); DeviceIdentity launches it at construction.
 */
package app.ads

internal suspend fun IdentityFetchCoroutine(owner: DeviceIdentity) {

    owner.fetch()
}
