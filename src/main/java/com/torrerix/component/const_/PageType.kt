/*
 * Declares one page type, MINE, paired with the string mine.
 */
package com.torrerix.component.const_

enum class PageType(val type: String) {
    MINE("mine")
}
