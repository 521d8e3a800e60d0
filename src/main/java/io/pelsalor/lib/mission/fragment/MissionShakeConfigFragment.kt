/*
 * Configures a shake mission: decrease and increase buttons with their own tooltips adjust the
 * setting, and a pager lets the user pick a shaker while neighbouring pages peek in at the sides.
 * The ExtraShake in mutableShake is the shared state. It is seeded from mission.extra, observed
 * for UI updates, and read back once the pager exists so the pager can move to the stored shaker.
 * Page changes reach ShakeCallbackDispatcher. startAnimation runs a short 0-to-1 animation and
 * keeps its animator, so that a new start or onDestroyView can cancel the old run.
 */
package io.pelsalor.lib.mission.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ui.AnimationUpdateListener
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.UiActionHandler
import com.google.android.material.button.MaterialButton
import com.skydoves.balloon.Balloon
import databinding.ShakerPagerBinding
import insets.DimensionUtils
import io.pelsalor.lib.mission.data.ExtraShake
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import app.mission.ui.AbstractMissionFragment
import app.mission.ui.DepthPageTransformer
import app.mission.ui.ShakeCallbackDispatcher
import app.mission.ui.ShakeCountClickListener
import app.mission.ui.ShakeTipSupplier
import app.mission.barcode.ShakerReviewAdapter
import yj.CacheRequest
import shaker.ShakerStore.shakers
import tooltip.attachBalloon

class MissionShakeConfigFragment : AbstractMissionFragment() {

    var binding: ShakerPagerBinding? = null

    private var animator: ValueAnimator? = null
    /**
     * Rebuilt on every onViewCreated from the shared shakers list; because it is lateinit, reading
     * it before the first view exists throws.
     */
    private lateinit var shakersAdapter: ShakerReviewAdapter

    val mutableShake = MutableLiveData<ExtraShake>()
    val shake: LiveData<ExtraShake> = mutableShake
    /**
     * Built for each view, tied to its lifecycle, when the button gets its tooltip.
     */
    private val decreaseBalloon: Balloon get() = ShakeTipSupplier(this, 0)() as Balloon
    /**
     * The supplier's result is cast, so a result that is not a Balloon throws ClassCastException
     * at the point where the tooltip is attached.
     */
    private val increaseBalloon: Balloon get() = ShakeTipSupplier(this, 1)() as Balloon

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_mission_shake_config, container, false)

        DimensionUtils.apply(binding!!.root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        animator?.cancel()
        animator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is overwritten from mission.extra on every new view. The observer receives it
        // only once the view lifecycle starts, which is after the pager below has been built.
        mutableShake.value = ExtraShake.fromExtra(mission.extra)
        shake.observe(
            viewLifecycleOwner, FunctionObserver2(UiActionHandler(this, 8), 16)
        )

        binding!!.decreaseCountButton.also {
            it.setOnClickListener(ShakeCountClickListener(this, 0))
            it.attachBalloon(decreaseBalloon)
        }

        binding!!.increaseCountButton.also {
            it.setOnClickListener(ShakeCountClickListener(this, 1))
            it.attachBalloon(increaseBalloon)
        }

        shakersAdapter = ShakerReviewAdapter(shakers)
        binding!!.shakersPager.also {
            it.adapter = shakersAdapter
            // Keeps one page on each side of the current one laid out, and the side padding below
            // makes those pages visible.
            it.offscreenPageLimit = 1

            // Padding is applied only when the pager's first child is a RecyclerView; any other
            // child is left untouched.
            it.getChildAt(0).also {
                (it as? RecyclerView).also {
                    it?.let {
                        // A 1080 px wide screen gives 1080 / 3.8 = 284 px of padding per side,
                        // which leaves 512 px for the centred page. Because clipToPadding is
                        // false, the neighbouring pages draw into that padding.
                        val nextItemVisiblePx =
                            (it.resources.displayMetrics.widthPixels / 3.8).toInt()
                        it.setPadding(nextItemVisiblePx, 0, nextItemVisiblePx, 0)
                        it.clipToPadding = false
                    }
                }
            }

            it.setPageTransformer(DepthPageTransformer())
            it.registerOnPageChangeCallback(ShakeCallbackDispatcher(this))
        }

        // Runs after the adapter is set, so the index refers to loaded pages. A shaker id that is
        // not in the list leaves the pager where it is, and passing false jumps without a smooth
        // scroll.
        shake.value?.also { extraShake ->
            shakers.indexOfFirst {
                it.id == extraShake.shaker
            }.takeIf {
                it != -1
            }?.also {
                binding!!.shakersPager.setCurrentItem(it, false)
            }
        }
    }

    override fun getActionButton(): MaterialButton = binding!!.saveButton

    override val defaultMission: Mission
        get() = ExtraShake().toExtra().let {
            Mission(missionTask = "SHAKE", level = 1, count = 1, extra = it)
        }

    override val viewModel: CacheRequest get() = CacheRequest.SHAKE_MISSION

    fun startAnimation() {
        // Cancelling the previous run first means that repeated calls restart from 0 rather than
        // leaving two animators driving the same listener.
        animator?.cancel()

        ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(AnimationUpdateListener(this@MissionShakeConfigFragment, 3))
            // Keeping the reference lets the next call or onDestroyView cancel this run.
            animator = this
        }.also {
            it.start()
        }
    }
}
