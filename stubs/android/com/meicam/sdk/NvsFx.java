// Plain stand-in for the native video engine's NvsFx: keeps data, renders nothing.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * An effect's parameters kept by name, so reads give back what was set. Unset floats read 0,
 * unset colours read transparent black and unset menus read null.
 */
public class NvsFx {
    private final Map<String, Double> floatValues = new HashMap<>();
    private final Map<String, Boolean> booleanValues = new HashMap<>();
    private final Map<String, NvsColor> colorValues = new HashMap<>();
    private final Map<String, String> menuValues = new HashMap<>();
    private final Map<String, Object> attachments = new HashMap<>();
    private boolean regional;
    private boolean ignoreBackground;
    private boolean inverseRegion;
    private float regionalFeatherWidth;
    private NvsMaskRegionInfo regionInfo;

    NvsFx() {
    }

    public void setFloatVal(String name, double value) {
        floatValues.put(name, value);
    }

    public double getFloatVal(String name) {
        Double value = floatValues.get(name);
        return value == null ? 0.0 : value;
    }

    public void setBooleanVal(String name, boolean value) {
        booleanValues.put(name, value);
    }

    public void setColorVal(String name, NvsColor value) {
        colorValues.put(name, value == null ? null : new NvsColor(value.r, value.g, value.b, value.a));
    }

    public NvsColor getColorVal(String name) {
        NvsColor value = colorValues.get(name);
        return value == null ? new NvsColor(0f, 0f, 0f, 0f) : new NvsColor(value.r, value.g, value.b, value.a);
    }

    public void setMenuVal(String name, String value) {
        menuValues.put(name, value);
    }

    public String getMenuVal(String name) {
        return menuValues.get(name);
    }

    public void setAttachment(String key, Object value) {
        attachments.put(key, value);
    }

    public void setRegional(boolean regional) {
        this.regional = regional;
    }

    public void setIgnoreBackground(boolean ignoreBackground) {
        this.ignoreBackground = ignoreBackground;
    }

    public void setInverseRegion(boolean inverseRegion) {
        this.inverseRegion = inverseRegion;
    }

    public void setRegionalFeatherWidth(float width) {
        this.regionalFeatherWidth = width;
    }

    public void setRegionInfo(NvsMaskRegionInfo regionInfo) {
        this.regionInfo = regionInfo;
    }
}
