/*
 * A plain Fragment subclass that adds no members or behaviour of its own.
 */
package com.torrerix.component.fragment

import androidx.fragment.app.Fragment

class MineFragment : Fragment()
