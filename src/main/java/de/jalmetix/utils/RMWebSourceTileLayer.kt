/*
 * Builds OpenStreetMap tile URLs that rotate through subdomains, and writes a style name into a
 * base string shared by all instances.
 */
package de.jalmetix.utils

class RMWebSourceTileLayer internal constructor(winter_: Boolean)  {

    internal var domainSwitch = arrayOf("a", "b", "c", "d")
    internal var osmUrl = "http://##DOMAINSWITCH##.tile.openstreetmap.de/tiles/osmde/{z}/{x}/{y}.png"
    internal var winter = winter_

    private val OSMUrl: String
        get() {
            // The index is incremented before use, so the first URL uses "b", and because it lives
            // in the companion the rotation is shared by all instances.
            domainSwitchIndex = (domainSwitchIndex + 1) % 4
            return osmUrl.replace("##DOMAINSWITCH##", domainSwitch[domainSwitchIndex])
        }

    init {
        // Rewrites the shared string, so once the placeholder is replaced, later instances leave
        // it unchanged.
        tileServerBaseString = tileServerBaseString.replace("##STYLE##", if (winter) "Winter" else "Sommer")
    }

    companion object {
        private var domainSwitchIndex = 0
        var tileServerBaseString = ""
        fun setTileServerZoomLevels(tileServerZoomLevelMin: Int, tileServerZoomLevelMax: Int) {}
        fun setTileServerBoundaries(tileServerZoomTilesMinMax: Int, tileServerTilesMinX: Int, tileServerTilesMaxX: Int, tileServerTilesMinY: Int, tileServerTilesMaxY: Int) {}
    }
}
