/*
 * Maps each gravity option to the lowercase string held in value, such as CENTER_LEFT to
 * center_left.
 */
package com.torrerix.component.const_

enum class ArgsValue(val value: String) {
    FILL("fill"),
    CENTER("center"),
    CENTER_HORIZONTAL("center_horizontal"),
    CENTER_VERTICAL("center_vertical"),
    CENTER_LEFT("center_left"),
    CENTER_RIGHT("center_right"),
    CENTER_TOP("center_top"),
    CENTER_BOTTOM("center_bottom")
}
