/*
 * Holds the module's global settings and builds fragments from URL strings. init must run first:
 * it stores the product id, channel and flags, then configures the network SDK. getHost reads
 * isTest, so its answer depends on what init stored.
 */
package com.torrerix.component

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.torrerix.component.const_.PageType
import com.torrerix.component.fragment.MineFragment
import com.relax.game.utils.net.GameNetSdk
import unnamed.r8d

object ComponentApi {

    /**
     * These defaults apply until init runs; isTest and enableLog start as true.
     */
    var productId: String = ""
    var channel: String = ""
    var isTest: Boolean = true
    var enableLog: Boolean = true

    private fun initNet() {
        val params = GameNetSdk.ParamsBuilder().enableLog(enableLog).needRetry(true)
        GameNetSdk.init(params)
    }

    fun getHost(): String {
        return r8d.huren(if (isTest) "" else "")
    }

    fun init(productId: String, channel: String, isTest: Boolean, enableLog: Boolean) {
        this.productId = productId
        this.channel = channel
        this.isTest = isTest
        this.enableLog = enableLog
        initNet()
    }


    /**
     * The URL host picks the page. A host with the given prefix names a class built by reflection,
     * which gets one query parameter as a string argument. The MINE type maps to MineFragment, and
     * any other host yields an empty Fragment.
     */
    fun provideFragment(url: String): Fragment {
        val uri = Uri.parse(url)
        val type = uri.host ?: ""
        val queryParameter = uri.getQueryParameter(r8d.huren(""))
        return if (type.startsWith(r8d.huren(""))) {
            try {
                val className = r8d.huren("") + type
                val fragment = ReflectUtils.reflect(className).newInstance().get<Fragment>()
                val bundle = Bundle()
                bundle.putString(r8d.huren(""), queryParameter)
                fragment.arguments = bundle
                fragment
            } catch (e: Exception) {
                e.printStackTrace()
                Fragment()
            }
        } else {
            if (type == PageType.MINE.type) {
                MineFragment()
            } else
                Fragment()
        }
    }
}
