/*
 * Runs one identity refresh through owner.fetch(); each BidRequestFactory.build call launches it.
 */
package app.ads

internal suspend fun IdentityRetryCoroutine(owner: DeviceIdentity) {
    owner.fetch()
}
