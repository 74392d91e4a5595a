/*
 * Draws a rectangular grid of cells over the Mapbox map and tracks each cell's state (blocked,
 * partially blocked, bought, selected) as colored polygons laid over its outline. Cells are
 * computed on a background thread, either by stepping fixed distances from origin or by walking
 * map tiles at tilesGridZoomLevel. They are stored in the shared latValuesToLonMap, keyed by row
 * latitude and then by each cell's left bottom longitude, so two floorKey lookups turn any point
 * into its cell. Once the outlines are added on the map thread, gridDrawnOnMapView is set, which
 * releases work queued through runAfterGridDrawnOnMapView, and blocked and bought tiles from
 * RMTopoTilesManager are turned into cell states. setEnableGridOverlay(true) must come before
 * showGridOverlay(true); hiding removes every drawn shape and clears the state lists but keeps
 * latValuesToLonMap, so the next show redraws the same cells.
 */
package de.jalmetix.utils

import android.graphics.Color
import android.util.Log
import android.util.Pair

import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

/*
 *
 * This manager shows a grid on the map view that is built according to the parameters listed below.
 * The grid can have a distance based grid size (by setting GRID_TYPE to RMTopoGridOverlayManager.TILES_GRID_TYPE.DISTANCE_BASED_GRID) or a tiling based grid size
 * (by setting GRID_TYPE to RMTopoGridOverlayManager.TILES_GRID_TYPE.TILE_BASED_GRID)
 * Note that for TILE_BASED_GRID the grid cells follow the tiles computed by RMTopoTilesManager
 *
 * gridX:               The number of grid columns to be added in the horizontal direction
 * gridY:               The number of grid rows to be added in the vertical direction
 * origin:              The grid is built from this point (upwards to the right)
 *
 * In case of DISTANCE_BASED_GRID :
 *    distanceX:        The width of a grid cell (in meters)
 *    distanceY:        The height of a grid cell (in meters)
 * In case of TILE_BASED_GRID :
 *    tilesGridZoomLevel      :  The grid cells are the tiles at this zoom level. Tiles at a lower zoom level cover
 *                               several grid cells, tiles at a higher zoom level cover a part of one grid cell.
 *
 *
 * By default the grid will start on non-visible mode. You can always call the setEnableGridOverlay() and
 * showGridOverlay() methods to make the grid show and hide whenever you want.
 *
 * After enabling the grid overlay you can use the following methods to interact with the grid:
 *  - blockCellAtPoint(cellCenter): Takes a point and blocks the grid cell containing it
 *  - markCellBoughtAtPoint(cellCenter): Takes a point and renders the grid cell containing it as bought
 */
class RMTopoGridOverlayManager {

    /**
     * Chooses how cell corners are computed; showGrid reads it to pick the builder.
     */
    enum class TILES_GRID_TYPE {
        TILE_BASED_GRID, DISTANCE_BASED_GRID
    }

    /**
     * BLOCK and BOUGHT come from callers or from tile lists; PARTIALLY_BLOCK is produced by
     * updateGridCellsForATile for tiles at a higher zoom than the grid.
     */
    enum class UPDATE_TYPE {
        BLOCK, PARTIALLY_BLOCK, BOUGHT
    }

    /**
     * Only takes effect while latValuesToLonMap is still empty, because the builders skip cell
     * computation once cells exist.
     */
    var GRID_TYPE = TILES_GRID_TYPE.DISTANCE_BASED_GRID//Switch between  DISTANCE_BASED_GRID and TILE_BASED_GRID

    /**
     * Polylines actually added to the map by addGridItemsToMapView; hideGridOverlay removes and
     * clears them.
     */
    internal var addedCells = ArrayList<Polyline>()

    /**
     * The state lists hold the same Pair instances that are stored in latValuesToLonMap, so
     * contains and remove match cells found through getGridCellAtPoint; the maps keep each
     * selected cell's highlight polygon so deselection can remove exactly that polygon.
     */
    private val gridSelectedCells = ArrayList<Pair<PolylineOptions, Polyline>>()
    private val gridSelectedCellPolygons = HashMap<Pair<PolylineOptions, Polyline>, Polygon>()
    /**
     * Bought cells and, in the list below, their green polygons in the order they were added.
     */
    private val gridBoughtCells = ArrayList<Pair<PolylineOptions, Polyline>>()
    private val gridBoughtCellPolygons = ArrayList<Pair<PolygonOptions, Polygon>>()
    /**
     * Blocked cells and their gray polygons; a cell is added at most once because
     * updateCellAtPoint checks isBlocked first.
     */
    private val gridBlockedCells = ArrayList<Pair<PolylineOptions, Polyline>>()
    private val gridBlockedCellPolygons = ArrayList<Pair<PolygonOptions, Polygon>>()
    /**
     * Partially blocked cells; a cell can be listed here without a red polygon when it was already
     * blocked.
     */
    private val gridPartiallyBlockedCells = ArrayList<Pair<PolylineOptions, Polyline>>()
    private val gridPartiallyBlockedCellPolygons = ArrayList<Pair<PolygonOptions, Polygon>>()
    /**
     * Selected cells that are also partially blocked, kept apart so deselection removes the
     * magenta polygon from the right map.
     */
    private val gridSelectedPartiallyBlockedCells = ArrayList<Pair<PolylineOptions, Polyline>>()
    private val gridSelectedPartiallyBlockedCellPolygons = HashMap<Pair<PolylineOptions, Polyline>, Polygon>()
    /**
     * Anchor cell for neighbour walking in performCellSelections; written by performCellSelection
     * and reset to null when a walk ends.
     */
    private var previouslySelectedCell: Pair<PolylineOptions, Polyline>? = null

    private var mDx = 0f
    private var mDy = 0f
    private var touchPoint: LatLng? = null
    /**
     * Touch points consumed pairwise by performMove, oldest first.
     */
    private val touchPointsList = ArrayList<LatLng>()
    private var trackerPolyline: Polyline? = null
    private var actionDownRan = false
    /**
     * Grid extent and its corners, computed lazily by createGridBoundingBox and never reset in
     * this class, so they describe the first grid built.
     */
    private var gridBoundingBox: LatLngBounds? = null
    private var gridLeftBottom: LatLng? = null
    private var gridLeftTop: LatLng? = null
    private var gridRightBottom: LatLng? = null
    private var gridRightTop: LatLng? = null

    // Enabled means that the grid may be drawn on map, disabling it hides a showing grid
    fun setEnableGridOverlay(enableGridOverlay_: Boolean) {
        // Enabling only sets the flag; nothing is drawn until showGridOverlay(true) is called.
        isGridOverlayEnabled = enableGridOverlay_
        if (!isGridOverlayEnabled && isGridShowing) {
            showGridOverlay(false)
        }
    }

    // Runs once the grid is drawn on the map view
    fun setMapPositionToGrid() {
        // Frames the camera on the whole grid, but only after the grid is drawn, since the
        // bounding box is derived from the cells in latValuesToLonMap.
        runAfterGridDrawnOnMapView(Runnable {
            val mapviewMap = RMMapboxManager.mapviewMap

            if (gridBoundingBox == null) {
                createGridBoundingBox()
            }

            // The padding keeps the outer grid lines a little inside the view edges.
            mapviewMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(gridBoundingBox!!,
                    CommonUtils.convertDpToPixel(15f).toInt()))
        })
    }

    /*
     * Set enabled first to true to show the grid
     * Visible means that the grid will be shown on map ( visible =  true )
     */
    fun showGridOverlay(show: Boolean) {
        // The grid is drawn only when both the enabled and showing flags are true; any other
        // combination hides it.
        isGridShowing = show
        if (isGridOverlayEnabled && isGridShowing) {
            showGrid()
        } else {
            // hideGrid also resets isGridShowing to false.
            hideGrid()
            if (!isGridOverlayEnabled && isGridShowing) {
                Log.d(TAG,
                        "showGridOverlay: setEnableGridOverlay should be set to true before showGridOverlay is called.")
            }
        }
    }

    /**
     * Builds the distance-based cells row by row on the background thread. Each cell's right
     * bottom is found distanceX away from its left bottom at angle π/2, and its left top distanceY
     * away at angle 0; right top combines the top latitude with the right longitude. With the
     * defaults of 35 by 17 cells this stores 595 cells in 17 rows.
     */
    private fun showDistanceGridOverlay() {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {

            // New LatLng objects are used throughout because createAndPutCellOptionsInMap changes
            // the corner objects it receives in place; sharing origin or an earlier corner would
            // move them.
            var currentOrigin = LatLng(origin)

            // Cells are computed only once; later calls just redraw the stored cells.
            if (latValuesToLonMap.isEmpty()) {
                latValuesToLonMap = TreeMap()
                for (h in 0 until gridY) {

                    var cellStartPoint = LatLng(currentOrigin)
                    // Every cell in this row is stored under this latitude, which keeps the row
                    // lookup by floorKey valid.
                    val rowOrigin = LatLng(currentOrigin)

                    for (k in 0 until gridX) {
                        val leftBottom = LatLng(cellStartPoint)
                        val rightBottom = RMTopoManager.getLatLngForDistance(cellStartPoint,
                                distanceX,
                                Math.PI / 2.0)
                        val leftTop = RMTopoManager.getLatLngForDistance(cellStartPoint,
                                distanceY,
                                0.0)
                        val rightTop = LatLng(leftTop.getLatitude(), rightBottom.getLongitude())

                        createAndPutCellOptionsInMap(rowOrigin,
                                leftBottom,
                                rightBottom,
                                leftTop,
                                rightTop)

                        // createAndPutCellOptionsInMap has already set rightBottom to the left
                        // bottom latitude, so every cell in the row starts on the row origin's
                        // latitude.
                        cellStartPoint = LatLng(rightBottom)
                        // leftTop's longitude was set to the first cell's left longitude, so the
                        // next row begins straight above the row origin.
                        if (k == 0) {
                            // The next row starts above the first cell of this row
                            currentOrigin = LatLng(leftTop)
                        }
                    }
                }
            }

            // Runs whether the cells were just built or reused.
            addGridItemsToMapView()
        })
    }

    /**
     * Builds tile-based cells: each row starts at the tile containing the row origin, each cell
     * takes the corners of the current tile, and the next tile is found by looking up a point one
     * tile width east of the current tile's center. Moving north works the same way, from the
     * row's first tile.
     */
    private fun showTilesGridOverlay() {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {

            // The tile at the grid zoom level that contains origin supplies the first cell, so the
            // grid's left bottom corner snaps to a tile corner rather than to origin itself.
            var nextOriginTileBounds = RMTopoTilesManager.getTileBoundsForLatLngZoom(origin,
                    tilesGridZoomLevel)
            var currentOrigin = RMTopoTilesManager.getBoundsCorner(nextOriginTileBounds,
                    RMTopoTilesManager.BOUNDS_CORNER.LEFT_BOTTOM)

            if (latValuesToLonMap.isEmpty()) {
                latValuesToLonMap = TreeMap()
                for (h in 0 until gridY) {

                    val leftBottom = RMTopoTilesManager.getBoundsCorner(nextOriginTileBounds,
                            RMTopoTilesManager.BOUNDS_CORNER.LEFT_BOTTOM)
                    val rightBottom = RMTopoTilesManager.getBoundsCorner(nextOriginTileBounds,
                            RMTopoTilesManager.BOUNDS_CORNER.RIGHT_BOTTOM)
                    val rightTop = RMTopoTilesManager.getBoundsCorner(nextOriginTileBounds,
                            RMTopoTilesManager.BOUNDS_CORNER.RIGHT_TOP)
                    val leftTop = RMTopoTilesManager.getBoundsCorner(nextOriginTileBounds,
                            RMTopoTilesManager.BOUNDS_CORNER.LEFT_TOP)

                    // Bounds for the row's first tile, rebuilt from its four corners; it is then
                    // replaced cell by cell as the row moves east.
                    var nextTileBounds = LatLngBounds.Builder()
                            .include(leftBottom)
                            .include(rightBottom)
                            .include(rightTop)
                            .include(leftTop)
                            .build()

                    var cellStartPoint = LatLng(currentOrigin)
                    val rowOrigin = LatLng(currentOrigin)

                    for (k in 0 until gridX) {
                        // The left edge comes from the previous cell's right edge, not from the
                        // tile, so neighbouring cells share an edge exactly.
                        val leftBottomFixed = LatLng(cellStartPoint)
                        val rightBottomTilePoint = RMTopoTilesManager.getBoundsCorner(nextTileBounds,
                                RMTopoTilesManager.BOUNDS_CORNER.RIGHT_BOTTOM)
                        val leftTopTilePoint = RMTopoTilesManager.getBoundsCorner(nextTileBounds,
                                RMTopoTilesManager.BOUNDS_CORNER.LEFT_TOP)
                        val rightTopTilePoint = RMTopoTilesManager.getBoundsCorner(nextTileBounds,
                                RMTopoTilesManager.BOUNDS_CORNER.RIGHT_TOP)

                        createAndPutCellOptionsInMap(rowOrigin,
                                leftBottomFixed,
                                rightBottomTilePoint,
                                leftTopTilePoint,
                                rightTopTilePoint)

                        cellStartPoint = LatLng(rightBottomTilePoint)

                        // Center plus one longitude span lands in the middle of the tile to the
                        // east; for example a tile spanning 9.0 to 9.2 has center 9.1 and the
                        // lookup point 9.3.
                        val newPoint = LatLng(nextTileBounds.getCenter().getLatitude(),
                                nextTileBounds.getCenter().getLongitude() + nextTileBounds.getLongitudeSpan())
                        nextTileBounds = RMTopoTilesManager.getTileBoundsForLatLngZoom(newPoint,
                                tilesGridZoomLevel)

                        if (k == 0) {
                            // The next row starts at the tile above the first tile of this row
                            nextOriginTileBounds = RMTopoTilesManager.getTileBoundsForLatLngZoom(LatLng(nextOriginTileBounds.getCenter().getLatitude() + nextOriginTileBounds.getLatitudeSpan(),
                                    nextOriginTileBounds.getCenter().getLongitude()),
                                    tilesGridZoomLevel)
                            // The left top corner with its longitude aligned to the row's left
                            // edge becomes the next row's origin and its latitude key.
                            currentOrigin = LatLng(leftTopTilePoint)
                        }
                    }
                }
            }

            // Runs whether the cells were just built or reused.
            addGridItemsToMapView()
        })
    }

    /**
     * Adds one outline per stored cell on the map thread, row by row from south to north and west
     * to east within a row, then reapplies blocked and bought states. The drawn flag is set only
     * when a map is available; otherwise callers waiting in runAfterGridDrawnOnMapView keep
     * waiting.
     */
    private fun addGridItemsToMapView() {
        RMMapboxManager.runOnMapBoxMap {
            Log.d(TAG, "addGridItemsToMapView: started")

            val mapviewMap = RMMapboxManager.mapviewMap
            if (mapviewMap != null) {
                if (latValuesToLonMap != null) {
                    for (lat in latValuesToLonMap!!.keys) {
                        val map = latValuesToLonMap!![lat]
                        if (map != null) {
                            for (lon in map.keys) {
                                val cellPair = map[lon]
                                val cellOptions = cellPair?.first
                                if (cellOptions != null) {
                                    val polyline = mapviewMap.addPolyline(cellOptions)
                                    Pair<PolylineOptions, Polyline>(cellOptions, polyline)
                                    // Tracked so hideGridOverlay can remove these outlines.
                                    addedCells.add(polyline)
                                }
                            }
                        }
                    }
                }

                // States are reapplied on every draw because hideGridOverlay clears all state
                // lists.
                updateCellStates()

                Log.d(TAG, "addGridItemsToMapView: ended")
                // Releases work queued in runAfterGridDrawnOnMapView.
                gridDrawnOnMapView = true
            }
        }
    }

    /**
     * Blocked tiles are applied before bought ones, so a tile in both lists ends in the bought
     * list and is taken out of the blocked list by updateCellAtPoint.
     */
    private fun updateCellStates() {
        // Update the blocked cells
        val blockedGridTilesList = RMTopoTilesManager.getGridBlockedTiles()
        var i = 0
        // The blocked list is read by index up to its size, converted to Int.
        val len = blockedGridTilesList.size().toInt()
        while (i < len) {
            val intArray = blockedGridTilesList.get(i)
            updateGridCellsForATile(
                    CommonUtils.Triplet(intArray.getX(), intArray.getY(), intArray.getZ()),
                    UPDATE_TYPE.BLOCK)
            i++
        }

        // Update the bought cells
        val boughtGridTilesList = RMTopoTilesManager.getGridBoughtTiles()
        // Bought tiles already come as triplets of tile x, tile y and zoom.
        for (intTriplet in boughtGridTilesList) {
            updateGridCellsForATile(intTriplet, UPDATE_TYPE.BOUGHT)
        }
    }

    fun blockCellAtPoint(cellCenter: LatLng) {
        updateCellAtPoint(cellCenter, UPDATE_TYPE.BLOCK)
    }

    fun markCellBoughtAtPoint(cellCenter: LatLng) {
        updateCellAtPoint(cellCenter, UPDATE_TYPE.BOUGHT)
    }

    /**
     * Resolves the point to a cell with getGridCellAtPoint and changes nothing when the map is
     * missing or the point is in no cell. Repeated updates of one type are ignored by the
     * isBlocked, isPartiallyBlocked and isBought checks, so each state draws at most one polygon
     * per cell.
     */
    fun updateCellAtPoint(cellCenter: LatLng, updateType: UPDATE_TYPE) {
        val mapviewMap = RMMapboxManager.mapviewMap
        if (mapviewMap != null) {
            if (updateType == UPDATE_TYPE.BLOCK) {
                val cell = getGridCellAtPoint(cellCenter)
                if (cell != null && !isBlocked(cell)) {
                    gridBlockedCells.add(cell)

                    // Half-opaque gray over the cell outline, built from the cell's own corner
                    // points.
                    val polygonOptions = PolygonOptions()
                            .fillColor(Color.GRAY)
                            .alpha(0.5f)
                            .addAll(cell.second.getPoints())
                    gridBlockedCellPolygons.add(Pair(polygonOptions, mapviewMap.addPolygon(polygonOptions)))
                }
            } else if (updateType == UPDATE_TYPE.PARTIALLY_BLOCK) {
                val cell = getGridCellAtPoint(cellCenter)
                if (cell != null && !isPartiallyBlocked(cell)) {
                    gridPartiallyBlockedCells.add(cell)

                    // A cell that is already blocked is recorded as partially blocked but gets no
                    // red polygon on top of the gray one.
                    if (!isBlocked(cell)) {
                        val partiallyBlockedPolygonOptions = PolygonOptions()
                                .fillColor(Color.RED)
                                .alpha(0.25f)
                                .addAll(cell.second.getPoints())
                        gridPartiallyBlockedCellPolygons.add(Pair(partiallyBlockedPolygonOptions,
                                mapviewMap.addPolygon(partiallyBlockedPolygonOptions)))
                    }
                }
            } else if (updateType == UPDATE_TYPE.BOUGHT) {
                val cell = getGridCellAtPoint(cellCenter)
                if (cell != null && !isBought(cell)) {
                    gridBoughtCells.add(cell)

                    // Green at quarter opacity over the cell outline.
                    val polygonOptions = PolygonOptions()
                            .fillColor(Color.GREEN)
                            .alpha(0.25f)
                            .addAll(cell.second.getPoints())
                    gridBoughtCellPolygons.add(Pair(polygonOptions, mapviewMap.addPolygon(polygonOptions)))

                    // Buying takes the cell out of the blocked and partially blocked lists, so
                    // later selection checks see it only as bought.
                    if (isBlocked(cell)) {
                        gridBlockedCells.remove(cell)
                    }
                    if (isPartiallyBlocked(cell)) {
                        gridPartiallyBlockedCells.remove(cell)
                    }
                }
            }
        }
    }

    /**
     * Maps a tile, given as x, y and zoom, onto grid cells at tilesGridZoomLevel. A tile at the
     * grid zoom affects the cell at its center; a coarser tile affects every grid-zoom tile inside
     * it; a finer tile marks its parent cell partially blocked whatever updateType is. Each center
     * is first checked with isInGrid, so tiles outside the grid are ignored.
     */
    fun updateGridCellsForATile(tileTriplet: CommonUtils.Triplet<Int, Int, Int>,
                                updateType: UPDATE_TYPE) {
        if (tileTriplet.third == tilesGridZoomLevel) {
            val centerPoint = RMTopoTilesManager.tileNumberZoomToLatLngBounds(tileTriplet.first,
                    tileTriplet.second,
                    tileTriplet.third).getCenter()

            // isInGrid needs cells in latValuesToLonMap, because createGridBoundingBox reads their
            // first and last keys.
            if (isInGrid(centerPoint)) {
                if (updateType == UPDATE_TYPE.BLOCK) {
                    blockCellAtPoint(centerPoint)
                } else if (updateType == UPDATE_TYPE.BOUGHT) {
                    markCellBoughtAtPoint(centerPoint)
                }
            }
        } else {
            // A tile at a lower zoom level covers several grid cells, which are all updated.
            // A tile at a higher zoom level covers a part of one grid cell, which is marked partially blocked.
            if (tileTriplet.third < tilesGridZoomLevel) {
                // A coarser tile covers 2^diff by 2^diff tiles at the grid zoom: tile (3, 5) at
                // zoom 9 with grid zoom 11 gives diff 2 and exp 4, covering x 12 to 15 and y 20 to
                // 23, 16 cells.
                val diffInZoomLevels = tilesGridZoomLevel - tileTriplet.third
                val exp = Math.pow(2.0, diffInZoomLevels.toDouble())

                val startX = tileTriplet.first * exp.toInt()
                val startY = tileTriplet.second * exp.toInt()

                var i = startX
                while (i < startX + exp) {
                    var j = startY
                    while (j < startY + exp) {
                        val innerTileCenterPoint = RMTopoTilesManager.tileNumberZoomToLatLngBounds(
                                i,
                                j,
                                tilesGridZoomLevel).getCenter()
                        if (isInGrid(innerTileCenterPoint)) {
                            if (updateType == UPDATE_TYPE.BLOCK) {
                                blockCellAtPoint(innerTileCenterPoint)
                            } else if (updateType == UPDATE_TYPE.BOUGHT) {
                                markCellBoughtAtPoint(innerTileCenterPoint)
                            }
                        }
                        j++
                    }
                    i++
                }
            } else {
                // The parent tile at the grid zoom comes from integer division: tile (101, 50) at
                // zoom 13 with grid zoom 11 gives exp 4 and parent (25, 12).
                val diffInZoomLevels = tileTriplet.third - tilesGridZoomLevel
                val exp = Math.pow(2.0, diffInZoomLevels.toDouble())
                val x = tileTriplet.first / exp.toInt()
                val y = tileTriplet.second / exp.toInt()
                val parentTileCenterPoint = RMTopoTilesManager.tileNumberZoomToLatLngBounds(x,
                        y,
                        tilesGridZoomLevel).getCenter()
                if (isInGrid(parentTileCenterPoint)) {
                    updateCellAtPoint(parentTileCenterPoint, UPDATE_TYPE.PARTIALLY_BLOCK)
                }
            }
        }
    }

    /**
     * Removes every outline and state polygon on the map thread and empties all state lists. The
     * drawn flag is cleared first, so any runAfterGridDrawnOnMapView call made after this waits
     * for the next draw.
     */
    private fun hideGridOverlay() {
        RMMapboxManager.runOnMapBoxMap {
            gridDrawnOnMapView = null
            val mapviewMap = RMMapboxManager.mapviewMap
            gridSelectedCells.clear()
            for (polygon in gridSelectedCellPolygons.values) {
                mapviewMap!!.removePolygon(polygon)
            }
            gridSelectedCellPolygons.clear()

            for (polyline in addedCells) {
                polyline.setColor(Color.BLACK)
                mapviewMap!!.removePolyline(polyline)
            }
            addedCells.clear()

            gridBoughtCells.clear()
            for (bougthCellPair in gridBoughtCellPolygons) {
                mapviewMap!!.removePolygon(bougthCellPair.second)
            }
            gridBoughtCellPolygons.clear()

            gridBlockedCells.clear()
            for (blockCellPair in gridBlockedCellPolygons) {
                mapviewMap!!.removePolygon(blockCellPair.second)
            }
            gridBlockedCellPolygons.clear()

            gridPartiallyBlockedCells.clear()
            for (partiallyBlockedCellPair in gridPartiallyBlockedCellPolygons) {
                mapviewMap!!.removePolygon(partiallyBlockedCellPair.second)
            }
            gridPartiallyBlockedCellPolygons.clear()

            gridSelectedPartiallyBlockedCells.clear()
            for (polygon in gridSelectedPartiallyBlockedCellPolygons.values) {
                mapviewMap!!.removePolygon(polygon)
            }
            gridSelectedPartiallyBlockedCellPolygons.clear()
        }
    }

    /**
     * Makes the cell an axis-aligned rectangle by changing the passed corners in place: the bottom
     * edge takes leftBottom's latitude, the top edge takes leftTop's latitude and the left edge
     * takes leftBottom's longitude. Callers rely on these changes when they chain the next cell
     * and row from rightBottom and leftTop.
     */
    private fun createAndPutCellOptionsInMap(currentOrigin: LatLng,
                                             leftBottom: LatLng,
                                             rightBottom: LatLng,
                                             leftTop: LatLng,
                                             rightTop: LatLng) {

        // These values are valid for both distance and tile based grids
        // always copy latitude of the left points to the right points
        rightBottom.setLatitude(leftBottom.getLatitude())
        rightTop.setLatitude(leftTop.getLatitude())
        // always copy longitude of the bottom point to the top point
        leftTop.setLongitude(leftBottom.getLongitude())

        var cellOptions: PolylineOptions
        var cellPolyline: Polyline

        // The row is found by the exact latitude of the row origin, so all cells built for one row
        // land in the same inner map.
        var mapAtLatOrNew = latValuesToLonMap!![currentOrigin.getLatitude()]
        if (mapAtLatOrNew === null) {
            mapAtLatOrNew = TreeMap()
        }

        // Point order matters elsewhere: 0 left bottom, 1 right bottom, 2 right top, 3 left top, 4
        // left bottom again. Side i runs from point i to point i+1, so sides 0, 1, 2 and 3 are
        // bottom, right, top and left, matching fillCasesList and the corner indices used in
        // createGridBoundingBox and performCellSelections.
        cellOptions = PolylineOptions()
                .add(leftBottom)
                .add(rightBottom)
                .add(rightTop)
                .add(leftTop)
                .add(leftBottom)
                .color(Color.BLACK)
                .width(gridLineWidth)
        cellPolyline = cellOptions.getPolyline()
        // The column key is the cell's left bottom longitude; a second cell with the same key in a
        // row would replace the first.
        mapAtLatOrNew.put(leftBottom.getLongitude(), Pair(cellOptions, cellPolyline))
        latValuesToLonMap!!.put(currentOrigin.getLatitude(), mapAtLatOrNew)
    }

    private fun showGrid() {
        // Both builders work asynchronously on the background thread, so the grid is not drawn yet
        // when this returns.
        isGridShowing = true

        if (GRID_TYPE == TILES_GRID_TYPE.DISTANCE_BASED_GRID) {
            showDistanceGridOverlay()
        } else if (GRID_TYPE == TILES_GRID_TYPE.TILE_BASED_GRID) {
            showTilesGridOverlay()
        }

        setListenersOnGrid()
    }

    /**
     * Selects or deselects the cell containing selectionPoint once the grid is drawn. The cell is
     * found as the last row with a latitude key at or below the point, then the last cell in that
     * row with a longitude key at or below it. Unlike getGridCellAtPoint, the cell's bounds are
     * not checked against the point. In selection mode a cell is highlighted only if it is not
     * already selected, blocked or bought; in deselection mode only a selected cell is changed.
     */
    private fun performCellSelection(selectionPoint: LatLng, selectionMode: Boolean) {
        runAfterGridDrawnOnMapView(Runnable {
            // Partially blocked cells are highlighted in magenta, all other cells in blue, both at
            // quarter opacity.
            fun createSelectionPolygon(cellPair: Pair<PolylineOptions, Polyline>): Polygon {
                val mapviewMap = RMMapboxManager.mapviewMap
                val selectedCellPolygonOptions = PolygonOptions()
                        .alpha(0.25f)
                        .addAll(cellPair.second.getPoints())
                if (isPartiallyBlocked(cellPair)) {
                    selectedCellPolygonOptions.fillColor(Color.MAGENTA)
                } else {
                    selectedCellPolygonOptions.fillColor(Color.BLUE)
                }
                return mapviewMap!!.addPolygon(selectedCellPolygonOptions)
            }

            val mapviewMap = RMMapboxManager.mapviewMap

            if (mapviewMap != null) {

                val bottomLeftLatitude = latValuesToLonMap!!.floorKey(selectionPoint.getLatitude())
                if (bottomLeftLatitude != null) {
                    val mapOfLongitudesAtLatitude = latValuesToLonMap!![bottomLeftLatitude]
                    var bottomLeftLongitude: Double? = null
                    if (mapOfLongitudesAtLatitude != null) {
                        bottomLeftLongitude = mapOfLongitudesAtLatitude.floorKey(selectionPoint.getLongitude())
                    }
                    if (bottomLeftLongitude != null) {
                        val foundCellPair = mapOfLongitudesAtLatitude!![bottomLeftLongitude]

                        if (foundCellPair != null) {

                            if (selectionMode && !isCellSelected(foundCellPair) && !isBlocked(foundCellPair) && !isBought(
                                            foundCellPair)) {
                                // Previous cell is not selected when selection mode then select
                                val selectedGridCellPolygon = createSelectionPolygon(foundCellPair)

                                // The highlight is filed by the cell's partial-block state so that
                                // deselection, which checks the same state, finds it again.
                                if (isPartiallyBlocked(foundCellPair)) {
                                    gridSelectedPartiallyBlockedCells.add(foundCellPair)
                                    gridSelectedPartiallyBlockedCellPolygons.put(foundCellPair, selectedGridCellPolygon)
                                } else {
                                    gridSelectedCells.add(foundCellPair)
                                    gridSelectedCellPolygons.put(foundCellPair, selectedGridCellPolygon)
                                }
                            } else if (!selectionMode && isCellSelected(foundCellPair)) {

                                // Previous cell is selected and we are in deselection mode, so deselect
                                if (isPartiallyBlocked(foundCellPair)) {
                                    val polygonPreviousSelectedTemp = gridSelectedPartiallyBlockedCellPolygons[foundCellPair]
                                    if (polygonPreviousSelectedTemp != null) {
                                        mapviewMap.removePolygon(polygonPreviousSelectedTemp)
                                        gridSelectedPartiallyBlockedCellPolygons.remove(foundCellPair)
                                    }
                                    gridSelectedPartiallyBlockedCells.remove(foundCellPair)
                                } else {
                                    val polygonPreviousSelectedTemp = gridSelectedCellPolygons[foundCellPair]
                                    if (polygonPreviousSelectedTemp != null) {
                                        mapviewMap.removePolygon(polygonPreviousSelectedTemp)
                                        gridSelectedCellPolygons.remove(foundCellPair)
                                    }
                                    gridSelectedCells.remove(foundCellPair)
                                }
                            }
                        }

                        // Set after every lookup that finds a longitude key, even when nothing
                        // changed; performCellSelections reads it as the cell to step away from.
                        previouslySelectedCell = foundCellPair

                    }
                }
            }
        })
    }

    /**
     * The cell pair is matched by equality against the bought list; an empty list returns false at
     * once.
     */
    fun isBought(cellPair: Pair<PolylineOptions, Polyline>): Boolean {
        return if (gridBoughtCells.isEmpty()) {
            // Avoid useless search when empty
            false
        } else gridBoughtCells.contains(cellPair)
    }

    fun isBlocked(cellPair: Pair<PolylineOptions, Polyline>): Boolean {
        return if (gridBlockedCells.isEmpty()) {
            // Avoid useless search when empty
            false
        } else gridBlockedCells.contains(cellPair)
    }

    fun isPartiallyBlocked(cellPair: Pair<PolylineOptions, Polyline>): Boolean {
        return if (gridPartiallyBlockedCells.isEmpty()) {
            // Avoid useless search when empty
            false
        } else gridPartiallyBlockedCells.contains(cellPair)
    }

    /**
     * Checks both selection lists, since a partially blocked selection is stored apart from plain
     * selections.
     */
    fun isCellSelected(cellPair: Pair<PolylineOptions, Polyline>): Boolean {
        return gridSelectedCells.contains(cellPair) || gridSelectedPartiallyBlockedCells.contains(cellPair)
    }

    /**
     * First rejects points outside the whole grid's bounding box, then confirms that a stored cell
     * actually contains the point. The cells must already exist, because building the box reads
     * the first and last keys of latValuesToLonMap, and TreeMap throws NoSuchElementException when
     * empty.
     */
    fun isInGrid(touchPoint: LatLng): Boolean {
        if (gridBoundingBox == null) {
            createGridBoundingBox()
        }

        return if (gridBoundingBox!!.contains(touchPoint)) {
            gridCellExistsAtPoint(touchPoint)
        } else {
            false
        }
    }

    /**
     * Takes the grid's corners from its outermost cells: the top row is the highest latitude key
     * and the bottom row the lowest, and each row's first and last keys give the leftmost and
     * rightmost cells. Corner indices follow the point order in createAndPutCellOptionsInMap: 3
     * left top, 0 left bottom, 2 right top, 1 right bottom.
     */
    private fun createGridBoundingBox() {
        // Corner points of the grid taken from the outermost cells
        if (gridLeftTop == null) {
            val topLeftEntry = latValuesToLonMap!!.lastKey()
            val rowTopMap = latValuesToLonMap!![topLeftEntry]
            val leftColumnTopPair: Pair<PolylineOptions, Polyline>?
            if (rowTopMap != null) {
                leftColumnTopPair = rowTopMap[rowTopMap.firstKey()]
            } else {
                leftColumnTopPair = null
            }

            gridLeftTop = if (leftColumnTopPair != null && leftColumnTopPair.first != null && leftColumnTopPair.first!!.getPoints() != null) {
                leftColumnTopPair.first!!.getPoints().get(3)
            } else {
                null
            }
        }

        if (gridLeftBottom == null) {
            val bottomLeftEntry = latValuesToLonMap!!.firstKey()
            val rowBottomMap = latValuesToLonMap!![bottomLeftEntry]
            val leftColumnBottomPair: Pair<PolylineOptions, Polyline>?
            if (rowBottomMap != null) {
                leftColumnBottomPair = rowBottomMap[rowBottomMap.firstKey()]
            } else {
                leftColumnBottomPair = null
            }
            gridLeftBottom = if (leftColumnBottomPair != null && leftColumnBottomPair.first != null && leftColumnBottomPair.first!!.getPoints() != null) {
                leftColumnBottomPair.first!!.getPoints().get(0)
            } else {
                null
            }
        }

        if (gridRightTop == null) {
            val topRightEntry = latValuesToLonMap!!.lastKey()
            val rowTopMap = latValuesToLonMap!![topRightEntry]
            val rightColumnTopPair: Pair<PolylineOptions, Polyline>?
            if (rowTopMap != null) {
                rightColumnTopPair = rowTopMap[rowTopMap.lastKey()]
            } else {
                rightColumnTopPair = null
            }
            gridRightTop = if (rightColumnTopPair != null && rightColumnTopPair.first != null && rightColumnTopPair.first!!.getPoints() != null) {
                rightColumnTopPair.first!!.getPoints().get(2)
            } else {
                null
            }
        }

        if (gridRightBottom == null) {
            val bottomRightEntry = latValuesToLonMap!!.firstKey()
            val rowBottomMap = latValuesToLonMap!![bottomRightEntry]
            val rightColumnBottomPair: Pair<PolylineOptions, Polyline>?
            if (rowBottomMap != null) {
                rightColumnBottomPair = rowBottomMap[rowBottomMap.lastKey()]
            } else {
                rightColumnBottomPair = null
            }
            gridRightBottom = if (rightColumnBottomPair != null && rightColumnBottomPair.first != null && rightColumnBottomPair.first!!.getPoints() != null) {
                rightColumnBottomPair.first!!.getPoints().get(1)
            } else {
                null
            }
        }

        // Create the desired bounding box for the grid area
        if (gridBoundingBox == null) {
            val gridBoundingBoxBuilder = LatLngBounds.Builder()
            gridBoundingBoxBuilder.include(gridLeftBottom!!)
            gridBoundingBoxBuilder.include(gridRightBottom!!)
            gridBoundingBoxBuilder.include(gridRightTop!!)
            gridBoundingBoxBuilder.include(gridLeftTop!!)
            gridBoundingBoxBuilder.include(gridLeftBottom!!)
            gridBoundingBox = gridBoundingBoxBuilder.build()
        }
    }

    /**
     * Processes one touch segment on the background thread, from the oldest buffered point to the
     * next. Each run with at least two points removes exactly the oldest one, so n buffered points
     * need n-1 runs. Segments with neither end in the grid are dropped without any selection.
     */
    private fun performMove() {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
            if (touchPointsList.size >= 2) {
                // Erase the old first element each time it is processed
                val previousPointTemp = touchPointsList[0]
                val currentPointTemp = touchPointsList[1]

                if (isInGrid(previousPointTemp) || isInGrid(currentPointTemp)) {
                    // Equal points form a zero-length segment that cannot cross any cell side, so
                    // the point is just dropped.
                    if (previousPointTemp == currentPointTemp) {

                        touchPointsList.remove(previousPointTemp)
                        return@Runnable

                    } else if (!isInGrid(previousPointTemp) && isInGrid(currentPointTemp)) {
                        // When only the newer point lies in the grid, the ends are swapped so the
                        // walk starts inside the grid.
                        performCellSelections(currentPointTemp, previousPointTemp)
                    } else {
                        performCellSelections(previousPointTemp, currentPointTemp)
                    }
                }

                touchPointsList.remove(previousPointTemp)
            }
        })
    }

    // Moves from the previously selected cell to the neighbouring cell through which the touch line leaves it
    private fun performCellSelections(previousPointTemp: LatLng, currentPointTemp: LatLng) {
        // Each pass finds the side of previouslySelectedCell that the touch segment crosses first
        // and selects the neighbour across that side. The -1 branch may restart once from just
        // inside the last selected cell; each other branch either selects one neighbour and leaves
        // the loop or logs that no neighbour exists. previouslySelectedCell must be set before the
        // side lookup runs.
        var truncatedCaseHandled = false
        var exitRequested = false

        var startingPoint = previousPointTemp

        // With no anchor yet, the start point's own cell is selected first so the walk has a cell
        // to leave.
        if (previouslySelectedCell == null && isInGrid(previousPointTemp)) {
            // Special case for start point
            performCellSelection(previousPointTemp, selectionStartedInGrid)
        }
        var caseIndex: Int
        loop@ do {
            caseIndex = getCaseAndIntersectionPointPair(fillCasesList(startingPoint, currentPointTemp),
                    startingPoint,
                    currentPointTemp).first
            var exitLoop = true
            when (caseIndex) {
                -1 -> {
                    // In truncated case restart once from just inside the last selected cell
                    if (selectionStartedInGrid && !gridSelectedCells.isEmpty()) {
                        val lastEditedCell = gridSelectedCells[gridSelectedCells.size - 1]

                        if (!getCellBounds(lastEditedCell).contains(currentPointTemp) && !truncatedCaseHandled) {
                            val lastPoint = lastEditedCell.first.getPoints().get(2)
                            // Math.nextAfter toward a smaller value gives the next double below
                            // each coordinate, placing the new start a hair below and left of the
                            // right top corner, inside that cell.
                            startingPoint = LatLng(Math.nextAfter(lastPoint.getLatitude(),
                                    lastPoint.getLatitude() - 1.0), Math.nextAfter(lastPoint.getLongitude(),
                                    lastPoint.getLongitude() - 1.0))
                            // Any value other than -1 keeps the do-while condition true, so
                            // continue reruns the side lookup from the new start point.
                            caseIndex = -2
                            truncatedCaseHandled = true
                            continue@loop
                        }
                    }
                    exitLoop = exitRequested
                }
                0 -> {
                    // Bottom side: the row below is the next lower latitude key, and within it the
                    // cell whose left edge is at or left of the previous cell's center longitude;
                    // using the center still lands on the cell below if the rows' left edges
                    // differ slightly.
                    val previousLatitude = previouslySelectedCell?.first?.getPoints()?.get(0)?.getLatitude()
                    val cellBelowLatitude: Double? = latValuesToLonMap.lowerKey(previousLatitude)
                    if (cellBelowLatitude != null) {
                        val cellBelowCaseLongitudeList = latValuesToLonMap[cellBelowLatitude]
                        var startSearchLongitude = 0.0
                        val previousCell = previouslySelectedCell
                        if (previousCell != null) {
                            startSearchLongitude = getCellBounds(previousCell).getCenter().getLongitude()
                        }
                        val nextLongitude: Double? = cellBelowCaseLongitudeList?.floorKey(startSearchLongitude)

                        if (nextLongitude != null) {
                            performCellSelection(LatLng(cellBelowLatitude, nextLongitude),
                                    selectionStartedInGrid)
                            break@loop
                        }
                    }
                    Log.d(TAG, "performCellSelections: BottomCase: bottom cell not found")
                }
                1 -> {
                    // Right side: floorKey of the cell's own left longitude returns that key, so
                    // higherKey gives the next column in the same row.
                    val previousPoint = previouslySelectedCell!!.first.getPoints().get(0)
                    val previousLat = latValuesToLonMap.floorKey(previousPoint.getLatitude())
                    val previousSelectedLngs = latValuesToLonMap[previousLat]
                    val previousLngHigherThanCurrent: Double? = previousSelectedLngs?.higherKey(
                            previousSelectedLngs.floorKey(previousPoint.getLongitude()))
                    if (previousLngHigherThanCurrent != null) {
                        performCellSelection(LatLng(previousLat!!, previousLngHigherThanCurrent),
                                selectionStartedInGrid)
                        break@loop
                    }
                    Log.d(TAG, "performCellSelections: RightCase: right cell not found")
                }
                2 -> {
                    // Top side: the row above is the next higher latitude key, searched by the
                    // previous cell's center longitude as in the bottom case.
                    var topCellLatitude: Double? = null
                    val startSearchLongitude: Double?
                    val previousCell = previouslySelectedCell
                    if (previousCell != null) {
                        topCellLatitude = latValuesToLonMap.higherKey(
                                previousCell.first.getPoints().get(0).getLatitude())
                        startSearchLongitude = getCellBounds(previousCell).getCenter().getLongitude()
                    } else {
                        startSearchLongitude = null
                    }

                    if (topCellLatitude != null) {
                        val cellAboveCaseLongitudeList = latValuesToLonMap[topCellLatitude]
                        val nextLongitude: Double? = cellAboveCaseLongitudeList?.floorKey(startSearchLongitude)

                        if (nextLongitude != null) {
                            performCellSelection(LatLng(topCellLatitude, nextLongitude),
                                    selectionStartedInGrid)
                            break@loop
                        }
                    }
                    Log.d(TAG, "performCellSelections: TopCase: top cell not found")
                }
                3 -> {
                    // Left side: lowerKey of the cell's own left longitude gives the previous
                    // column in the same row.
                    val previousPoint = previouslySelectedCell!!.first.getPoints().get(0)
                    val previousLat = latValuesToLonMap.floorKey(previousPoint.getLatitude())
                    val previousSelectedLngs = latValuesToLonMap[previousLat]
                    val previousLngLowerThanCurrent: Double? = previousSelectedLngs?.lowerKey(
                            previousSelectedLngs.floorKey(previousPoint.getLongitude()))
                    if (previousLngLowerThanCurrent != null) {
                        performCellSelection(LatLng(previousLat, previousLngLowerThanCurrent),
                                selectionStartedInGrid)
                        break@loop
                    }
                    Log.d(TAG, "performCellSelections: LeftCase: left cell not found")
                    // Having no cell to the left ends the walk.
                    exitRequested = true
                    exitLoop = exitRequested
                }
                else -> exitLoop = exitRequested
            }

            if (caseIndex != -1) {
                Log.d(TAG, "Looping")
            } else {
                Log.d(TAG, touchPointsList.size.toString() + " points left ... Exiting")
            }
            if (exitLoop) {
                Log.d(TAG, "Exiting")
                break@loop
            }
            exitRequested = exitLoop
        } while (caseIndex != -1)

        // Cleared so the next segment starts by selecting its own start cell.
        previouslySelectedCell = null
    }

    // Returns the first side of the previously selected cell crossed by the touch line and the crossing point
    private fun getCaseAndIntersectionPointPair(caseList: ArrayList<Int>,
                                                startTouchLine: LatLng,
                                                endTouchLine: LatLng): Pair<Int, LatLng?> {
        // Tests the touch segment against the sides named in caseList, in that order, and returns
        // the first side it crosses together with the crossing point; -1 means no listed side was
        // crossed. previouslySelectedCell must not be null.
        val minimumDistanceForIntersection: LatLng? = null
        val previousSelectedCellPoints = previouslySelectedCell!!.first.getPoints()
        for (segmentIndex in caseList) {
            // The two ends of side segmentIndex, from point segmentIndex to point segmentIndex + 1
            // of the cell outline.
            val leftBottom = previousSelectedCellPoints.get(segmentIndex)
            val leftTop = previousSelectedCellPoints.get(segmentIndex + 1)

            val intersectionPoint = LatLng()
            val colinearOverlapPoint = LatLng()
            val intersectionStatus = MapViewUtils.segment_segment_intersection(startTouchLine,
                    endTouchLine,
                    leftBottom,
                    leftTop,
                    intersectionPoint,
                    colinearOverlapPoint)

            // A status of 0 is treated as no intersection, and the next side is tried.
            if (intersectionStatus == 0 || minimumDistanceForIntersection != null && !(startTouchLine.distanceTo(
                            intersectionPoint) < startTouchLine.distanceTo(
                            minimumDistanceForIntersection))) {
                continue
            }
            return Pair(segmentIndex, LatLng(intersectionPoint))
        }
        return Pair(-1, minimumDistanceForIntersection)
    }

    private fun hideGrid() {
        // The flag is reset before the map-thread cleanup runs.
        isGridShowing = false
        hideGridOverlay()
    }

    private fun setListenersOnGrid() {
    }

    /**
     * Shared state: one lazily created instance plus grid parameters and the cell map, which both
     * the instance and the static helpers below use.
     */
    companion object {
        val instance: RMTopoGridOverlayManager by lazy { RMTopoGridOverlayManager() }

        // isGridOverlayEnabled must be set to true before grid can be drawn on map
        var isGridOverlayEnabled = false
            private set
        var isGridShowing = false
            private set

        private val selectionEnabledInGrid = false
        /**
         * Passed as selectionMode to performCellSelection, where false means each step deselects.
         */
        private val selectionStartedInGrid = false

        /**
         * Grid size in cells: 35 columns by 17 rows, 595 cells by default.
         */
        var gridX = 35
        var gridY = 17

        /**
         * Cell size for the distance grid; at 4000 m by default the grid spans about 140 km east
         * to west and 68 km north to south.
         */
        var distanceX = 4000.0      // meters
            private set
        var distanceY = 4000.0      // meters
            private set
        /**
         * Left bottom of the first cell in the distance grid; in the tile grid the tile containing
         * it supplies the first cell.
         */
        var origin = LatLng(46.369333, 9.127637)                            // The grid starts at this point
        /**
         * Outline width in pixels, converted from 1 dp.
         */
        internal val gridLineWidth = CommonUtils.convertDpToPixel(1f)

        /**
         * Grid cell size for the tile grid; updateGridCellsForATile also compares tile zooms
         * against it.
         */
        var tilesGridZoomLevel = 11
        var gridInitialZoomLevel = 6

        // Grid cells by row latitude, then by the left bottom longitude of each cell
        internal var latValuesToLonMap: TreeMap<Double, TreeMap<Double, Pair<PolylineOptions, Polyline>>> = TreeMap()
        /**
         * Inside a companion object javaClass is the companion's own class, so log lines carry
         * that class name.
         */
        private val TAG = javaClass.name
        /**
         * Shared handler name for grid building, waiting and touch processing.
         */
        internal var BackgroundHandlerName = "BackgroundOperationsTopoMapGridOverlayManager"
        /**
         * Null while no grid is drawn and true after addGridItemsToMapView finishes;
         * hideGridOverlay puts it back to null.
         */
        var gridDrawnOnMapView: Boolean? = null

        /**
         * Runs the task on the map thread right away when the grid is drawn; otherwise a
         * background task polls the flag every 500 ms and then posts the task to the map thread.
         * An interrupt during sleep is printed and polling goes on.
         */
        fun runAfterGridDrawnOnMapView(runnable: Runnable) {
            RMMapboxManager.runOnMapBoxMap {
                if (gridDrawnOnMapView != null) {
                    runnable.run()
                } else {
                    CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
                        while (gridDrawnOnMapView == null) {
                            try {
                                Thread.sleep(500)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }

                        }
                        RMMapboxManager.runOnMapBoxMap(runnable)
                    })
                }
            }
        }

        /**
         * Two floorKey lookups give the nearest cell at or below and left of the point; its bounds
         * are then checked, because that lookup also returns the last cell for points beyond the
         * right or top edge of the grid.
         */
        private fun gridCellExistsAtPoint(touchPoint: LatLng): Boolean {
            // Find desired cell , this is why we need to have for each latitude a treemap of longitudes
            val cell_latitude = touchPoint.getLatitude()
            val cell_longitude = touchPoint.getLongitude()
            // gives closest index (at or below)
            val bottomLeftLatitude = latValuesToLonMap!!.floorKey(cell_latitude)
            if (bottomLeftLatitude != null) {
                val cellLongitudeMap = latValuesToLonMap!![bottomLeftLatitude]
                val bottomLeftLongitude = cellLongitudeMap?.floorKey(
                        cell_longitude)
                if (bottomLeftLongitude != null) {
                    var boundingBoxPointsList: List<LatLng>? = null
                    val boundingBoxCandidate = cellLongitudeMap[bottomLeftLongitude]
                    if (boundingBoxCandidate != null && boundingBoxCandidate.first != null) {
                        boundingBoxPointsList = boundingBoxCandidate.first!!.getPoints()
                    }
                    val cellBoundingBoxBuilder = LatLngBounds.Builder()
                    val gridCellBoundingBox = cellBoundingBoxBuilder.includes(boundingBoxPointsList!!).build()
                    // For example, a point just east of the last column still finds that column by
                    // floorKey but fails this check.
                    return gridCellBoundingBox.contains(touchPoint)
                }
            }
            return false
        }

        // Each cell is represented by one long and lat (i.e. its left bottom cell point) and one polyline ( containing its corner points )
        private fun getGridCellAtPoint(touchPoint: LatLng): Pair<PolylineOptions, Polyline>? {
            // Find desired cell , this is why we need to have for each latitude a treemap of longitudes
            val cell_latitude = touchPoint.getLatitude()
            val cell_longitude = touchPoint.getLongitude()

            // gives closest index (at or below)
            val bottomLeftLatitude = latValuesToLonMap!!.floorKey(cell_latitude)
            // Same two-step lookup as gridCellExistsAtPoint, returning the cell pair itself, or
            // null when no cell contains the point.
            var bottomLeftLongitude: Double? = null
            if (bottomLeftLatitude != null) {
                val cellLongitudeMap = latValuesToLonMap!![bottomLeftLatitude]
                if (cellLongitudeMap != null) {
                    bottomLeftLongitude = cellLongitudeMap.floorKey(cell_longitude)
                }
                if (bottomLeftLongitude != null) {
                    val cellPolyline = cellLongitudeMap!![bottomLeftLongitude]
                    var cellOptions: PolylineOptions? = null
                    if (cellPolyline != null) {
                        cellOptions = cellPolyline.first
                    }
                    val points = cellOptions?.getPoints()
                    val cellBoundingBoxBuilder = LatLngBounds.Builder()
                    val gridCellBoundingBox = cellBoundingBoxBuilder.includes(points!!).build()
                    // The bounds check keeps points beyond the outer cells from resolving to them.
                    return if (gridCellBoundingBox.contains(touchPoint)) {
                        cellPolyline
                    } else {
                        null
                    }
                }
            }

            return null
        }

        /**
         * Bounds of the cell's corner points, read from the Polyline half of the pair.
         */
        fun getCellBounds(cell: Pair<PolylineOptions, Polyline>): LatLngBounds {
            val cellOptionsPolyline = cell.second
            val selectedGridCellBounds = cellOptionsPolyline.getPoints()
            val cellBoundingBoxBuilder = LatLngBounds.Builder()
            cellBoundingBoxBuilder.includes(selectedGridCellBounds)
            return cellBoundingBoxBuilder.build()
        }

        // Cell sides the touch line can leave through: 0 bottom, 1 right, 2 top, 3 left
        private fun fillCasesList(startTouchLine: LatLng?, endTouchLine: LatLng?): ArrayList<Int> {
            // Picks the sides the touch line could leave through from its direction alone: a move
            // north-east gives 1 then 2, a move south-west gives 0 then 3, a pure move east gives
            // only 1. Equal points or a null end give an empty list, which
            // getCaseAndIntersectionPointPair answers with -1.
            val casesList = ArrayList<Int>()
            if (startTouchLine != null && endTouchLine != null) {
                if (startTouchLine.getLatitude() == endTouchLine.getLatitude()) {
                    /* now compare longitude */
                    if (startTouchLine.getLongitude() < endTouchLine.getLongitude()) {
                        casesList.add(1)
                    } else if (startTouchLine.getLongitude() > endTouchLine.getLongitude()) {
                        casesList.add(3)
                    }
                } else {
                    if (startTouchLine.getLatitude() < endTouchLine.getLatitude()) {
                        /* Note there can be combinations*/
                        if (startTouchLine.getLongitude() == endTouchLine.getLongitude()) {
                            casesList.add(2)
                        } else {
                            if (startTouchLine.getLongitude() < endTouchLine.getLongitude()) {
                                casesList.add(1)
                                casesList.add(2)
                            } else {
                                casesList.add(2)
                                casesList.add(3)
                            }
                        }
                    } else {
                        if (startTouchLine.getLongitude() == endTouchLine.getLongitude()) {
                            casesList.add(0)
                        } else {
                            if (startTouchLine.getLongitude() < endTouchLine.getLongitude()) {
                                casesList.add(0)
                                casesList.add(1)
                            } else {
                                casesList.add(0)
                                casesList.add(3)
                            }
                        }
                    }
                }
            }
            return casesList
        }
    }
}
