// Stand-in for the ad SDK's download-order comparator: oldest file first.
package app.util

import app.ads.Asset

class DownloadComparator(val mode: Int) : Comparator<Asset?> {
    override fun compare(first: Asset?, second: Asset?) =
        (first?.file?.lastModified() ?: 0L).compareTo(second?.file?.lastModified() ?: 0L)
}
