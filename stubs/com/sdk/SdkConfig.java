// Stand-in for the game SDK host's config: the host fills it from the game's config.
package com.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkConfig {
    private static final SdkConfig config = new SdkConfig();

    public final JSONObject conf = new JSONObject();
    public final Map<String, AdEntity> banners = new HashMap<>();
    public final Map<String, AdEntity> fulls = new HashMap<>();
    public final Map<String, AdEntity> videos = new HashMap<>();
    public final PaymentEntity payment = new PaymentEntity();

    public static SdkConfig config() {
        return config;
    }

    /** A section of the game's config; an empty one where the game gave none. */
    public JSONObject getConf(String name) {
        JSONObject section = conf.optJSONObject(name);
        return section != null ? section : new JSONObject();
    }

    public static class AdEntity {
        public final List<PlacementEntity> ads = new ArrayList<>();

        public static class PlacementEntity {
            public String placeId;
            public String placeType;
        }
    }

    public static class PaymentEntity {
        public final Map<String, FeeEntity> fees = new HashMap<>();

        public static class FeeEntity {
            public String productId;
            public double price;
            public String title;
        }
    }
}
