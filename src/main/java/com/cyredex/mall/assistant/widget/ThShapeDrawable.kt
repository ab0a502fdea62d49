/*
 * Collects shape settings in mutable properties and builds a GradientDrawable from them only when
 * builderDrawable is called, so set every property first; later changes do not reach a drawable
 * already built. builderDrawable picks a multi-color gradient or a flat fill, then applies oval
 * shape, one uniform radius or four corner radii, orientation, stroke and size, each only when its
 * value is set.
 */
package com.cyredex.mall.assistant.widget

import android.graphics.drawable.GradientDrawable

class ThShapeDrawable {
    var width = 0
    var height = 0
    var radius = 0
    var strokeWidth = 0
    var strokeColor = 0

    var solidColor = 0
    var gradient: IntArray? = null

    var orientation: GradientDrawable.Orientation? = null
    var topLeftRadius = 0 //左上角 圆角半径
    var topRightRadius = 0 //右上角 圆角半径
    var bottomRightRadius = 0 //右下角 圆角半径
    var bottomLeftRadius = 0 //左下角 圆角半径
    var isOval = false //圆

    // Setter calls of the callers (setRadius(999), ...), beside the property form
    @JvmName("radius") fun setRadius(value: Int) { radius = value }
    /**
     * JvmName is required because each property already compiles to a JVM setter of this name and
     * signature; without the rename the two would clash.
     */
    @JvmName("solidColor") fun setSolidColor(value: Int) { solidColor = value }
    @JvmName("strokeColor") fun setStrokeColor(value: Int) { strokeColor = value }
    @JvmName("strokeWidth") fun setStrokeWidth(value: Int) { strokeWidth = value }
    @JvmName("topLeftRadius") fun setTopLeftRadius(value: Int) { topLeftRadius = value }
    @JvmName("topRightRadius") fun setTopRightRadius(value: Int) { topRightRadius = value }

    fun builderDrawable(): GradientDrawable {
        // A gradient needs at least two colors; null or a one-color array falls back to solidColor
        // twice, which draws a flat fill.
        val gradientDrawable: GradientDrawable = if (gradient!=null&&gradient!!.size>1) {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                gradient
            )
        } else {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(solidColor, solidColor)
            )
        }
        if (isOval) {
            gradientDrawable.shape = GradientDrawable.OVAL
        }
        if (radius > 0) {
            gradientDrawable.cornerRadius = radius.toFloat()
        } else {
            // Used only when radius is 0 or less; each corner gets an x,y pair in the order
            // top-left, top-right, bottom-right, bottom-left.
            val radiusDrawable =
                floatArrayOf(topLeftRadius.toFloat(), topLeftRadius.toFloat(), topRightRadius.toFloat(), topRightRadius.toFloat(), bottomRightRadius.toFloat(),
                    bottomRightRadius.toFloat(), bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()
                )
            gradientDrawable.cornerRadii = radiusDrawable
        }
        orientation?.let {
            gradientDrawable.orientation = it
        }
        // A strokeColor of 0 skips the stroke even when a width is set.
        if (strokeWidth > 0 && strokeColor != 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor)
        }
        if (width > 0 && height > 0) {
            gradientDrawable.setSize(width, height)
        }

        return gradientDrawable
    }
}
