/*
 * Builds an Android view tree at runtime from a JSON description. The public entry point picks one
 * view type per JSON object and passes its argument object to a builder for that type. Rows,
 * columns and scroll containers call back into that entry point for each child, so the nesting
 * depth follows the JSON. Every builder reads its string arguments with optString and converts
 * sizes, gravity and margins through the shared transfer helpers. Each builder attaches
 * LinearLayout.LayoutParams, so the views expect a LinearLayout parent, and Glide loads of images
 * and bitmap backgrounds finish after the view has been returned.
 */
package com.torrerix.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.torrerix.component.const_.ArgsValue
import com.torrerix.component.const_.ViewArgs
import com.torrerix.component.const_.ViewType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import org.json.JSONObject

import unnamed.r8d

object JsonInflateUtil {

    /**
     * The string is parsed first, so malformed JSON throws JSONException from the JSONObject
     * constructor before any view is built.
     */
    fun inflate(jsonStr: String, context: Context): View? {
        return inflate(JSONObject(jsonStr), context)
    }

    // Builds the view for the first key that names a known view type and holds an object.
    fun inflate(json: JSONObject, context: Context): View? {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Keys whose value is not a JSON object are skipped, as are object keys that match no
            // view type, so unknown entries never stop the search.
            val itemJson = json.optJSONObject(key) ?: continue
            when (key) {
                ViewType.ROW.type -> {
                    // Rows and columns differ only in orientation, which is set before
                    // inflateLinearLayout adds children.
                    val layout = QMUILinearLayout(context)
                    layout.orientation = LinearLayout.HORIZONTAL
                    inflateLinearLayout(layout, itemJson)
                    return layout
                }
                ViewType.COLUMN.type -> {
                    val layout = QMUILinearLayout(context)
                    layout.orientation = LinearLayout.VERTICAL
                    inflateLinearLayout(layout, itemJson)
                    return layout
                }
                ViewType.TEXT.type -> return inflateTextView(itemJson, context)
                ViewType.IMAGE.type -> return inflateImageView(itemJson, context)
                ViewType.BUTTON.type -> return inflateButton(itemJson, context)
                ViewType.SCROLL.type -> return inflateScroll(itemJson, context)
            }
        }
        // Null means no key qualified; inflateLinearLayout drops such children instead of adding
        // them.
        return null
    }

    /**
     * Configures a layout that its caller has already created, then recursively inflates its child
     * array.
     */
    private fun inflateLinearLayout(linearLayout: QMUILinearLayout, json: JSONObject) {
        val widthArg = json.optString(ViewArgs.WIDTH.arg)
        val heightArg = json.optString(ViewArgs.HEIGHT.arg)
        val backgroundArg = json.optString(ViewArgs.BACKGROUND.arg)
        val radiusArg = json.optString(ViewArgs.RADIUS.arg)
        val layoutGravityArg = json.optString(ViewArgs.LAYOUT_GRAVITY.arg)
        val gravityArg = json.optString(ViewArgs.GRAVITY.arg)

        val width = transferLayoutSize(widthArg)
        val height = transferLayoutSize(heightArg)
        // The root also gets LinearLayout.LayoutParams, so its layout gravity and margins only
        // take effect inside a LinearLayout parent.
        val linearLayoutParams = LinearLayout.LayoutParams(width, height)
        if (layoutGravityArg.isNotBlank()) {
            linearLayoutParams.gravity = transferGravity(layoutGravityArg)
        }
        inflateMargin(linearLayoutParams, json)
        linearLayout.layoutParams = linearLayoutParams
        if (gravityArg.isNotBlank()) {
            linearLayout.gravity = transferGravity(gravityArg)
        }
        // A radius matching no suffix in transferSize becomes 0.
        linearLayout.radius = transferSize(radiusArg)
        inflateBackground(linearLayout, backgroundArg)
        // Each element of the child array is inflated as a full view description. Non-object
        // elements and elements that inflate to null are skipped, and the rest are added in array
        // order.
        val children = json.optJSONArray(r8d.huren(""))
        if (children != null) {
            for (i in 0 until children.length()) {
                val child = children.optJSONObject(i) ?: continue
                inflate(child, linearLayout.context)?.let { linearLayout.addView(it) }
            }
        }
    }

    private fun inflateTextView(json: JSONObject, context: Context): TextView {
        val widthArg = json.optString(ViewArgs.WIDTH.arg)
        val heightArg = json.optString(ViewArgs.HEIGHT.arg)
        val layoutGravityArg = json.optString(ViewArgs.LAYOUT_GRAVITY.arg)
        val backgroundArg = json.optString(ViewArgs.BACKGROUND.arg)
        val textSizeArg = json.optString(ViewArgs.TEXTSIZE.arg)
        val textColorArg = json.optString(ViewArgs.TEXTCOLOR.arg)

        val textView = TextView(context)
        val width = transferLayoutSize(widthArg)
        val height = transferLayoutSize(heightArg)
        val linearLayoutParams = LinearLayout.LayoutParams(width, height)
        if (layoutGravityArg.isNotBlank()) {
            linearLayoutParams.gravity = transferGravity(layoutGravityArg)
        }
        inflateMargin(linearLayoutParams, json)
        textView.layoutParams = linearLayoutParams
        inflateBackground(textView, backgroundArg)
        // Text is always centered inside the view; only layout gravity is read from the arguments,
        // never the gravity argument.
        textView.gravity = Gravity.CENTER
        textView.textSize = transferTextSize(textSizeArg, context).toFloat()
        // A blank color keeps the default text color, and a non-blank one that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (textColorArg.isNotBlank()) {
            textView.setTextColor(Color.parseColor(textColorArg))
        }
        return textView
    }

    private fun inflateImageView(json: JSONObject, context: Context): ImageView {
        val widthArg = json.optString(ViewArgs.WIDTH.arg)
        val heightArg = json.optString(ViewArgs.HEIGHT.arg)
        val layoutGravityArg = json.optString(ViewArgs.LAYOUT_GRAVITY.arg)
        val srcArg = json.optString(ViewArgs.SRC.arg)

        val imageView = ImageView(context)
        val width = transferLayoutSize(widthArg)
        val height = transferLayoutSize(heightArg)
        val layoutParams = LinearLayout.LayoutParams(width, height)
        if (layoutGravityArg.isNotBlank()) {
            layoutParams.gravity = transferGravity(layoutGravityArg)
        }
        inflateMargin(layoutParams, json)
        imageView.layoutParams = layoutParams
        // CENTER_INSIDE scales the image down to fit without cropping and never enlarges it.
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Glide loads the source asynchronously, so the image appears after this method has
        // returned.
        Glide.with(context).load(srcArg).into(imageView)
        return imageView
    }

    private fun inflateButton(json: JSONObject, context: Context): Button {
        val widthArg = json.optString(ViewArgs.WIDTH.arg)
        val heightArg = json.optString(ViewArgs.HEIGHT.arg)
        val layoutGravityArg = json.optString(ViewArgs.LAYOUT_GRAVITY.arg)
        val backgroundArg = json.optString(ViewArgs.BACKGROUND.arg)
        val textSizeArg = json.optString(ViewArgs.TEXTSIZE.arg)
        val textColorArg = json.optString(ViewArgs.TEXTCOLOR.arg)

        val button = Button(context)
        val width = transferLayoutSize(widthArg)
        val height = transferLayoutSize(heightArg)
        val linearLayoutParams = LinearLayout.LayoutParams(width, height)
        if (layoutGravityArg.isNotBlank()) {
            linearLayoutParams.gravity = transferGravity(layoutGravityArg)
        }
        inflateMargin(linearLayoutParams, json)
        button.layoutParams = linearLayoutParams
        // When a background prefix matches, the new background replaces the button's default
        // background drawable.
        inflateBackground(button, backgroundArg)
        button.gravity = Gravity.CENTER
        button.textSize = transferTextSize(textSizeArg, context).toFloat()
        if (textColorArg.isNotBlank()) {
            button.setTextColor(Color.parseColor(textColorArg))
        }
        return button
    }

    /**
     * Wraps a linear layout in a NestedScrollView, which takes a single direct child.
     */
    private fun inflateScroll(json: JSONObject, context: Context): NestedScrollView {
        val widthArg = json.optString(ViewArgs.WIDTH.arg)
        val heightArg = json.optString(ViewArgs.HEIGHT.arg)

        val scrollView = NestedScrollView(context)
        val width = transferLayoutSize(widthArg)
        val height = transferLayoutSize(heightArg)
        // No layout gravity is read for the scroll view itself.
        val linearLayoutParams = LinearLayout.LayoutParams(width, height)
        inflateMargin(linearLayoutParams, json)
        scrollView.layoutParams = linearLayoutParams
        val container = QMUILinearLayout(context)
        // The inner container reads the same argument object, so width, height, margins,
        // background and the child array apply to it as well; no orientation is set on it here.
        inflateLinearLayout(container, json)
        scrollView.addView(container)
        return scrollView
    }

    /**
     * Branches on the string's prefix: the first matching prefix parses the string as a color, and
     * the second loads it as a bitmap. Any other value leaves the background unchanged.
     */
    private fun inflateBackground(view: View, backgroundArg: String) {
        if (backgroundArg.startsWith(r8d.huren(""))) {
            view.setBackgroundColor(Color.parseColor(backgroundArg))
        } else if (backgroundArg.startsWith(r8d.huren(""))) {
            // Glide.with(view) ties the request to the view's lifecycle, and the bitmap becomes
            // the background only when loading finishes.
            Glide.with(view).asBitmap().load(backgroundArg).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view.background = BitmapDrawable(view.resources, resource)
                }

                // Nothing happens on clear, so the last bitmap that was set stays as the
                // background.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }


    /**
     * A side whose value matches no suffix in transferSize gets a margin of 0.
     */
    private fun inflateMargin(layoutParams: LinearLayout.LayoutParams, json: JSONObject) {
        val topArg = json.optString(ViewArgs.TOP.arg)
        val bottomArg = json.optString(ViewArgs.BOTTOM.arg)
        val leftArg = json.optString(ViewArgs.LEFT.arg)
        val rightArg = json.optString(ViewArgs.RIGHT.arg)

        val left = transferSize(leftArg)
        val top = transferSize(topArg)
        val right = transferSize(rightArg)
        val bottom = transferSize(bottomArg)

        layoutParams.setMargins(left, top, right, bottom)
    }

    /**
     * Checks for the FILL value first, then for two two-character suffixes. The first suffix sends
     * the leading number through dpToPx, and the second uses it unchanged, so 24 followed by the
     * second suffix yields 24. A non-numeric prefix throws NumberFormatException, and any other
     * value gives 0.
     */
    private fun transferLayoutSize(sizeArg: String): Int = when {
        sizeArg == ArgsValue.FILL.value -> ViewGroup.LayoutParams.MATCH_PARENT
        sizeArg.endsWith(r8d.huren("")) -> QMUIDisplayHelper.dpToPx(sizeArg.substring(0, sizeArg.length - 2).toInt())
        sizeArg.endsWith(r8d.huren("")) -> sizeArg.substring(0, sizeArg.length - 2).toInt()
        else -> 0
    }

    /**
     * The combined cases are bit flags; for example, CENTER_LEFT gives CENTER_VERTICAL or LEFT.
     * Unknown values fall back to CENTER rather than failing.
     */
    private fun transferGravity(gravityArg: String): Int = when {
        gravityArg == ArgsValue.CENTER.value -> Gravity.CENTER
        gravityArg == ArgsValue.CENTER_HORIZONTAL.value -> Gravity.CENTER_HORIZONTAL
        gravityArg == ArgsValue.CENTER_VERTICAL.value -> Gravity.CENTER_VERTICAL
        gravityArg == ArgsValue.CENTER_LEFT.value -> Gravity.CENTER_VERTICAL or Gravity.LEFT
        gravityArg == ArgsValue.CENTER_RIGHT.value -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
        gravityArg == ArgsValue.CENTER_TOP.value -> Gravity.CENTER_HORIZONTAL or Gravity.TOP
        gravityArg == ArgsValue.CENTER_BOTTOM.value -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        else -> Gravity.CENTER
    }

    /**
     * Works like transferLayoutSize without the FILL case and is used for margins and radius.
     */
    private fun transferSize(sizeArg: String): Int = when {
        sizeArg.endsWith(r8d.huren("")) -> QMUIDisplayHelper.dpToPx(sizeArg.substring(0, sizeArg.length - 2).toInt())
        sizeArg.endsWith(r8d.huren("")) -> sizeArg.substring(0, sizeArg.length - 2).toInt()
        else -> 0
    }

    /**
     * Tests three suffixes in order, and the first match wins: the number is scaled with sp2px,
     * with dpToPx, or used as is. Each branch strips two characters, so 14 followed by the first
     * suffix becomes sp2px(context, 14). Unmatched values give 0.
     */
    private fun transferTextSize(sizeArg: String, context: Context): Int = when {
        sizeArg.endsWith(r8d.huren("")) -> QMUIDisplayHelper.sp2px(context, sizeArg.substring(0, sizeArg.length - 2).toInt())
        sizeArg.endsWith(r8d.huren("")) -> QMUIDisplayHelper.dpToPx(sizeArg.substring(0, sizeArg.length - 2).toInt())
        sizeArg.endsWith(r8d.huren("")) -> sizeArg.substring(0, sizeArg.length - 2).toInt()
        else -> 0
    }
}
