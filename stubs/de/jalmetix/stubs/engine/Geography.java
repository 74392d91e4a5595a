package de.jalmetix.stubs.engine;

/**
 * Part of the stand-in for the native engine (libscarped-android): its geography, between geodetic coordinates
 * (degrees) and the grids the app offers: UTM (WGS84, 6° zones) and Gauss-Krüger (Bessel 1841, 3° strips, the
 * zone number leading the easting). Both are transverse Mercator projections, computed with Krüger's series to
 * third order in n (millimetres within a zone). Gauss-Krüger goes without the DHDN datum shift (no Helmert
 * transformation): latitude and longitude on the Bessel ellipsoid count as WGS84 ones, some 100-150 m off.
 */
final class Geography {
    /** Semi-major axis (m) and flattening. */
    private static final double[] WGS84 = {6378137, 1 / 298.257223563}, BESSEL = {6377397.155, 1 / 299.1528128};

    private Geography() {}

    /** n and the radius A of the rectifying sphere. */
    private static double[] series(double[] ellipsoid) {
        double n = ellipsoid[1] / (2 - ellipsoid[1]);
        return new double[] {n, ellipsoid[0] / (1 + n) * (1 + n * n / 4 + n * n * n * n / 64)};
    }

    private static double atanh(double x) {
        return 0.5 * Math.log((1 + x) / (1 - x));
    }

    /** Easting and northing of (lat, lon) with central meridian lon0, scale k0 and false easting. */
    private static double[] toGrid(double[] ellipsoid, double k0, double lon0, double falseEasting, double lat, double lon) {
        double[] s = series(ellipsoid);
        double n = s[0], e = 2 * Math.sqrt(n) / (1 + n), phi = Math.toRadians(lat), l = Math.toRadians(lon - lon0);
        double[] alpha = {n / 2 - 2 * n * n / 3 + 5 * n * n * n / 16, 13 * n * n / 48 - 3 * n * n * n / 5, 61 * n * n * n / 240};
        double t = Math.sinh(atanh(Math.sin(phi)) - e * atanh(e * Math.sin(phi)));
        double xi = Math.atan2(t, Math.cos(l)), eta = atanh(Math.sin(l) / Math.sqrt(1 + t * t)), east = eta, north = xi;
        for (int j = 1; j <= 3; j++) {
            east += alpha[j - 1] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
            north += alpha[j - 1] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
        }
        return new double[] {falseEasting + k0 * s[1] * east, k0 * s[1] * north};
    }

    /** (lat, lon) of an easting and northing with central meridian lon0, scale k0 and false easting. */
    private static double[] fromGrid(double[] ellipsoid, double k0, double lon0, double falseEasting, double easting, double northing) {
        double[] s = series(ellipsoid);
        double n = s[0], xi = northing / (k0 * s[1]), eta = (easting - falseEasting) / (k0 * s[1]), xi1 = xi, eta1 = eta;
        double[] beta = {n / 2 - 2 * n * n / 3 + 37 * n * n * n / 96, n * n / 48 + n * n * n / 15, 17 * n * n * n / 480};
        double[] delta = {2 * n - 2 * n * n / 3 - 2 * n * n * n, 7 * n * n / 3 - 8 * n * n * n / 5, 56 * n * n * n / 15};
        for (int j = 1; j <= 3; j++) {
            xi1 -= beta[j - 1] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
            eta1 -= beta[j - 1] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
        }
        double chi = Math.asin(Math.sin(xi1) / Math.cosh(eta1)), phi = chi;
        for (int j = 1; j <= 3; j++) phi += delta[j - 1] * Math.sin(2 * j * chi);
        return new double[] {Math.toDegrees(phi), lon0 + Math.toDegrees(Math.atan2(Math.sinh(eta1), Math.cos(xi1)))};
    }

    /** UTM easting, northing and zone of (lat, lon); null outside UTM's latitudes (80°S to 84°N). */
    static double[] toUTM(double lat, double lon) {
        if (!(lat >= -80 && lat <= 84 && Math.abs(lon) <= 180)) return null;
        int zone = (int) Math.floor((lon + 180) / 6) % 60 + 1;
        double[] g = toGrid(WGS84, 0.9996, zone * 6 - 183, 500000, lat, lon);
        return new double[] {g[0], lat < 0 ? g[1] + 1e7 : g[1], zone};
    }

    /** (lat, lon) of a UTM easting and northing in a zone; northern hemisphere, as the app gives no other. */
    static double[] fromUTM(double easting, double northing, long zone) {
        return zone < 1 || zone > 60 ? null : fromGrid(WGS84, 0.9996, zone * 6 - 183, 500000, easting, northing);
    }

    /** Gauss-Krüger easting (Rechtswert) and northing (Hochwert) of (lat, lon) in the strip of its longitude; null
     * west of 1.5°E, where no strip numbers it. */
    static double[] toGK(double lat, double lon) {
        long zone = Math.round(lon / 3);
        return zone < 1 || !(Math.abs(lat) <= 90 && lon <= 180) ? null : toGrid(BESSEL, 1, zone * 3, zone * 1e6 + 500000, lat, lon);
    }

    static double[] fromGK(double easting, double northing) {
        long zone = (long) Math.floor(easting / 1e6);
        return zone < 1 || zone > 60 ? null : fromGrid(BESSEL, 1, zone * 3, zone * 1e6 + 500000, easting, northing);
    }
}
