// Plain stand-in for the native video engine's NvsMaskRegionInfo: keeps data, renders nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions of a mask: polygons (type 0), cubic curves (type 1) or ellipses (type 2), in
 * normalized coordinates.
 */
public class NvsMaskRegionInfo {
    private final List<RegionInfo> regions = new ArrayList<>();

    public void addRegionInfo(RegionInfo regionInfo) {
        regions.add(regionInfo);
    }

    /**
     * One region of a mask.
     */
    public static class RegionInfo {
        private final int type;
        private final List<NvsPosition2D> points = new ArrayList<>();
        private Ellipse2D ellipse2D;
        private Transform2D transform2D;

        public RegionInfo(int type) {
            this.type = type;
        }

        public void setPoints(List<NvsPosition2D> points) {
            this.points.clear();
            if (points != null) this.points.addAll(points);
        }

        public void setEllipse2D(Ellipse2D ellipse2D) {
            this.ellipse2D = ellipse2D;
        }

        public void setTransform2D(Transform2D transform2D) {
            this.transform2D = transform2D;
        }
    }

    /**
     * An ellipse by its centre, its two semi-axes and its angle.
     */
    public static class Ellipse2D {
        private final NvsPosition2D center;
        private final float a;
        private final float b;
        private final float theta;

        public Ellipse2D(NvsPosition2D center, float a, float b, float theta) {
            this.center = center;
            this.a = a;
            this.b = b;
            this.theta = theta;
        }
    }

    /**
     * A rotation about an anchor point.
     */
    public static class Transform2D {
        private NvsPosition2D anchor = new NvsPosition2D(0f, 0f);
        private float rotation;

        public void setAnchor(NvsPosition2D anchor) {
            this.anchor = anchor;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }
    }
}
