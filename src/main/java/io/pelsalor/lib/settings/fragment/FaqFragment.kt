/*
 * Loads a Markdown text asset, turns it into styled text through a chain of plugins and shows it
 * in a text view inside a scroll view, with a floating button that slides in and out. H inflates
 * the layout and stores the binding, S reads that binding, and J clears it, so S must run after H
 * and before J. S builds theme and renderer settings that each plugin may change in order, parses
 * the asset line by line, renders the parsed tree into spans, and hands the text view to the
 * plugins before and after setting the text. slideView animates a view vertically with a lazily
 * created interpolator.
 */
package io.pelsalor.lib.settings.fragment

import app.alarm.ui.ActionClickListener
import app.alarm.ui.ServiceSupplier
import app.alarm.ui.UiActionHandler
import android.os.Bundle
import org.commonmark.internal.InlineParserImpl
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import animation.SlideEndAction
import bindings.OverlayPermissionBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import display.DimensionUtils
import io.pelsalor.superalarm.R
import java.util.Collections
import listeners.FaqMarkdownPlugin
import app.settings.listeners.FaqScrollListener
import t2.x_2
import markdown.toc.TocPlugin
import views.ViewLookup

class FaqFragment : x_2() {

	var binding: OverlayPermissionBinding? = null
	/**
	 * Created on first use in slideView, where the value is cast to TimeInterpolator.
	 */
	private val interpolator = lazy(ServiceSupplier(11))

	override fun H(
		inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
	): View {
		val rootView = inflater.inflate(R.layout.fragment_faq, container, false)
		// i always holds the ID being looked up, so the exception below names the first missing
		// child, for example goto_top when document was found but the button was not.
		var i = R.id.document
		val textView = ViewLookup.findChildView(i, rootView) as MaterialTextView?
		if (textView != null) {
			i = R.id.goto_top
			val floatingActionButton =
				ViewLookup.findChildView(i, rootView) as FloatingActionButton?
			if (floatingActionButton != null) {
				i = R.id.scroll
				val nestedScrollView =
					ViewLookup.findChildView(i, rootView) as NestedScrollView?
				if (nestedScrollView != null) {
					val binding = OverlayPermissionBinding(
						rootView as ConstraintLayout,
						textView,
						floatingActionButton,
						nestedScrollView,
						9
					)
					this.binding = binding
					DimensionUtils.prepareRoot(rootView)
					return binding.root as ConstraintLayout
				}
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
		// Dropping the binding means a later call to S fails at binding!! instead of touching
		// stale views.
		this.G0 = true
		this.binding = null
	}

	override fun S(view: View, bundle: Bundle?) {
		val context = o()
		if (context != null) {
			val textColor = DimensionUtils.resolveColor(context, android.R.attr.textColorSecondary, -16777216)
			val surfaceColor = DimensionUtils.resolveColor(context, R.attr.dsColorSurface, -16777216)
			val dimension = DimensionUtils.dpToPx(context, 3.0f)

			// The TocPlugin gets its own theme, built from a separate copy of the theme builder
			// set with the surface color, a 3 dp value, false and the secondary text color.
			val tocPlugin = ii.f_2.a(context)
			tocPlugin.e = surfaceColor
			tocPlugin.d = dimension
			tocPlugin.b = false
			tocPlugin.a = textColor

			val config = ii.f_2(tocPlugin)
			val linkTextColorValue = DimensionUtils.dpToPx(context, 12.0f)
			val linkTextUnderlineValue = DimensionUtils.dpToPx(context, 12.0f)
			val tocClickCallback = UiActionHandler(this, 17)
			val dividerColor = DimensionUtils.resolveColor(context, R.attr.dsColorSurface, -16777216)
			val dividerHeight = DimensionUtils.dpToPx(context, 1.0f)

			// The plugins start in the order ii.c_2, TocPlugin, FaqMarkdownPlugin.
			val plugins = ArrayList<hi.a_2>(3)
			plugins.add(ii.c_2())
			val faqPlugin = FaqMarkdownPlugin(dividerColor, dividerHeight, this)
			plugins.add(
				TocPlugin(
					config,
					linkTextColorValue,
					linkTextUnderlineValue,
					tocClickCallback
				)
			)
			plugins.add(faqPlugin)
			if (plugins.isEmpty()) {
				throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
			}

			// Orders the plugins; plugins of type ii.c_2 are moved to the front
			val orderedPlugins = ArrayList<hi.a_2>(plugins.size)
			val pending = HashSet<hi.a_2>(3)
			for (plugin in plugins) {
				if (orderedPlugins.contains(plugin)) continue
				if (pending.contains(plugin)) {
					throw IllegalStateException("Cyclic dependency chain found: $pending")
				}
				pending.add(plugin)
				pending.remove(plugin)
				if (!orderedPlugins.contains(plugin)) {
					// Each ii.c_2 goes to index 0 while other plugins keep their relative order,
					// so [c_2, Toc, Faq] comes out unchanged. An instance already placed is
					// skipped by the contains check above.
					if (ii.c_2::class.java.isAssignableFrom(plugin.javaClass)) {
						orderedPlugins.add(0, plugin)
					} else {
						orderedPlugins.add(plugin)
					}
				}
			}

			val blockParserFactories = ArrayList<Any?>()
			val delimiterProcessors = ArrayList<Any?>()
			val postProcessors = ArrayList<Any?>()
			val enabledBlockTypes = xm.f_2.p
			val themeSettings = ii.f_2.a(context)
			val configSettings = p9.p_2()
			val visitorSettings = hf.a_2(1)
			val spanSettings = hi.d_2(0)
			// All plugins, in the order just fixed, write into the same four settings objects, so
			// a later plugin sees and can change what an earlier one set.
			for (plugin in orderedPlugins) {
				plugin.f(themeSettings)
				plugin.d(configSettings)
				plugin.g(visitorSettings)
				plugin.e(spanSettings)
			}
			// Theme and span map are fixed only after every plugin has run; the spans get a
			// read-only view of the map.
			val theme = ii.f_2(themeSettings)
			val spans = jg.c_2(Collections.unmodifiableMap(spanSettings.a))
			configSettings.a = theme
			configSettings.g = spans
			// Defaults fill only the slots no plugin set.
			if (configSettings.b == null) {
				configSettings.b = lb.x_2(14)
			}
			if (configSettings.c == null) {
				configSettings.c = lb.z(16)
			}
			if (configSettings.d == null) {
				configSettings.d = hh.a_2(15)
			}
			if (configSettings.e == null) {
				configSettings.e = lb.b0_2(14)
			}
			if (configSettings.f == null) {
				configSettings.f = lb.y_2(14)
			}
			val linkResolver = hi.c_2(configSettings)

			val blockParsers = ArrayList<Any?>()
			blockParsers.addAll(blockParserFactories)
			// Adds, for each enabled block type, the parser factory registered for it in xm.f_2.q,
			// after any plugin-supplied factories.
			for (type in enabledBlockTypes) {
				blockParsers.add(xm.f_2.q.get(type))
			}
			val rendererBuilder = eh.a_2(4)
			InlineParserImpl(u5.h_2(14, delimiterProcessors, Collections.EMPTY_MAP))
			val orderedList = Collections.unmodifiableList(orderedPlugins)

			val assetName = context.getString(R.string.st_faq_asset)
			val textView: TextView = binding!!.first as MaterialTextView
			var content = ""
			// use closes the reader even when reading fails; the asset name comes from the
			// st_faq_asset string under support/faq/.
			val inputStream = Y().assets.open("support/faq/".plus(assetName))
			inputStream.bufferedReader().use {
				content = it.readText()
			}

			val parser = xm.f_2(blockParsers, rendererBuilder, delimiterProcessors)
			val text = content

			// Feeds the parser line by line; "\r\n" counts as a single line break
			var c = 0
			var ch: Char
			while (true) {
				var nextLinePos = c
				while (true) {
					if (nextLinePos >= text.length) {
						nextLinePos = -1
						break
					}
					ch = text[nextLinePos]
					if (ch == '\n' || ch == '\r') break
					nextLinePos++
				}
				if (nextLinePos == -1) break
				parser.i(text.substring(c, nextLinePos))

				c = nextLinePos + 1
				// Example "a\r\nb": the '\r' at index 1 ends "a", c becomes 2, and since text[2]
				// is '\n' both move to 3; the next search finds no break.
				if (c < text.length && text[nextLinePos] == '\r' && text[c] == '\n') {
					nextLinePos += 2
					c = nextLinePos
				}
			}
			// Feeds the text after the last break, such as "b" above, or the whole text when it
			// has none. For "a\n", c equals the length and no empty last line is fed.
			if (text.isNotEmpty() && (c == 0 || c < text.length)) parser.i(text.substring(c))
			parser.f(parser.n)

			// Inline content is parsed only after all lines are in, with one inline parser built
			// from the parser's k and m and handed to each item in parser.o.
			val globalRegister = u5.h_2(14, parser.k, parser.m)
			val inlineParser = InlineParserImpl(globalRegister)
			parser.o.forEach {
				(it as cn.a_2).f(inlineParser)
			}
			val listItemParser = parser.l.b as an.i

			val postProcessorIterator = postProcessors.iterator()
			if (postProcessorIterator.hasNext()) {
				throw a1.a_2.d(postProcessorIterator)
			}
			// Every plugin sees the parsed root before it is rendered.
			orderedList.forEach {
				it.b(listItemParser)
			}

			val imgMtchr = hi.g_2()
			val scnWrksHndlr = gh.b_2(15)
			val renderer = OverlayPermissionBinding(
				linkResolver,
				imgMtchr,
				hi.k_2(),
				Collections.unmodifiableMap(visitorSettings.a),
				scnWrksHndlr
			)
			renderer.render(listItemParser)

			val tr = renderer.second as hi.k_2
			var sb: SpannableStringBuilder = hi.j_2(tr.a)
			tr.b.forEach {
				// Each recorded span is applied with its four fields in setSpan's order: object,
				// start, end, flags.
				sb.setSpan(it.a, it.b, it.c, it.d)
			}
			// Keeps the screen from going blank: if rendering produced no text but the asset had
			// some, the raw Markdown is shown.
			if (TextUtils.isEmpty(sb) && !TextUtils.isEmpty(content)) {
				sb = SpannableStringBuilder(content)
			}

			// Plugins get the view and text before setText and again through a afterwards; the
			// order of the two passes matters.
			orderedList.forEach {
				it.c(textView, sb)
			}
			textView.setText(sb, TextView.BufferType.SPANNABLE)
			orderedList.forEach {
				it.a(textView)
			}
		}

		// Runs even when no context was available; the button starts 300 px down, the same offset
		// slideView uses for hiding.
		binding!!.also { faqBinding ->
			(faqBinding.second as FloatingActionButton).apply {
				translationY = 300f
				setOnClickListener(
					ActionClickListener(
						faqBinding,
						23
					)
				)
			}
			(faqBinding.third as NestedScrollView).setOnScrollChangeListener(
				FaqScrollListener(
					faqBinding,
					this
				)
			)
		}
	}

	fun slideView(view: View, z: Boolean) {
		// z true makes the view visible and slides it to 0; z false slides it to 300 px. Either
		// way the move lasts 300 ms and SlideEndAction gets the view and z when it ends.
		val f = if (z) 0f else 300f
		if (z) view.visibility = 0
		view.animate().translationY(f)
			.setDuration(300L)
			.setInterpolator(interpolator.value as android.animation.TimeInterpolator)
			.withEndAction(
				SlideEndAction(
					view,
					z
				)
			)
			.start()
	}
}
