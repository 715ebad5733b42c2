// Stand-in for CityPickerView (not served here): only the members this app calls.
package com.lljjcoder.citywheel;

/** Picker settings; this app uses the defaults only. */
public class CityConfig {
    private CityConfig() {
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
