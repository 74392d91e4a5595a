package de.jalmetix.fragments

import androidx.fragment.app.Fragment
import de.jalmetix.scarpedAPI.AssetLoaderAPI
import de.jalmetix.scarpedAPI.ConfigurationAPI
import de.jalmetix.scarpedAPI.DisplayInformationAPI
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.GeoProcessingAPI
import de.jalmetix.scarpedAPI.GeographyAPI
import de.jalmetix.scarpedAPI.InternationalizationAPI
import de.jalmetix.scarpedAPI.MenuStructureAPI
import de.jalmetix.scarpedAPI.NavigationAPI
import de.jalmetix.scarpedAPI.NetworkAPI
import de.jalmetix.scarpedAPI.OfflineCoverageAPI
import de.jalmetix.scarpedAPI.RoutingAPI
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ServerCommunicationAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.SplashScreenAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.utils.ScarpedApp

/**
 * Common [Fragment] implementation
 *
 * @see Fragment
 */
open class RMFragment: Fragment() {
    /**
     * Reference to [ScarpedApp]
     */
    val scarpedApp: ScarpedApp by lazy {ScarpedApp.getInstance()}

    /**
     * Reference to the AssetLoaderAPI
     */
    val assetLoaderAPI: AssetLoaderAPI by lazy {scarpedApp.scarpedApp.assetLoaderAPI}

    /**
     * Reference to the configuration API
     */
    val configurationAPI: ConfigurationAPI by lazy {scarpedApp.scarpedApp.configurationAPI}

    /**
     * Reference to the display information API
     */
    val displayInformationAPI: DisplayInformationAPI by lazy {scarpedApp.scarpedApp.displayInformationAPI}

    /**
     * Reference to the DynamicRegionsAPI
     */
    val dynamicRegionsAPI: DynamicRegionsAPI by lazy {scarpedApp.scarpedApp.dynamicRegionsAPI}

    /**
     * Reference to the GeographyAPI
     */
    val geographyAPI: GeographyAPI by lazy {scarpedApp.scarpedApp.geographyAPI}

    /**
     * Reference to the GeoProcessingAPI
     */
    val geoProcessingAPI: GeoProcessingAPI by lazy {scarpedApp.scarpedApp.geoProcessingAPI}

    /**
     * Reference to the InternationalizationAPI
     */
    val internationalizationAPI: InternationalizationAPI by lazy {scarpedApp.scarpedApp.internationalizationAPI}

    /**
     * Reference to the MenuStructureAPI
     */
    val menuStructureAPI: MenuStructureAPI by lazy {scarpedApp.scarpedApp.menuStructureAPI}

    /**
     * Reference to the NavigationAPI
     */
    val navigationAPI: NavigationAPI by lazy {scarpedApp.scarpedApp.navigationAPI}

    /**
     * Reference to the NetworkAPI
     */
    val networkAPI: NetworkAPI by lazy {scarpedApp.scarpedApp.networkAPI}

    /**
     * Reference to the OfflineCoverageAPI
     */
    val offlineCoverageAPI: OfflineCoverageAPI by lazy {scarpedApp.scarpedApp.offlineCoverageAPI}

    /**
     * Reference to the RoutingAPI
     */
    val routingAPI: RoutingAPI by lazy {scarpedApp.scarpedApp.routingAPI}

    /**
     * Reference to the ScarpedRendererAPI
     */
    val scarpedRendererAPI: ScarpedRendererAPI by lazy {scarpedApp.scarpedApp.scarpedRendererAPI}

    /**
     * Reference to the ServerCommunicationAPI
     */
    val serverCommunicationAPI: ServerCommunicationAPI by lazy {scarpedApp.scarpedApp.serverCommunicationAPI}

    /**
     * Reference to the ShapeDatabaseAPI
     */
    val shapeDatabaseAPI: ShapeDatabaseAPI by lazy {scarpedApp.scarpedApp.shapeDatabaseAPI}

    /**
     * Reference to the ShapeLayerAPI
     */
    val shapeLayerAPI: ShapeLayerAPI by lazy {scarpedApp.scarpedApp.shapeLayerAPI}

    /**
     * Reference to the SplashScreenAPI
     */
    val splashScreenAPI: SplashScreenAPI by lazy {scarpedApp.scarpedApp.splashScreenAPI}

    /**
     * Reference to the TrackManagerAPI
     */
    val trackManagerAPI: TrackManagerAPI by lazy {scarpedApp.scarpedApp.trackManagerAPI}

    /**
     * Hook for subclasses to refresh their views from current state. The default does nothing, so
     * overriding it is optional and calling super adds nothing.
     */
    open fun updateUI() {
        
    }

    /**
     * Refreshes the UI each time the fragment resumes, so state that changed while it was paused
     * is shown again.
     */
    override fun onResume() {
        // The Fragment base class must see onResume called, or it throws SuperNotCalledException;
        // calling it first lets the base class finish resuming before the subclass refreshes its
        // views.
        super.onResume()

        // Runs on every resume, including the first one and each return from another screen, so
        // updateUI should be cheap and safe to repeat. Any API property it reads is looked up on
        // first access and then kept for the life of this fragment instance.
        updateUI()
    }
}
