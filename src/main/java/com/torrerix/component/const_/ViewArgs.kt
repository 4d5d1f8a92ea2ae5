/*
 * Names the attribute keys a view element can carry, each constant holding its lowercase key, such
 * as TEXTSIZE to textsize.
 */
package com.torrerix.component.const_

enum class ViewArgs(val arg: String) {
    WIDTH("width"),
    HEIGHT("height"),
    BACKGROUND("background"),
    RADIUS("radius"),
    LAYOUT_GRAVITY("layout_gravity"),
    GRAVITY("gravity"),
    TEXTSIZE("textsize"),
    TEXTCOLOR("textcolor"),
    SRC("src"),
    TOP("top"),
    BOTTOM("bottom"),
    LEFT("left"),
    RIGHT("right")
}
