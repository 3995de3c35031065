// Stand-in for the old AdMob SDK 6's AdMobAdapterExtras; not the real library. A map of the extras
// added, passed on with an AdRequest.
package com.google.ads.mediation.admob;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdMobAdapterExtras {
    private final Map<String, Object> extras = new LinkedHashMap<>();

    public AdMobAdapterExtras addExtra(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return extras.toString();
    }
}
