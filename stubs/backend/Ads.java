/* Stand-in for Wado's backend: advertisements (landing ad shown on the splash screen). */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Ads {

    static void register(Backend backend) {
        // GetLandingAdService: the landing ad for the city, or one for every city
        backend.route("GET", "/ad/landing", request -> {
            String city = request.param("city");
            for (Map<String, Object> ad : backend.landingAds) {
                Object adCity = ad.get("city");
                if (adCity == null || adCity.equals(city)) {
                    return ad;
                }
            }
            return null;
        });
    }

    /** Keeps a landing ad (as the backend's operators would); city null means every city. */
    public static Map<String, Object> addLandingAd(Backend backend, String city, String cover, String value) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("adId", (long) backend.landingAds.size() + 1);
        ad.put("city", city);
        ad.put("cover", cover);
        ad.put("value", value);
        backend.landingAds.add(ad);
        return ad;
    }
}
