/*
 * Stand-in for AMap's web services that the served AMap SDKs call: reverse geocoding
 * (restapi.amap.com/v3/geocode/regeo) and keyword POI search (/v3/place/text) of the search SDK,
 * and the map tiles (*.is.autonavi.com/appmaptile) of the 2D map. The SDKs have no settable
 * host, but open their connections without a proxy of their own, so the JVM's default
 * ProxySelector sends plain-http requests for these hosts here. Answers come from a small
 * list of places (in Xiamen) that tests may add to.
 */
package amap;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class AmapWebService {

    /** A place: a POI with the area it lies in. Coordinates as AMap's (GCJ-02). */
    public static class Place {
        public final String id, name, type, address, province, city, cityCode, district, adCode, township;
        public final double latitude, longitude;

        public Place(String name, String type, String address, double latitude, double longitude,
                     String province, String city, String cityCode, String district, String adCode, String township) {
            this.id = "B0" + Integer.toHexString((name + latitude + longitude).hashCode());
            this.name = name;
            this.type = type;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.adCode = adCode;
            this.township = township;
        }
    }

    private static AmapWebService instance;

    /** The places it answers from. */
    public final List<Place> places = new CopyOnWriteArrayList<>();
    /** Every request served, as "METHOD /path params". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Gson gson = new Gson();
    private byte[] tile;

    private AmapWebService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        final ProxySelector others = ProxySelector.getDefault();
        final Proxy here = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost() == null ? "" : uri.getHost();
                if ("http".equals(uri.getScheme()) && (host.equals("restapi.amap.com") || host.endsWith(".is.autonavi.com"))) {
                    return Collections.singletonList(here);
                }
                return others != null ? others.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (others != null) {
                    others.connectFailed(uri, address, e);
                }
            }
        });
    }

    /** Starts the stand-in once a process (later calls give it back with its own place list again). */
    public static synchronized AmapWebService start() throws IOException {
        if (instance == null) {
            instance = new AmapWebService();
        }
        instance.requests.clear();
        instance.places.clear();
        instance.addXiamen();
        return instance;
    }

    private void addXiamen() {
        xiamen("厦门大学", "科教文化服务;学校;高等院校", "思明南路422号", 24.43740, 118.09790, "思明区", "350203", "厦港街道");
        xiamen("南普陀寺", "风景名胜;风景名胜;寺庙道观", "思明南路515号", 24.44060, 118.09650, "思明区", "350203", "厦港街道");
        xiamen("白城沙滩", "风景名胜;风景名胜;海滩", "环岛南路", 24.43290, 118.10790, "思明区", "350203", "厦港街道");
        xiamen("中山路步行街", "购物服务;特色商业街;步行街", "中山路", 24.45620, 118.08210, "思明区", "350203", "中华街道");
        xiamen("鼓浪屿", "风景名胜;风景名胜;国家级景点", "鼓浪屿", 24.44700, 118.06700, "思明区", "350203", "鼓浪屿街道");
        xiamen("厦门北站", "交通设施服务;火车站;火车站", "岩内路", 24.63670, 118.07400, "集美区", "350211", "后溪镇");
    }

    private void xiamen(String name, String type, String address, double latitude, double longitude,
                        String district, String adCode, String township) {
        places.add(new Place(name, type, address, latitude, longitude, "福建省", "厦门市", "0592", district, adCode, township));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        form(params, exchange.getRequestURI().getRawQuery());
        form(params, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        requests.add(exchange.getRequestMethod() + " " + path + " " + params);
        if (path.endsWith("/appmaptile")) {
            answer(exchange, "image/png", tile());
            return;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", "1");
        result.put("info", "OK");
        result.put("infocode", "10000");
        if (path.equals("/v3/geocode/regeo")) {
            result.put("regeocode", regeo(params));
        } else if (path.equals("/v3/place/text")) {
            search(params, result);
        }
        answer(exchange, "application/json;charset=UTF-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    /** The area of the nearest place (within 50 km) and the places within the radius, nearest first. */
    private Map<String, Object> regeo(Map<String, String> params) {
        String[] location = params.getOrDefault("location", "0,0").split(",");
        double longitude = Double.parseDouble(location[0]);
        double latitude = Double.parseDouble(location[1]);
        double radius = params.containsKey("radius") ? Double.parseDouble(params.get("radius")) : 1000;
        List<Place> near = new ArrayList<>();
        for (Place place : places) {
            if (distance(latitude, longitude, place) <= radius) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> distance(latitude, longitude, place)));
        Place area = null;
        for (Place place : places) {
            if (distance(latitude, longitude, place) <= 50000
                    && (area == null || distance(latitude, longitude, place) < distance(latitude, longitude, area))) {
                area = place;
            }
        }
        Map<String, Object> component = new LinkedHashMap<>();
        component.put("country", area == null ? "" : "中国");
        component.put("province", area == null ? "" : area.province);
        component.put("city", area == null ? "" : area.city);
        component.put("citycode", area == null ? "" : area.cityCode);
        component.put("district", area == null ? "" : area.district);
        component.put("adcode", area == null ? "" : area.adCode);
        component.put("township", area == null ? "" : area.township);
        Map<String, Object> street = new LinkedHashMap<>();
        street.put("street", area == null ? "" : area.address.replaceAll("\\d+号$", ""));
        street.put("number", area == null ? "" : area.address.replaceAll("^\\D*", ""));
        street.put("location", area == null ? "" : area.longitude + "," + area.latitude);
        street.put("direction", "");
        street.put("distance", area == null ? "" : String.valueOf((int) distance(latitude, longitude, area)));
        component.put("streetNumber", street);
        List<Map<String, Object>> pois = new ArrayList<>();
        for (Place place : near) {
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("id", place.id);
            poi.put("name", place.name);
            poi.put("type", place.type);
            poi.put("direction", "");
            poi.put("distance", String.valueOf((int) distance(latitude, longitude, place)));
            poi.put("location", place.longitude + "," + place.latitude);
            poi.put("address", place.address);
            poi.put("poiweight", "0.5");
            poi.put("businessarea", place.township);
            pois.add(poi);
        }
        Map<String, Object> regeocode = new LinkedHashMap<>();
        regeocode.put("formatted_address", area == null ? ""
                : area.province + area.city + area.district + area.township + area.address);
        regeocode.put("addressComponent", component);
        regeocode.put("pois", pois);
        regeocode.put("roads", new ArrayList<>());
        regeocode.put("roadinters", new ArrayList<>());
        regeocode.put("aois", new ArrayList<>());
        return regeocode;
    }

    /** Places whose name, address or type holds the keywords, those in the city first; a page of them. */
    private void search(Map<String, String> params, Map<String, Object> result) {
        String keywords = params.getOrDefault("keywords", "");
        String city = params.getOrDefault("city", "");
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (place.name.contains(keywords) || place.address.contains(keywords) || place.type.contains(keywords)) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt(place -> city.equals(place.cityCode) || city.equals(place.adCode)
                || place.city.startsWith(city) && !city.isEmpty() ? 0 : 1));
        int size = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 20;
        int page = params.containsKey("page") ? Math.max(Integer.parseInt(params.get("page")), 1) : 1;
        List<Map<String, Object>> pois = new ArrayList<>();
        for (Place place : found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()))) {
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("id", place.id);
            poi.put("name", place.name);
            poi.put("type", place.type);
            poi.put("address", place.address);
            poi.put("location", place.longitude + "," + place.latitude);
            poi.put("pname", place.province);
            poi.put("cityname", place.city);
            poi.put("adname", place.district);
            poi.put("citycode", place.cityCode);
            poi.put("adcode", place.adCode);
            poi.put("business_area", place.township);
            pois.add(poi);
        }
        result.put("count", String.valueOf(found.size()));
        Map<String, Object> suggestion = new LinkedHashMap<>();
        suggestion.put("keywords", new ArrayList<>());
        suggestion.put("cities", new ArrayList<>());
        result.put("suggestion", suggestion);
        result.put("pois", pois);
    }

    /** Metres between a point and a place. */
    static double distance(double latitude, double longitude, Place place) {
        double dLat = Math.toRadians(place.latitude - latitude);
        double dLng = Math.toRadians(place.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(place.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A plain light map tile. */
    private synchronized byte[] tile() throws IOException {
        if (tile == null) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = image.getGraphics();
            graphics.setColor(new java.awt.Color(0xF2EFE9));
            graphics.fillRect(0, 0, 256, 256);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            tile = out.toByteArray();
        }
        return tile;
    }

    private static void form(Map<String, String> params, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
