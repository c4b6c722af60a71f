package app.ads

/**
 * Launched from the DeviceIdentity init to fill cachedInfo.
 */
suspend fun IdentityFetchCoroutine(owner: DeviceIdentity) {

    owner.fetch()
}
