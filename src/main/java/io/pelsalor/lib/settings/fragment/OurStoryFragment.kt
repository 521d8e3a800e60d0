/*
 * Shows a screen with a brand image and a button and gives each a click listener. H inflates the
 * layout and records the binding, S reads it to attach OurStoryClickListener with 0 for the image
 * and 1 for the button, and J drops it, so S must run after H and before J.
 */
package io.pelsalor.lib.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.google.android.material.button.MaterialButton
import display.DimensionUtils
import io.pelsalor.superalarm.R
import layouts.BatteryPermissionBinding
import app.settings.listeners.OurStoryClickListener
import t2.x_2
import views.ViewLookup

class OurStoryFragment : x_2() {

	private var binding: BatteryPermissionBinding? = null

	override fun H(
		inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
	): View {
		val rootView = inflater.inflate(R.layout.fragment_our_story, viewGroup, false)
		// i tracks the ID being looked up, so the exception names whichever required view is
		// missing first.
		var i = R.id.brand_pelsalor
		val imageFilterView = ViewLookup.findChildView(i, rootView) as ImageFilterView?
		if (imageFilterView != null) {
			i = R.id.send_dm
			val materialButton = ViewLookup.findChildView(i, rootView) as MaterialButton?
			if (materialButton != null) {
				val binding = BatteryPermissionBinding(
					rootView as ScrollView,
					imageFilterView,
					materialButton,
					12
				)
				this.binding = binding
				DimensionUtils.prepareRoot(rootView)
				return binding.root as ScrollView
			}
		}
		throw NullPointerException(
			"Missing required view with ID: " +
				rootView
					.resources
					.getResourceName(i)
		)
	}

	override fun J() {
		this.G0 = true
		this.binding = null
	}

	override fun S(view: View, bundle: Bundle?) {
		// Fails fast if called before H or after J, when the binding is null.
		val binding = this@OurStoryFragment.binding!!
		(binding.first as ImageFilterView).setOnClickListener(
			OurStoryClickListener(
				this,
				0
			)
		)
		(this@OurStoryFragment.binding!!.second as MaterialButton).setOnClickListener(
			OurStoryClickListener(
				this,
				1
			)
		)
	}
}
