/*
 * Sets up the onboarding reviews screen. It inflates the binding, pads the root by the system bar
 * insets, colors a highlight phrase inside the first two reviews with the brand color, and
 * navigates onward from the next button. The binding exists only from onCreateView to
 * onDestroyView, so onViewCreated relies on onCreateView having run first.
 */
package io.pelsalor.superalarm.onboarding

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import databinding.FirstTimeReviewsBinding
import io.pelsalor.superalarm.R
import viewsetup.ViewSetup

class FirstTimeUserReviewsFragment : Fragment() {

    /**
     * Nullable because the fragment can outlive its view: set in onCreateView and cleared in
     * onDestroyView so no destroyed views are kept alive.
     */
    private var binding: FirstTimeReviewsBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FirstTimeReviewsBinding.inflate(inflater, container, false)
        val systemBarsType = WindowInsetsCompat.Type.systemBars()
        // Copies each system bar inset onto the root's padding so content is not drawn under the
        // status or navigation bars; the insets are returned unconsumed so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
            val systemBars = insets.getInsets(systemBarsType)
            view.updatePadding(
                    left = systemBars.left,
                    top = systemBars.top,
                    right = systemBars.right,
                    bottom = systemBars.bottom
            )
            insets
        }
        ViewSetup.setUp(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local non-null copy; this throws if called after onDestroyView has cleared the field.
        val binding = binding!!

        binding.nextButton.setOnClickListener {
            // Uses the generated Directions action, so the destination is defined by the
            // navigation graph, not here.
            findNavController().navigate(FirstTimeUserReviewsFragmentDirections.actionNext())
        }

        // Setup reviews with highlighted text
        val review1Full = getString(R.string.first_time_user_reviews_review1_content)
        val review1Highlight = getString(R.string.first_time_user_reviews_review1_highlight)
        binding.review1Content.text =
                SpannableString(review1Full).apply {
                    // indexOf finds only the first occurrence; for content "Never late again
                    // since" and highlight "late again", start is 6 and the span covers 6 until 16
                    // (end exclusive), while -1 leaves the text uncolored.
                    val start = review1Full.indexOf(review1Highlight)
                    if (start >= 0) {
                        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase
                        // from taking the color.
                        setSpan(
                                ForegroundColorSpan(
                                        ContextCompat.getColor(requireContext(), R.color.sa_brand)
                                ),
                                start,
                                start + review1Highlight.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

        // Same highlighting as the first review, applied to the second review's strings.
        val review2Full = getString(R.string.first_time_user_reviews_review2_content)
        val review2Highlight = getString(R.string.first_time_user_reviews_review2_highlight)
        binding.review2Content.text =
                SpannableString(review2Full).apply {
                    val start = review2Full.indexOf(review2Highlight)
                    if (start >= 0) {
                        setSpan(
                                ForegroundColorSpan(
                                        ContextCompat.getColor(requireContext(), R.color.sa_brand)
                                ),
                                start,
                                start + review2Highlight.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

        // The third review has no highlight phrase and is set as plain text.
        binding.review3Content.text = getString(R.string.first_time_user_reviews_review3_content)
    }
}
