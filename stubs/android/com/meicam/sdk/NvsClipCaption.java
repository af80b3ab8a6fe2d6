// Plain stand-in for the native video engine's NvsClipCaption: keeps data, renders nothing.
package com.meicam.sdk;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A caption on a clip: text, font, colours and transform as set. Its box is estimated from the
 * text (0.6 x font size per character, 1.2 x font size per line), scaled and centred on the
 * translation, in timeline coordinates with y pointing up.
 */
public class NvsClipCaption {
    private String text;
    private long inPoint;
    private long outPoint;
    private int textAlignment;
    private boolean bold;
    private String fontFilePath = "";
    private float fontSize = 72f;
    private NvsColor textColor = new NvsColor(1f, 1f, 1f, 1f);
    private NvsColor backgroundColor = new NvsColor(0f, 0f, 0f, 0f);
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotationZ;
    private final PointF translation = new PointF(0f, 0f);

    NvsClipCaption(String text, long inPoint, long outPoint) {
        this.text = text == null ? "" : text;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** Sets the out point, relative to the clip; it stays after the in point. */
    public long changeOutPoint(long newOutPoint) {
        outPoint = Math.max(inPoint + 1, newOutPoint);
        return outPoint;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getFontFilePath() {
        return fontFilePath;
    }

    public void setFontByFilePath(String fontFilePath) {
        this.fontFilePath = fontFilePath == null ? "" : fontFilePath;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public NvsColor getTextColor() {
        return copy(textColor);
    }

    public void setTextColor(NvsColor color) {
        if (color != null) textColor = copy(color);
    }

    public NvsColor getBackgroundColor() {
        return copy(backgroundColor);
    }

    public void setBackgroundColor(NvsColor color) {
        if (color != null) backgroundColor = copy(color);
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    public PointF getCaptionTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public void setCaptionTranslation(PointF translation) {
        if (translation != null) this.translation.set(translation.x, translation.y);
    }

    /**
     * The text box after scale and translation, before rotation; top is above bottom (y up).
     */
    public RectF getTextBoundingRect() {
        String[] lines = text.split("\n", -1);
        int longest = 1;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        float halfWidth = longest * fontSize * 0.6f * Math.abs(scaleX) / 2f;
        float halfHeight = lines.length * fontSize * 1.2f * Math.abs(scaleY) / 2f;
        return new RectF(translation.x - halfWidth, translation.y + halfHeight,
                translation.x + halfWidth, translation.y - halfHeight);
    }

    /**
     * Corners of the text box turned by rotationZ about its centre: top left, bottom left,
     * bottom right, top right.
     */
    public List<PointF> getBoundingRectangleVertices() {
        RectF box = getTextBoundingRect();
        float cx = box.centerX();
        float cy = box.centerY();
        double angle = Math.toRadians(rotationZ);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float[][] corners = {
                {box.left, box.top}, {box.left, box.bottom}, {box.right, box.bottom}, {box.right, box.top},
        };
        List<PointF> vertices = new ArrayList<>(4);
        for (float[] corner : corners) {
            float dx = corner[0] - cx;
            float dy = corner[1] - cy;
            vertices.add(new PointF(cx + dx * cos - dy * sin, cy + dx * sin + dy * cos));
        }
        return vertices;
    }

    private static NvsColor copy(NvsColor color) {
        return new NvsColor(color.r, color.g, color.b, color.a);
    }
}
