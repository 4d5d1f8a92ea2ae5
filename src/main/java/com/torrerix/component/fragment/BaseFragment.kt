/*
 * Builds a fragment's view from a view binding: onCreateView stores the result of
 * createViewBinding in binding and returns its root, and onViewInflate runs afterwards from
 * onViewCreated, once the view exists.
 */
package com.torrerix.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it any earlier throws, since it is lateinit.
     */
    protected lateinit var binding: VB

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInflate()
    }
}
