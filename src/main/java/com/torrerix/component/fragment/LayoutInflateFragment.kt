/*
 * Hosts a fragment whose layout comes from FragmentLayoutInflateBinding, which BaseFragment
 * obtains through createViewBinding, and can append a view built by JsonInflateUtil to that
 * binding's root.
 */
package com.torrerix.component.fragment

import android.view.LayoutInflater
import com.torrerix.component.databinding.FragmentLayoutInflateBinding
import com.torrerix.component.util.JsonInflateUtil

class LayoutInflateFragment : BaseFragment<FragmentLayoutInflateBinding>() {
    private val TAG = LayoutInflateFragment::class.java.simpleName

    override fun createViewBinding(): FragmentLayoutInflateBinding {
        // The binding is inflated without a parent view, and BaseFragment takes care of attaching
        // it.
        return FragmentLayoutInflateBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewInflate() {}

    private fun requestViewData() {
        val view = JsonInflateUtil.inflate("", requireContext())
        // Calling addView means binding.root is a view group, and this works only after
        // createViewBinding has produced the binding.
        binding.root.addView(view)
    }

}
