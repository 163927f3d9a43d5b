/*
 * Stand-in for the plant portal back-end, which can't be had here. A small HTTP server on a
 * loopback port that serves the portal API the app calls (its interfaces PlantRetrofitService and
 * UserRetrofitService in com.bosch.de.pt.euserapp.api.retrofit.service) from the access codes and
 * plants in stubs/server/plants.json. Every value is computed: 15-minute samples come from each
 * plant's own figures (kWp, battery, time zone), daily, monthly and yearly values are sums of those
 * samples with their mean irradiation and temperature, current values are the newest sample.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String BASE = "/webportal/portalapi";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String[] ENERGY_KEYS = {"produced energy", "consumed energy", "feedin energy",
            "received energy", "selfconsumed energy", "feedin refund", "selfconsumption refund", "earnings",
            "received energy cost", "avoided energy cost", "CO2 saving"};

    private final HttpServer server;
    private final JsonNode data;
    private final Map<String, List<Map<String, Object>>> dayCache = new ConcurrentHashMap<>();

    /** Client tokens sent with the plant list request, by access code. */
    public final Map<String, Set<String>> clientTokens = new ConcurrentHashMap<>();
    /** Notifications already handed to each client token, as "plant/id". */
    private final Map<String, Set<String>> delivered = new ConcurrentHashMap<>();
    /** While set, every request answers 503, as the portal does during maintenance. */
    public volatile boolean maintenance;
    /** When the last answer was sent, in System.currentTimeMillis(). */
    public volatile long lastAnswer;

    public StubServer(File dataFile, int port) throws IOException {
        this.data = MAPPER.readTree(dataFile);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext(BASE, this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL that the app's euserapp.apiUrl setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            if (maintenance) {
                status = 503;
                body = Map.of("error", "maintenance");
            } else {
                String[] path = exchange.getRequestURI().getPath().substring(BASE.length() + 1).split("/");
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                body = route(path, query);
                if (body == null) {
                    status = path.length > 1 && "user".equals(path[0]) ? 500 : 404;
                    body = Map.of("error", "unknown " + path[0]);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            body = Map.of("error", String.valueOf(e.getMessage()));
        }
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        lastAnswer = System.currentTimeMillis();
    }

    private Object route(String[] path, Map<String, String> query) throws IOException {
        if (path.length == 3 && "user".equals(path[0]) && "plantlist".equals(path[2])) {
            return plantList(path[1], query);
        }
        if (path.length < 3 || !"plant".equals(path[0]) || !data.get("plants").has(path[1])) {
            return null;
        }
        JsonNode plant = data.get("plants").get(path[1]);
        switch (path[2]) {
            case "overview":
                return overview(path[1], plant);
            case "image":
                return Map.of("plantimage", image(plant));
            case "status":
                return Map.of("status", plant.get("status").asText());
            case "current":
                return current(plant);
            case "notifications":
                return Map.of("notifications", notifications(path[1], plant, query.get("clientToken")));
            case "samples":
                return Map.of("sample values", samples(plant, LocalDateTime.parse(path[3]).toInstant(ZoneOffset.UTC),
                        LocalDateTime.parse(path[4]).toInstant(ZoneOffset.UTC)));
            case "daily":
                return Map.of("daily values", periods(plant, path[3], path[4], d -> d));
            case "monthly":
                return Map.of("monthly values", periods(plant, path[3], path[4], d -> d.withDayOfMonth(1)));
            case "yearly":
                return Map.of("yearly values", periods(plant, path[3], path[4], d -> d.withDayOfYear(1)));
            default:
                return null;
        }
    }

    private Object plantList(String accessCode, Map<String, String> query) {
        JsonNode tokens = data.get("users").get(accessCode);
        if (tokens == null) {
            return null;
        }
        Set<String> clients = clientTokens.computeIfAbsent(accessCode, k -> ConcurrentHashMap.newKeySet());
        if (query.containsKey("staleClientToken")) {
            clients.remove(query.get("staleClientToken"));
        }
        if (query.containsKey("clientToken")) {
            clients.add(query.get("clientToken"));
        }
        List<Object> list = new ArrayList<>();
        for (JsonNode token : tokens) {
            list.add(Map.of("plant token", token.asText(), "datalogger serial",
                    data.get("plants").get(token.asText()).get("serial").asText()));
        }
        return Map.of("plantlist", list);
    }

    private Object overview(String token, JsonNode plant) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("plant name", plant.get("name").asText());
        o.put("datalogger serial", plant.get("serial").asText());
        o.put("plant address", plant.get("address"));
        o.put("owner address", plant.get("owner"));
        o.put("owner firstname", plant.get("owner").get("firstname").asText());
        o.put("owner lastname", plant.get("owner").get("lastname").asText());
        o.put("mandator shortname", plant.get("mandator").get(0).asText());
        o.put("mandator fullname", plant.get("mandator").get(1).asText());
        o.put("kWp", plant.get("kWp").asDouble());
        o.put("has battery", plant.get("battery").asDouble() > 0);
        o.put("battery capacity", plant.get("battery").asDouble());
        o.put("plant currency symbol", plant.get("currency").asText());
        o.put("plant currency code", plant.get("currency").asText());
        o.put("inverter type", plant.get("inverters").asText());
        o.put("module type", plant.get("modules").asText());
        o.put("plant timezone", plant.get("timezone").asText());
        o.put("first sample date", firstSample(plant).toEpochMilli());
        o.put("last sample date", lastSample().toEpochMilli());
        Map<String, Object> total = sum(plant, firstSample(plant), lastSample().plus(15, ChronoUnit.MINUTES));
        for (String key : ENERGY_KEYS) {
            o.put(key, total.get(key));
        }
        o.put("selfsustaining", total.get("self sufficiency"));
        o.put("hash", token.hashCode());
        return o;
    }

    private Object current(JsonNode plant) {
        Instant newest = lastSample();
        Map<String, Object> s = samples(plant, newest, newest.plusSeconds(1)).get(0);
        double produced = (double) s.get("produced energy") * 4;
        double consumed = (double) s.get("consumed energy") * 4;
        double feedin = (double) s.get("feedin energy") * 4;
        double received = (double) s.get("received energy") * 4;
        double selfconsumed = (double) s.get("selfconsumed energy") * 4;
        double toConsumer = Math.min(produced, consumed);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("datadate", newest.toEpochMilli());
        c.put("powerDC", round(produced * 1.03));
        c.put("powerAC", round(produced));
        c.put("consumedPower", round(consumed));
        c.put("feedInPower", round(feedin));
        c.put("receivedPower", round(received));
        c.put("module percent", round(100 * produced / plant.get("kWp").asDouble()));
        c.put("moduleToConsumer", round(toConsumer));
        c.put("moduleToGrid", round(feedin));
        c.put("moduleToBattery", round(selfconsumed - toConsumer));
        c.put("batteryToConsumer", round(Math.max(0, consumed - toConsumer - received)));
        c.put("GridToConsumer", round(received));
        c.put("selfconsumption percent", round(produced > 0 ? 100 * selfconsumed / produced : 0));
        c.put("self-sufficiency percent", round(consumed > 0 ? 100 * (consumed - received) / consumed : 0));
        c.put("has battery", plant.get("battery").asDouble() > 0);
        c.put("battery percent", s.getOrDefault("soc", 0.0));
        c.put("grid ok", true);
        return c;
    }

    private List<Object> notifications(String token, JsonNode plant, String clientToken) {
        Set<String> seen = delivered.computeIfAbsent(String.valueOf(clientToken), k -> new HashSet<>());
        List<Object> list = new ArrayList<>();
        synchronized (seen) {
            for (JsonNode n : plant.get("notifications")) {
                if (seen.add(token + "/" + n.get("id").asText())) {
                    list.add(Map.of("id", n.get("id").asText(), "type", n.get("type").asText(),
                            "date", Instant.parse(n.get("date").asText()).toEpochMilli(), "parts", n.get("parts")));
                }
            }
        }
        return list;
    }

    private static String image(JsonNode plant) throws IOException {
        // a solid placeholder whose colour follows the plant's size
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x2060a0 + ((int) (plant.get("kWp").asDouble() * 7) & 0xff) * 0x10000;
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // ---- values ----

    private static Instant firstSample(JsonNode plant) {
        return LocalDate.parse(plant.get("firstSample").asText()).atStartOfDay(zone(plant)).toInstant();
    }

    /** Start of the newest complete 15-minute interval. */
    private static Instant lastSample() {
        long quarter = 15 * 60 * 1000L;
        return Instant.ofEpochMilli((System.currentTimeMillis() / quarter - 1) * quarter);
    }

    private static ZoneId zone(JsonNode plant) {
        return ZoneId.of(plant.get("timezone").asText());
    }

    /** The 15-minute samples whose start lies in [from, to), within the plant's sampled time. */
    public List<Map<String, Object>> samples(JsonNode plant, Instant from, Instant to) {
        List<Map<String, Object>> list = new ArrayList<>();
        Instant start = from.isBefore(firstSample(plant)) ? firstSample(plant) : from;
        Instant end = to.isAfter(lastSample()) ? lastSample().plusSeconds(1) : to;
        LocalDate day = start.atZone(zone(plant)).toLocalDate();
        while (!day.atStartOfDay(zone(plant)).toInstant().isAfter(end)) {
            for (Map<String, Object> s : day(plant, day)) {
                Instant t = Instant.ofEpochMilli((Long) s.get("date"));
                if (!t.isBefore(start) && t.isBefore(end)) {
                    list.add(s);
                }
            }
            day = day.plusDays(1);
        }
        return list;
    }

    /** One value per day, month or year between the two local dates, each the sum of its samples. */
    private List<Object> periods(JsonNode plant, String from, String to, Function<LocalDate, LocalDate> periodStart) {
        ZoneId zone = zone(plant);
        LocalDate last = LocalDate.parse(to);
        Map<LocalDate, Instant[]> bounds = new LinkedHashMap<>();
        for (LocalDate d = LocalDate.parse(from); !d.isAfter(last); d = d.plusDays(1)) {
            Instant dayStart = d.atStartOfDay(zone).toInstant();
            Instant[] b = bounds.computeIfAbsent(periodStart.apply(d), k -> new Instant[] {dayStart, dayStart});
            b[1] = d.plusDays(1).atStartOfDay(zone).toInstant();
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<LocalDate, Instant[]> e : bounds.entrySet()) {
            Map<String, Object> sum = sum(plant, e.getValue()[0], e.getValue()[1]);
            if ((int) sum.remove("count") > 0) {
                sum.put("date", e.getKey().atStartOfDay(zone).toInstant().toEpochMilli());
                list.add(sum);
            }
        }
        return list;
    }

    private Map<String, Object> sum(JsonNode plant, Instant from, Instant to) {
        Map<String, Object> sum = new LinkedHashMap<>();
        double socMin = 100;
        double socMax = 0;
        double irradiation = 0;
        double temperature = 0;
        int count = 0;
        for (String key : ENERGY_KEYS) {
            sum.put(key, 0.0);
        }
        for (Map<String, Object> s : samples(plant, from, to)) {
            count++;
            for (String key : ENERGY_KEYS) {
                sum.put(key, (double) sum.get(key) + (double) s.get(key));
            }
            irradiation += (double) s.get("irradiation");
            temperature += (double) s.get("temperature");
            if (s.containsKey("soc")) {
                socMin = Math.min(socMin, (double) s.get("soc"));
                socMax = Math.max(socMax, (double) s.get("soc"));
            }
        }
        for (String key : ENERGY_KEYS) {
            sum.put(key, round((double) sum.get(key)));
        }
        double produced = (double) sum.get("produced energy");
        double consumed = (double) sum.get("consumed energy");
        sum.put("self consumption ratio", round(produced > 0 ? 100 * (double) sum.get("selfconsumed energy") / produced : 0));
        sum.put("self sufficiency", round(consumed > 0 ? 100 * (consumed - (double) sum.get("received energy")) / consumed : 0));
        // means over the period's intervals, as the app turns a period's value into the energy of the whole period
        sum.put("irradiation", round(count > 0 ? irradiation / count : 0));
        sum.put("temperature", round(count > 0 ? temperature / count : 0));
        if (plant.get("battery").asDouble() > 0 && count > 0) {
            sum.put("soc-min", socMin);
            sum.put("soc-max", socMax);
        }
        sum.put("count", count);
        return sum;
    }

    /**
     * The 96 samples of one local day. Production follows the sun (season, hour and a weather
     * factor drawn from the date), consumption a household profile; a battery takes the surplus
     * and covers the deficit, starting each day at 30 %.
     */
    private List<Map<String, Object>> day(JsonNode plant, LocalDate date) {
        return dayCache.computeIfAbsent(plant.get("serial").asText() + date, k -> {
            ZoneId zone = zone(plant);
            double kWp = plant.get("kWp").asDouble();
            double capacity = plant.get("battery").asDouble();
            double tariff = plant.get("feedinTariff").asDouble();
            double price = plant.get("energyPrice").asDouble();
            double season = 0.55 + 0.45 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 172) / 365.0);
            double noise = Math.sin(date.toEpochDay() * 12.9898) * 43758.5453;
            double weather = 0.35 + 0.65 * (noise - Math.floor(noise));
            double stored = 0.3 * capacity;
            List<Map<String, Object>> day = new ArrayList<>();
            for (ZonedDateTime t = date.atStartOfDay(zone); t.toLocalDate().equals(date); t = t.plusMinutes(15)) {
                double hour = t.getHour() + t.getMinute() / 60.0 + 0.125;
                double sun = hour > 6 && hour < 20 ? Math.sin(Math.PI * (hour - 6) / 14) : 0;
                double produced = 0.25 * kWp * 0.8 * season * weather * sun;
                double consumed = 0.25 * (0.25 + 0.6 * Math.exp(-Math.pow(hour - 7.5, 2) / 2)
                        + 0.9 * Math.exp(-Math.pow(hour - 19, 2) / 3));
                double surplus = produced - consumed;
                double feedin = 0;
                double received = 0;
                if (surplus >= 0) {
                    double charge = Math.min(surplus, capacity - stored);
                    stored += charge;
                    feedin = surplus - charge;
                } else {
                    double discharge = Math.min(-surplus, stored - 0.1 * capacity);
                    discharge = Math.max(0, discharge);
                    stored -= discharge;
                    received = -surplus - discharge;
                }
                double selfconsumed = produced - feedin;
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("date", t.toInstant().toEpochMilli());
                s.put("produced energy", produced);
                s.put("consumed energy", consumed);
                s.put("feedin energy", feedin);
                s.put("received energy", received);
                s.put("selfconsumed energy", selfconsumed);
                s.put("feedin refund", feedin * tariff);
                s.put("selfconsumption refund", selfconsumed * price);
                s.put("earnings", feedin * tariff + selfconsumed * price);
                s.put("received energy cost", received * price);
                s.put("avoided energy cost", selfconsumed * price);
                s.put("CO2 saving", produced * 0.474);
                s.put("irradiation", round(1000 * season * weather * sun));
                s.put("temperature", round(4 + 14 * season + 6 * sun));
                if (capacity > 0) {
                    s.put("soc", round(100 * stored / capacity));
                }
                day.add(s);
            }
            return day;
        });
    }

    private static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
