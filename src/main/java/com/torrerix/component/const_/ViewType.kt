/*
 * Lists six view kinds, each paired with its lowercase type string.
 */
package com.torrerix.component.const_

enum class ViewType(val type: String) {
    ROW("row"),
    COLUMN("column"),
    TEXT("text"),
    IMAGE("image"),
    BUTTON("button"),
    SCROLL("scroll")
}
