/*
 * Shows the membership upgrade screen: product cards with prices, a lifetime-offer countdown, an
 * auto-scrolling review carousel and a purchase button. The view model's status and error LiveData
 * drive what is visible, and bindProducts fills the cards and picks a default selection.
 * selectProduct then swaps the card borders, the button text, the price detail line and, through
 * updateTierBadge, the feature list layout. A purchase click passes selectedProductId to the view
 * model, and the acknowledged result comes back through purchaseListener. The binding lives from
 * onCreateView to onDestroyView, which stops the carousel, the frame loop and the countdown before
 * clearing it.
 */
package io.pelsalor.lib.premium.fragment

import app.tasks.MembershipUpgradeViewModel
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b0.applyNavbarInsets
import b0.dpToPx
import b0.dpToPxInt
import app.mission.barcode.ShakerReviewAdapter
import cb.FeatureFlags
import io.pelsalor.lib.premium.data.MembershipStatus.MembershipTier
import io.pelsalor.lib.premium.data.MembershipUpgradeData
import io.pelsalor.superalarm.R
import review.Review
import vj.MembershipViewHolder
import ui.decor.SweepGradientDrawable
import yj.MembershipCache
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class MembershipUpgradeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the many !! uses below assume they run
     * only while the view exists.
     */
    var binding: MembershipViewHolder? = null

    /**
     * Lazy, so the color is resolved on first use, when the fragment must already have a context.
     */
    private val unselectedBorderColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.pr_border_color)
    }

    /**
     * Maps each card's id to its view. The ids are the values stored in selectedProductId and
     * passed to viewModel.purchase. The map is built on first access, so binding must be set by
     * then.
     */
    private val productLayouts by lazy {
        mapOf(
            R.id.lifetime_product to binding!!.products.lifetimeProduct,
            R.id.monthly_subscription_product to binding!!.products.monthlySubscriptionProduct,
            R.id.yearly_subscription_product to binding!!.products.yearlySubscriptionProduct
        )
    }

    private val viewModel: MembershipUpgradeViewModel by viewModels()
    private val reviewAdapter = ShakerReviewAdapter()

    /**
     * Every 3000 ms it smooth-scrolls toward an edge of the visible range. If the visible items
     * are 0..2, it scrolls to 2. If they are 2..4 of 5 items, it scrolls to 2. Otherwise it picks
     * a random visible index. It reposts itself until binding is null or onDestroyView removes it.
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            val b = binding ?: return
            val lm = b.top.reviewsRecyclerView.layoutManager as? LinearLayoutManager ?: return

            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // Before the first layout no positions are known, so it waits for the next round
            // instead of scrolling.
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                b.root.postDelayed(this, 3000)
                return
            }

            val count = first..last
            val targetIndex = if (first == 0) {
                last
            } else if (last == lm.itemCount - 1) {
                first
            } else {
                count.random()
            }

            b.top.reviewsRecyclerView.smoothScrollToPosition(targetIndex)

            b.root.postDelayed(this, 3000)
        }
    }

    /**
     * Keeps startFrameUpdates, which is called from both onResume and the first post, from running
     * two frame loops.
     */
    private var frameScheduled = false
    private var frameRunnable: Runnable? = null

    private var countdownTimer: CountDownTimer? = null
    /**
     * Null until a card is selected; purchase clicks do nothing while it is null.
     */
    private var selectedProductId: Int? = null

    private var retryCount = 0

    /**
     * When true, the purchase controls and countdown stay hidden, and the lifetime card stays
     * shown if the data has a lifetime product.
     */
    private var lifetimeOwned = false

    // The view model hands an acknowledged purchase back through its weak listenerRef, so the
    // fragment holds the listener: BackgroundTask 0 saves the membership and asks for the in-app
    // review, and the screen closes.
    private val purchaseListener: (io.pelsalor.lib.premium.data.MembershipStatus) -> Unit = {
        lifecycleScope.launch(block = app.tasks.BackgroundTask(it, viewModel, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        MembershipCache.purchaseCompleted.value = true
        if (arguments?.getBoolean("KEY_BACK_TO_ALARMS") == true) {
            // Navigates to the alarms deep link and pops the upgrade destination inclusively, so
            // Back does not return to this screen.
            findNavController().navigate("superalarm://alarms".toUri(), androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.pr_navigation_membership_upgrade, true).build())
        } else findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the root view itself.
        val binding = MembershipViewHolder.inflate(inflater, container, false)
        this.binding = binding

        if (arguments?.getBoolean("KEY_APPLY_NAVBAR_INSETS") == true) {
            binding.root.applyNavbarInsets()
        }

        if (arguments?.getBoolean("KEY_APPLY_TOOLBAR_MARGIN") == true) {
            val typedValue = TypedValue()
            val theme = requireContext().theme

            // Resolves the theme's action bar size and converts that dimension to pixels for the
            // top margin.
            theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
            val actionBarHeight =
                TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

            // Layout params exist only when a container was given to inflate; without them the
            // margin is skipped.
            val layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.topMargin = actionBarHeight
            }
        }

        return binding.root
    }

    /**
     * stopFrameUpdates must run before binding is cleared, because it removes its callback through
     * the binding. The timer is cancelled as well, since its ticks would otherwise keep firing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopFrameUpdates()
        binding!!.root.removeCallbacks(carouselRunnable)
        countdownTimer?.cancel()
        countdownTimer = null
        binding = null
    }

    /**
     * The invalidate loop runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        stopFrameUpdates()
    }

    override fun onResume() {
        super.onResume()
        startFrameUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model keeps only a weak reference, so the purchaseListener field is what keeps
        // the listener alive.
        viewModel.listenerRef = java.lang.ref.WeakReference(purchaseListener)
        // A null result shows the update-required and error views and hides purchasing. A non-null
        // result hides the error and goes to FragmentEventHandler 5: the update-required view when
        // the app is older than arc_min_version_for_membership_upgrade, then the products.
        viewModel.status.observe(viewLifecycleOwner) { result: MembershipUpgradeData? ->
            binding!!.updateRequired.isVisible = result == null
            binding!!.contentGroup.isVisible = result != null

            if (result == null) {
                binding!!.purchaseGroup.isVisible = false
                binding!!.error.isVisible = true
                return@observe
            }

            binding!!.error.isVisible = false

            app.alarm.ui.FragmentEventHandler(5, this).invoke(result)
        }
        // A billing error shows its code (FragmentEventHandler 6); codes 1, 4, 7 and 12 re-enable the
        // purchase button instead.
        viewModel.error.observe(viewLifecycleOwner) { app.alarm.ui.FragmentEventHandler(6, this).invoke(it) }

        // An owner of the lifetime product sees neither the purchase controls nor the content, and
        // neither shows over the update-required view when the products came before this post
        // (the view model outlives the screen).
        view.post {
            // The post runs after the observers above have had a chance to deliver, and the view
            // may already be gone.
            val b = binding ?: return@post
            val shown = !lifetimeOwned && !b.updateRequired.isVisible
            b.purchaseGroup.isVisible = shown
            b.contentGroup.isVisible = shown
        }

        with(binding!!.top.reviewsRecyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = reviewAdapter

            val initialReviews = listOf(
                Review(getString(R.string.pr_review_1_content), getString(R.string.pr_review_1_author)),
                Review(getString(R.string.pr_review_2_content), getString(R.string.pr_review_2_author)),
                Review(getString(R.string.pr_review_3_content), getString(R.string.pr_review_3_author)),
                Review(getString(R.string.pr_review_4_content), getString(R.string.pr_review_4_author)),
                Review(getString(R.string.pr_review_5_content), getString(R.string.pr_review_5_author)),
            )
            reviewAdapter.updateReviews(initialReviews)

            post {
                // Starts in the middle, for example at index 2 when the adapter holds five items,
                // so the carousel has room in both directions.
                layoutManager?.scrollToPosition(reviewAdapter.itemCount / 2)

                // The frame loop starts only after the first scroll is queued; frameScheduled
                // stops it from doubling with onResume.
                startFrameUpdates()
            }

            setOnTouchListener { _, _ ->
                false
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

            })
        }

        with(binding!!.products.lifetimeOriginalPrice) {
            // Shows the pre-discount lifetime price struck through.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        productLayouts.forEach { (key, value) ->
            value.setOnClickListener {
                selectProduct(key)
            }
        }

        binding!!.purchase.setOnClickListener {
            // A null isUpdating counts as not updating, so purchasing is allowed before billing
            // reports any state.
            if (selectedProductId != null && viewModel.isUpdating.value != true) {
                viewModel.purchase(requireActivity(), selectedProductId!!)
            }
        }

        listOf(
            binding!!.bottom.bottomNotice1,
            binding!!.bottom.bottomNotice2,
            binding!!.bottom.bottomNotice3,
            binding!!.bottom.bottomNotice4,
            binding!!.bottom.bottomNotice5
        ).forEach {
            with(it) {
                // Each notice gets one bullet spanning its whole text, with an 8 dp gap, a 2 dp
                // radius and the text's current color.
                val gapWidth = context.dpToPxInt(8f)
                val bulletRadius = context.dpToPxInt(2f)
                val bulletColor = currentTextColor

                val bulletSpan = BulletSpan(gapWidth, bulletColor, bulletRadius)

                val spannable = SpannableString(text)
                spannable.setSpan(bulletSpan, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spannable
            }
        }

        with(binding!!.bottom.privacyPolicy) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

            setOnClickListener {
                // Opens the URL from resources with whatever app handles ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW, getString(R.string.pr_privacy_policy_url).toUri())
                startActivity(intent)
            }
        }

        with(binding!!.bottom.termsOfService) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

            setOnClickListener {
                val intent =
                    Intent(Intent.ACTION_VIEW, getString(R.string.pr_terms_of_service_url).toUri())
                startActivity(intent)
            }
        }

        // Tapping the products header refreshes billing unless a refresh is already running.
        binding!!.top.productsHeader.setOnClickListener {
            if (viewModel.isUpdating.value != true) {
                viewModel.updateBillingAsync()
            }
        }

        // The first carousel step comes after 1000 ms; the runnable reposts every 3000 ms after
        // that.
        binding!!.root.postDelayed(carouselRunnable, 1000)
    }

    /**
     * The price-and-period text comes from the helper call. With a trial period, it goes into the
     * free-trial-then string after the trial period; otherwise it is returned unchanged.
     */
    private fun formatPeriodPrice(@StringRes periodResId: Int, price: String, freeTrialPeriod: String?): String {
        val period = com.google.android.gms.internal.ads.b_2.n(price, getString(periodResId))

        return if (freeTrialPeriod != null) {
            getString(R.string.pr_membership_upgrade_free_trial_then, freeTrialPeriod, period)
        } else {
            period
        }
    }

    private fun selectProduct(productId: Int) {
        // Selection is locked while the purchase button is disabled.
        if (!binding!!.purchase.isEnabled) return

        // Tapping the already selected card is a no-op, so its sweep animation keeps running.
        if (selectedProductId != null && selectedProductId == productId) {
            return
        }

        // Resets every card, including the one about to be selected, to a 1 dp static border in
        // the unselected color, and cancels any running sweep.
        productLayouts.values.forEach {
            it.animState?.apply {
                animator?.cancel()
                animator = null
                progress = 0f
            }

            it.animState = null
            it.foreground = null
            it.setBorderWidth(it.context.dpToPx(1f))
            it.setBorderColor(unselectedBorderColor)
        }

        selectedProductId = productId
        // The selected product gets an animated sweep border instead of the static one
        productLayouts[productId]?.apply {
            // Removes the static border so only the animated sweep shows on the selected card.
            borderHelper.strokeWidth = 0f
            borderHelper.background?.setStroke(0, borderHelper.strokeColor)

            animState?.apply {
                animator?.cancel()
                animator = null
                progress = 0f
            }

            // The colors array is copied so this drawable never shares it with the defaults. The
            // widths are 2 dp and 12 dp converted to pixels.
            with(
                SweepGradientDrawable(
                    SweepGradientDrawable.DEFAULT_COLORS.copyOf(),
                    context.dpToPx(2f),
                    context.dpToPx(12f)
                )
            ) {
                foreground = this
                startAnimation()
                // Stored so the next selection can cancel this animation.
                animState = this
            }
        }

        // Without status data, only the borders change; the button text, details and badge stay as
        // they were.
        val data = viewModel.status.value
        if (data != null) {
            val trialPeriod = when (selectedProductId) {
                R.id.monthly_subscription_product -> data.monthlyFreeTrialPeriod
                R.id.yearly_subscription_product -> data.yearlyFreeTrialPeriod
                else -> null
            }

            // A trial wins over the product type. A yearly card with a trial reads "start free
            // trial", lifetime reads "purchase", and a subscription without a trial reads
            // "subscribe".
            binding!!.purchase.text = when {
                trialPeriod != null -> getString(R.string.pr_membership_upgrade_start_free_trial)
                selectedProductId == R.id.lifetime_product -> getString(R.string.pr_membership_upgrade_purchase)
                else -> getString(R.string.pr_membership_upgrade_subscribe)
            }

            binding!!.selectedProductDetails.text = when (selectedProductId) {
                R.id.lifetime_product -> getString(R.string.pr_membership_upgrade_lifetime_price, data.lifetimePrice)
                // A missing price is passed as an empty string instead of null.
                R.id.monthly_subscription_product -> formatPeriodPrice(R.string.pr_membership_upgrade_monthly_period, data.monthlyPrice.orEmpty(), data.monthlyFreeTrialPeriod)
                R.id.yearly_subscription_product -> formatPeriodPrice(R.string.pr_membership_upgrade_yearly_period, data.yearlyPrice.orEmpty(), data.yearlyFreeTrialPeriod)
                else -> null
            }

            updateTierBadge()
        }
    }

    /**
     * Invalidates the review list about every 16 ms by reposting itself. The loop ends once
     * stopFrameUpdates nulls frameRunnable, since a callback already running then finds nothing to
     * repost.
     */
    private fun startFrameUpdates() {
        if (frameScheduled) return

        frameScheduled = true
        frameRunnable = Runnable {
            frameScheduled = false

            binding?.top?.reviewsRecyclerView?.invalidate()

            frameRunnable?.let {
                frameScheduled = true
                binding?.top?.reviewsRecyclerView?.postDelayed(it, 16)
            }
        }

        // Needs the view, so it must only be called between onCreateView and onDestroyView.
        binding!!.top.reviewsRecyclerView.postDelayed(frameRunnable!!, 16)
    }

    private fun stopFrameUpdates() {
        frameScheduled = false
        frameRunnable?.let { binding?.top?.reviewsRecyclerView?.removeCallbacks(it) }
        frameRunnable = null
    }

    /**
     * For example, 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5,
     * shown as 01:02:05. Hours are not wrapped, so 100 hours or more show three digits. Ticks that
     * arrive after the view is gone are ignored.
     */
    fun updateCountdown(millis: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60

        binding?.let {
            it.countdownHour.text = "%02d".format(hours)
            it.countdownMinute.text = "%02d".format(minutes)
            it.countdownSecond.text = "%02d".format(seconds)
        }
    }

    /**
     * Only a PLUS tier for the selected product hides the ad-free entry. No data or no selection
     * counts as not PLUS.
     */
    private fun updateTierBadge() {
        val data = viewModel.status.value
        val selectedTier = data?.let {
            when (selectedProductId) {
                R.id.lifetime_product -> it.lifetimeTier
                R.id.monthly_subscription_product -> it.monthlyTier
                R.id.yearly_subscription_product -> it.yearlyTier
                else -> null
            }
        }

        val isPlusTier = selectedTier == MembershipTier.PLUS

        binding!!.features.adFreeGroup.isVisible = !isPlusTier

        // Without the ad-free entry the next feature moves up to the top of the card
        with(binding!!.features.variousMissionTitle) {
            val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.apply {
                    if (isPlusTier) {
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        topMargin = 0
                    } else {
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = R.id.ad_free_description
                        topMargin = requireContext().dpToPx(20f).toInt()
                    }
                }

                // Assigning the params back makes the view lay out again with the new constraints.
                this.layoutParams = layoutParams
            }
        }
    }

    fun bindProducts(data: MembershipUpgradeData) {
        val isLifetimeEnabled = FeatureFlags.get().isEnabled("arc_is_lifetime_enabled")
        // && binds tighter than ||. The lifetime card shows when the flag is on, a lifetime
        // product exists and now is before onboardingExpiry. It also shows when the lifetime
        // product is owned and exists, whatever the flag or the time.
        val isLifetimeVisible = isLifetimeEnabled && data.lifetimeProduct != null && System.currentTimeMillis() < MembershipCache.onboardingExpiry || lifetimeOwned && data.lifetimeProduct != null
        binding!!.products.lifetimeGroup.isVisible = isLifetimeVisible

        val isTimerVisible = isLifetimeVisible && !lifetimeOwned
        binding!!.layoutCountdown.isVisible = isTimerVisible

        if (isTimerVisible) {
            // Cancels any earlier timer so repeated binds do not leave several timers updating the
            // same views.
            countdownTimer?.cancel()

            val onboardingExpiry = MembershipCache.onboardingExpiry
            val remainingTime = onboardingExpiry - System.currentTimeMillis()

            // The timer counts down in 1000 ms ticks. If the expiry is already reached, it shows
            // 00:00:00 once instead of starting a timer.
            if (remainingTime > 0) {
                countdownTimer = object : CountDownTimer(remainingTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        updateCountdown(millisUntilFinished)
                    }

                    override fun onFinish() {
                        updateCountdown(0)
                    }
                }.start()
            } else {
                updateCountdown(0)
            }
        } else {
            countdownTimer?.cancel()
            countdownTimer = null
        }

        with(binding!!.products) {
            // With the lifetime product shown, the subscriptions share the row with it
            val layoutHeight = if (isLifetimeVisible) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            monthlySubscriptionProduct.updateLayoutParams { height = layoutHeight }
            yearlySubscriptionProduct.updateLayoutParams { height = layoutHeight }

            if (isLifetimeVisible) {
                lifetimeRadioTitle.setText(
                    if (data.lifetimeTier == MembershipTier.PLUS) {
                        R.string.pr_membership_upgrade_lifetime_plus_radio_title
                    } else {
                        R.string.pr_membership_upgrade_lifetime_pro_radio_title
                    }
                )

                lifetimeDiscountBadge.text = getString(R.string.pr_membership_upgrade_lifetime_discount_badge, data.lifetimeDiscountPercentage)
                lifetimePrice.text = data.lifetimePrice
                lifetimeOriginalPrice.text = data.lifetimeOriginalPrice
            }
        }

        with(binding!!.products.monthlySubscriptionProduct) {
            // A card whose product is missing is hidden, so it cannot be picked as the default
            // below.
            isVisible = data.monthlyProduct != null

            if (isVisible) {
                binding!!.products.monthlyRadioTitle.setText(R.string.pr_membership_upgrade_monthly_pro_radio_title)
                binding!!.products.monthlyPrice.text = getString(R.string.pr_membership_upgrade_monthly_price, data.monthlyPrice)
            }
        }

        with(binding!!.products.yearlySubscriptionProduct) {
            isVisible = data.yearlyProduct != null

            if (isVisible) {
                binding!!.products.yearlyRadioTitle.setText(R.string.pr_membership_upgrade_yearly_pro_radio_title)
                binding!!.products.yearlyPrice.text = getString(R.string.pr_membership_upgrade_yearly_price, data.yearlyPrice)
            }
        }

        // Picks the default selection in this order: yearly, monthly, then lifetime. It takes the
        // first card actually shown on screen, so without a yearly product the monthly card is
        // selected.
        listOf(
            R.id.yearly_subscription_product,
            R.id.monthly_subscription_product,
            R.id.lifetime_product
        ).find { productLayouts[it]?.isShown == true }?.let {
            selectProduct(it)
        }

        // Runs even when selectProduct returned early because the same card was already selected,
        // so the badge still follows the new data.
        updateTierBadge()
    }
}
