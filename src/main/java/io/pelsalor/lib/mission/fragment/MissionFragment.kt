/*
 * Runs one mission: it reads the Mission, preview flag and completed flag from its arguments,
 * picks a child screen by missionTask and puts it into content_container. It listens to events on
 * the activity-scoped MissionViewModel (solved quizzes, user input, sounds, the alternative
 * mission) and passes requests outward through MissionNavViewModel. The countdown runs only
 * between onResume and onPause, restarting each time from remainingTime; remainingTime and
 * quizIndex are kept in the saved instance state. The two media players are made in onViewCreated
 * and released in onDestroyView. finishMission ends the run by requesting a finish or navigating
 * up, first playing the done animation when the completed flag is set.
 */
package io.pelsalor.lib.mission.fragment

import app.alarm.ui.MissionCountDownTimer
import app.alarm.ui.AlarmCallbacks
import app.alarm.ui.FunctionObserver2
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import b0.padForSystemBars
import c9.FragmentMissionBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.mission.ui.EdgeToEdgeHost
import app.mission.ui.MathMissionFragment
import app.mission.ui.MissionHost
import app.mission.ui.MissionMemoryFragment
import app.mission.ui.MissionObjectFragment
import app.mission.ui.MissionStepFragment
import app.mission.ui.ShakeMissionFragment
import app.barcode.MissionBarcodeFragment
import app.typing.TypingFragment
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import kj.MissionNavViewModel
import viewmodel.MissionViewModel
import java.util.concurrent.atomic.AtomicBoolean
import heartbeat.MissionTimeLimit
import yj.MembershipCache

class MissionFragment : Fragment() {

    /**
     * requireNotNull throws if the arguments hold no Mission under KEY_MISSION; the lazy value is
     * read on first use, which is in onViewCreated.
     */
    private val mission by lazy { requireNotNull(requireArguments().getParcelable<Mission>(KEY_MISSION)) }
    val preview by lazy { requireArguments().getBoolean(KEY_IS_PREVIEW) }
    /**
     * Read from the key string "KEY_IS_LAST_MISSION" (see KEY_IS_COMPLETED), so callers must put
     * the flag under that key.
     */
    private val completed by lazy { requireArguments().getBoolean(KEY_IS_COMPLETED) }

    /**
     * Non-null only from onCreateView to onDestroyView; code that can run later, such as
     * runOnCommit, uses safe calls.
     */
    var binding: FragmentMissionBinding? = null
    private var timer: CountDownTimer? = null
    private var quizIndex: Int = 0
    /**
     * Starts at the full MissionTimeLimit, is set back to it on each interaction, and is restored
     * from saved state.
     */
    var remainingTime: Long = MissionTimeLimit
    private lateinit var correctMediaPlayer: MediaPlayer
    private lateinit var incorrectMediaPlayer: MediaPlayer

    val navViewModel by activityViewModels<MissionNavViewModel>()
    val missionViewModel by activityViewModels<MissionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMissionBinding.inflate(inflater, container, false)
        // System-bar padding is applied only when the host activity implements EdgeToEdgeHost.
        if (requireActivity() is EdgeToEdgeHost) {
            padForSystemBars(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The timer is also cancelled here, so no countdown outlives the view whose binding it
        // would use.
        timer?.cancel()
        timer = null
        correctMediaPlayer.release()
        incorrectMediaPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        // Together with the cancel in onPause, the countdown runs only while the fragment is
        // resumed, starting again from remainingTime.
        startTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_QUIZ_INDEX, quizIndex)
        outState.putLong(KEY_REMAINING_TIME, remainingTime)
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Missing keys fall back to index 0 and a full time limit.
            quizIndex = savedInstanceState.getInt(KEY_QUIZ_INDEX, 0)
            binding!!.quizCount.index = quizIndex
            remainingTime = savedInstanceState.getLong(KEY_REMAINING_TIME, MissionTimeLimit)
        }

        // A mission of one quiz hides the counter; with more, the counter shows the total.
        if (mission.count > 1) {
            binding!!.quizCount.count = mission.count
        } else {
            binding!!.quizCount.visibility = View.GONE
        }

        // Opens the asset, hands its offset and length to the player, and closes the descriptor
        // when use ends; prepare runs synchronously, so start can be called at once.
        fun createMediaPlayer(assetName: String) = MediaPlayer().apply {
            requireContext().assets.openFd(assetName).use {
                setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            setVolume(0.2F, 0.2F)
            prepare()
        }

        correctMediaPlayer = createMediaPlayer("sounds/mission_correct.mp3")
        incorrectMediaPlayer = createMediaPlayer("sounds/mission_incorrect.mp3")

        // Previews hide the ad banner and show a stop button that ends the run through
        // finishMission.
        if (preview) {
            binding!!.adBanner.visibility = View.GONE
            binding!!.stopPreview.visibility = View.VISIBLE
            binding!!.stopPreview.setOnClickListener {
                finishMission()
            }
        }

        missionViewModel.postMockDataEvent.observe(viewLifecycleOwner) {
            // requireNotNull throws if the nav view model has no handler set for this request.
            requireNotNull(navViewModel.requestPostMockDataEvent).set(it)
        }
        missionViewModel.setDismissible.observe(viewLifecycleOwner) { isDismissible ->
            requireNotNull(navViewModel.requestSetDismissible).set(isDismissible)
        }
        missionViewModel.incrementIndex.observe(viewLifecycleOwner) {
            // With a count of 3, the index goes 1, 2, 3, and finishMission runs on the third
            // event; a restored index carries on from its saved value.
            ++quizIndex
            binding!!.quizCount.index = quizIndex
            // The mission is done once all of its quizzes are solved.
            if (quizIndex >= mission.count) finishMission()
        }
        // Each input (a key, a tap, a shake, a step: the screens' cancelTimer/onUserInput) starts
        // the time limit afresh, so long missions can be finished.
        missionViewModel.interaction.observe(viewLifecycleOwner) {
            remainingTime = MissionTimeLimit
            // When not resumed, only the time is reset; onResume then starts the timer from the
            // full limit.
            if (isResumed) startTimer()
        }
        // Sounds play only with use_mission_sfx (on by default); a wrong answer also vibrates.
        val sfx = com.bumptech.glide.d_2.d.getBoolean("use_mission_sfx", true)
        missionViewModel.playCorrectSound.observe(viewLifecycleOwner) {
            // A sound that is still playing is not restarted, so rapid events don't overlap it.
            if (sfx && !correctMediaPlayer.isPlaying) {
                correctMediaPlayer.start()
            }
        }
        missionViewModel.playIncorrectSound.observe(viewLifecycleOwner) {
            if (sfx && !incorrectMediaPlayer.isPlaying) {
                incorrectMediaPlayer.start()
            }
            util.MissionUtils.vibrate(requireContext(), 200L)
        }
        // The barcode and object screens' alternative (use_alt_mission): a typing mission takes
        // their place.
        missionViewModel.alternativeMission.observe(viewLifecycleOwner) {
            // Only the child screen changes: the mission field, and so the count needed for
            // finishMission, stays that of the original mission.
            val typing = Mission(missionTask = "TYPING", count = 1, extra = io.pelsalor.lib.mission.data.ExtraTyping(true, true, emptySet(), null).toExtra())
            childFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.content_container, TypingFragment().apply { arguments = bundleOf(KEY_MISSION to typing) })
            }
        }

        // The mission being run, shared with its screen (the math screen makes its first question from it).
        missionViewModel.mission.value = mission
        // An unknown task gives null, so no screen is placed and the ad placeholder stays visible.
        val fragment = when (mission.missionTask) {
            "STEP" -> MissionStepFragment()
            "SHAKE" -> ShakeMissionFragment()
            "BARCODE" -> MissionBarcodeFragment()
            "TYPING" -> TypingFragment()
            "MATH" -> MathMissionFragment()
            "MEMORY" -> MissionMemoryFragment()
            "OBJECT" -> MissionObjectFragment()
            else -> null
        }?.apply {
            arguments = bundleOf(KEY_MISSION to mission, KEY_IS_PREVIEW to preview)

            // Let the mission content fill the whole height of the screen
            if (this is MissionHost) {
                val contentContainer: FragmentContainerView = binding!!.contentContainer
                // Anchors the container's top and bottom to the parent in place of the sibling
                // views, so it spans the full height.
                contentContainer.layoutParams = (contentContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }

        if (fragment != null) {
            childFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.content_container, fragment)
                // The placeholder is hidden only once the screen is committed; binding may be null
                // by then.
                runOnCommit {
                    binding?.adPlaceholder?.visibility = View.GONE
                }
            }
        }

        // In preview no membership observers are registered.
        if (!preview) {
            // The ad views follow the membership: hidden for AD_FREE, else each asks for its ad once.
            MembershipCache.membershipObservable.observe(viewLifecycleOwner, FunctionObserver2(AlarmCallbacks(this, AtomicBoolean(false), AtomicBoolean(false), 1), 2))
            // Each flag lets its branch fire at most once per view: the first true asks for a
            // recreate, the first false asks to show an ad.
            val hasGainedPremiumExterior = AtomicBoolean(false)
            val hasGainedPremiumInterior = AtomicBoolean(false)

            MembershipCache.hasGainedPremium.observe(viewLifecycleOwner) {
                when {
                    it && hasGainedPremiumExterior.compareAndSet(false, true) -> {
                        navViewModel.requestRecreate.value = true
                    }

                    !it && hasGainedPremiumInterior.compareAndSet(false, true) -> {
                        navViewModel.requestShowAd.value = true
                    }
                }
            }
        }

        // Records the task and its extra in the crash log for this run.
        FirebaseCrashlytics.getInstance().log("Mission: ${mission.missionTask}, Extra: ${mission.extra}")
    }

    /**
     * If not completed, a real mission requests finish and a preview just navigates up. If
     * completed, the done animation plays first and the same happens when it ends.
     */
    fun finishMission() {
        if (!completed) {
            if (!preview) {
                // Setting the value is itself the request; null carries no data.
                navViewModel.requestFinishMission.value = null
            } else {
                findNavController().navigateUp()
            }
        } else {
            binding!!.missionDone.visibility = View.VISIBLE
            binding!!.missionDone.playAnimation()
            // When it ends, a preview goes back to its config screen, a real mission asks to finish.
            binding!!.missionDone.addAnimatorListener(app.animation.TaggedAnimatorListener(this, 5))
        }
    }

    fun startTimer() {
        timer?.cancel()
        // The bar's maximum is the full limit and its progress is the time left, so with half the
        // limit left it shows half full.
        binding!!.timeRemaining.max = MissionTimeLimit.toInt()
        binding!!.timeRemaining.progress = remainingTime.toInt()
        // The earlier cancel keeps a single timer running; the new one is given this fragment and
        // the time left.
        timer = MissionCountDownTimer(this, remainingTime).start()
    }

    companion object {

        private const val KEY_MISSION = "KEY_MISSION"
        private const val KEY_IS_PREVIEW = "KEY_IS_PREVIEW"
        private const val KEY_IS_COMPLETED = "KEY_IS_LAST_MISSION"
        private const val KEY_QUIZ_INDEX = "KEY_QUIZ_INDEX"
        private const val KEY_REMAINING_TIME = "KEY_REMAINING_TIME"
    }
}
