// Stand-in for Google datatransport's synchronization guard type (not served here).
package app.synchronization

interface SyncGuard
