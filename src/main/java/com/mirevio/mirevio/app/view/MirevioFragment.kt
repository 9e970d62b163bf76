/*
 * Base fragment that injects itself on attach and keeps a lifecycle owner scoped to its view. The
 * owner is created in onViewCreated, moved through start, resume, pause and stop with the
 * fragment, then destroyed and dropped in onDestroyView. A recreated view gets a fresh owner, so
 * observers bound to an old view stop receiving updates.
 */
package com.mirevio.mirevio.app.view

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import dagger.android.support.AndroidSupportInjection

/**
 * Abstract base class for our Fragments
 */
abstract class MirevioFragment : Fragment() {

    /**
     * This is null before onViewCreated and after onDestroyView, so callers of
     * getViewLifeCycleOwner must handle null.
     */
    protected var viewLifecycleOwner: ViewLifeCycle? = null
    fun getViewLifeCycleOwner() = viewLifecycleOwner

    /**
     * The view from onCreateView; the support library's Fragment has no requireView().
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so injected fields are ready by the time
        // onCreate runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view gets a new owner; its registry starts INITIALIZED, and this ON_CREATE moves it
        // to CREATED.
        viewLifecycleOwner = ViewLifeCycle()
        viewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        // Each callback forwards its event after super, so the view owner trails the fragment. The
        // safe calls turn these into no-ops while no view exists.
        viewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        viewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        viewLifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner?.let {
            // The ON_DESTROY event is sent first and the field is cleared afterwards, so a later
            // view can never reuse a destroyed owner.
            it.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            viewLifecycleOwner = null
        }
    }

    class ViewLifeCycle : LifecycleOwner {
        private val lifecycleRegistry = LifecycleRegistry(this)

        override fun getLifecycle()= lifecycleRegistry

    }
}
