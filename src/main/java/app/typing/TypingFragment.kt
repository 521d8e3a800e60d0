/*
 * Hosts the typing mission screen. The mission and its typing extra are read lazily from the
 * fragment arguments. Two view models are scoped to the activity. On the mission view model's
 * start event a sentence is chosen into sentenceLiveData, and observing that value renders the
 * prompt and the input. When the input reports the sentence typed correctly, typing is disabled
 * and the mission view model's done() is called.
 */
package app.typing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.alarm.ui.FunctionObserver
import app.insets.InsetsListener
import viewmodel.MissionViewModel
import app.mission.TypingViewModel
import app.reflect.BoundFunctionReference
import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.superalarm.databinding.FragmentMissionTypingBinding

class TypingFragment : Fragment() {
    /**
     * The binding is non-null only between onCreateView and onDestroyView. Every !! on it throws
     * outside that window.
     */
    var binding: FragmentMissionTypingBinding? = null

    /**
     * Both lazies must first be read after arguments are set, and extraTypingLazy resolves
     * missionLazy first.
     */
    val missionLazy = lazy { MissionProvider(this, 0).invoke() as Mission }
    val extraTypingLazy = lazy {
        MissionProvider(
            this,
            1
        ).invoke() as ExtraTyping
    }

    /**
     * The store, factory and extras come from the activity (getter kinds 0, 2 and 1), so the
     * instance is shared with the activity and its other fragments.
     */
    @Suppress("UNCHECKED_CAST")
    val typingViewModel = ViewModelLazy(
        TypingViewModel::class,
        TypingOwnerGetter(this, 0) as () -> ViewModelStore,
        TypingOwnerGetter(this, 2) as () -> ViewModelProvider.Factory,
        TypingOwnerGetter(this, 1) as () -> CreationExtras
    )

    /**
     * Kinds 3, 5 and 4 return the same activity objects, so this view model is activity-scoped
     * too.
     */
    @Suppress("UNCHECKED_CAST")
    val sentenceViewModel = ViewModelLazy(
        MissionViewModel::class,
        TypingOwnerGetter(this, 3) as () -> ViewModelStore,
        TypingOwnerGetter(this, 5) as () -> ViewModelProvider.Factory,
        TypingOwnerGetter(this, 4) as () -> CreationExtras
    )

    /**
     * SentenceLambda kinds 0 and 2 write this value, and kind 1 renders each new value.
     */
    val sentenceLiveData = MutableLiveData<Sentence>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentMissionTypingBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            this.binding!!.speaker,
            InsetsListener(this, 19)
        )
        val invoke = this.binding!!.root
        return invoke
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding avoids holding the destroyed view hierarchy while the fragment
        // instance lives on.
        this.binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Both observers use viewLifecycleOwner, so they are removed with the view and
        // re-registered on each onViewCreated.
        sentenceViewModel.value.startEvent.observe(
            viewLifecycleOwner, FunctionObserver(
                SentenceLambda(
                    this,
                    0
                ), 13
            )
        )
        sentenceLiveData.observe(viewLifecycleOwner, FunctionObserver(SentenceLambda(this, 1), 13))
        val invoke = this.binding!!
        val typingInputView = invoke.input
        typingInputView.addTextChangedListener(TypingTextWatcher(this, 1))
        // The input calls back onCorrectSentenceTyped through this reference once the sentence is
        // typed correctly.
        typingInputView.onCorrectSentenceTyped = (
            BoundFunctionReference(
                0,
                this,
                TypingFragment::class.java,
                "onCorrectSentenceTyped",
                "onCorrectSentenceTyped()V",
                0,
                2
            )
        )
        // Layout direction 1 is right-to-left, where the avatar is mirrored horizontally.
        if (resources.configuration.layoutDirection == 1) {
            this.binding!!.speakerAvatar.scaleX = -1.0f
        }
    }

    fun onCorrectSentenceTyped() {
        // Disabling the input stops further typing until the next sentence re-enables it.
        binding!!.input.isEnabled = false
        sentenceViewModel.value.done()
    }
}
