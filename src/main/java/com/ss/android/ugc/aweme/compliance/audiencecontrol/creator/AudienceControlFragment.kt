/*
 * Settings screen that shows one on/off switch inside a header cell, backed by the view model's
 * data LiveData. onViewCreated themes the view, builds the nav bar with a back action that
 * finishes the host activity, then wires the switch: a tap writes the new state into data, and an
 * observer of data pushes it back onto the switch. The view references are cached in titleBar and
 * header and dropped in onDestroyView, so a recreated view looks them up again. An enter event is
 * logged each time the view is created.
 */
package com.ss.android.ugc.aweme.compliance.audiencecontrol.creator

import X.AppLogEventLogger
import X.HeaderView
import X.NavActionBuilder
import X.NavActionList
import X.NavBar
import X.NavTitle
import X.PageTrack
import X.SwitchAccessory
import X.ThemeAttrResolver
import X.ViewInflater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.ies.foundation.fragment.BaseFragmentAgent
import com.tiktok.lite.go.R

@PageTrack
class AudienceControlFragment : BaseFragmentAgent() {
    /**
     * Cached lookup of the nav bar; it stays null until onViewCreated finds it, and it is reset in
     * onDestroyView.
     */
    var titleBar: NavBar? = null
    var header: HeaderView? = null

    /**
     * Built once per fragment on first access; the nullable type never sees null here, because the
     * lazy block always returns an instance.
     */
    private val viewModel: AudienceControlViewModel? by lazy {
        AudienceControlViewModel(getString(R.string.a3r))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setTheme(R.style.hd)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewInflater.inflate(inflater, R.layout.uw, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        titleBar = null
        header = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeAttrResolver.resolveColor(view.context, R.attr.rt)?.let { color ->
            view.setBackgroundColor(color)
            // This lookup only runs when the colour attribute resolves; the same lookup below
            // covers the case where it does not.
            titleBar = titleBar ?: this.view?.findViewById(R.id.title_bar)
            titleBar!!.setNavBackground(color)
        }
        titleBar = titleBar ?: this.view?.findViewById(R.id.title_bar)
        val navBar = titleBar!!
        navBar.setNavActions(NavActionList().apply {
            actions(NavActionBuilder().apply {
                useIconStyle()
                iconRes = 2131100089
                setClickListener { activity?.finish() }
            })
            title = NavTitle().apply {
                text = navBar.context.getString(R.string.a3q)
            }
        })
        navBar.forceTintDark(false)

        // Tied to viewLifecycleOwner, so the observer is removed with the view; a null value
        // counts as off. LiveData delivers values only once the view is started, after header and
        // its accessory are set below.
        viewModel?.data?.observe(viewLifecycleOwner) { updateSwitchStatus(it == true) }

        header = header ?: this.view?.findViewById(R.id.an0)
        val cell = header!!
        cell.setLayoutFlags(true, true)
        val switchAccessory = SwitchAccessory(view.context)
        // A tap stores the state the switch goes to; the observer above then shows it.
        switchAccessory.setClickListener { viewModel?.data?.value = it }
        cell.setAccessory(switchAccessory)

        // Status reflects whatever data holds right now; a null value is logged as "off".
        AppLogEventLogger.onEvent("enter_aac_settings", mapOf(
            "status" to if (viewModel?.data?.value == true) "on" else "off",
            "enter_from" to "settings"
        ))
    }

    /**
     * Does nothing when header is null or its accessory is not a SwitchAccessory.
     */
    private fun updateSwitchStatus(switchOn: Boolean) {
        // Mirror the current setting on the header's switch
        (header?.accessory as? SwitchAccessory)?.switchIfAccessory = switchOn
    }
}
