package com.dormevan.splice.extensions.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Binds the fragment's view with viewBinder on first read, as in `by viewBinding(XBinding::bind)`.
 * The binding is dropped when the view is destroyed, so reading it needs a created view.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): FragmentViewBindingProperty<Fragment, T> =
    FragmentViewBindingProperty { fragment -> viewBinder(fragment.requireView()) }
