/*
 * Shows the sentences of one category in a list. The category is resolved lazily, and the adapter
 * is built from it. onCreateView creates the binding and onDestroyView clears it, so onViewCreated
 * can dereference it with !!. There, an observer on the shared sentence store, bound to the view
 * lifecycle, feeds the adapter.
 */
package io.pelsalor.lib.mission.fragment.typing

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import b0.DimensionUtils
import app.mission.barcode.SentenceItem
import app.mission.barcode.TypingCollectionAdapter
import app.typing.CategoryProvider
import io.pelsalor.lib.mission.data.Sentence
import app.loader.SentenceStore
import io.pelsalor.superalarm.R
import lb.FragmentMissionTypingCollectionBinding

@SuppressLint("NotifyDataSetChanged")
class MissionTypingCollectionFragment : Fragment() {
    /**
     * Snapshot of the store's value taken on first access, or an empty list when the store holds
     * null; later emissions do not change it.
     */
    private val sentences by lazy {
        SentenceStore.sentencesLiveData.value.orEmpty()
    }
    /**
     * Resolved once, on first access, and cast to Sentence.Category; the cast throws
     * ClassCastException if the call returns any other type.
     */
    val category by lazy { CategoryProvider(this, 0)() as Sentence.Category }
    /**
     * Built once per fragment instance, so the same adapter is attached again if the view is
     * recreated.
     */
    val adapter by lazy {
        TypingCollectionAdapter(category)
    }
    private var binding: FragmentMissionTypingCollectionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_mission_typing_collection, container, false)
        // Fails fast with the resource name of the missing list instead of returning a half-built
        // view.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list)
            )
        val root = view as ConstraintLayout
        binding = FragmentMissionTypingCollectionBinding(root, list, 9, false)
        DimensionUtils.applyInsets(root)
        return binding!!.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to the view lifecycle, so it stops with the view. Each emission
        // submits the header and this category's sentences.
        SentenceStore.sentencesLiveData.observe(viewLifecycleOwner) {
            // For example, if the store emits four sentences and two match the category, the
            // adapter receives three items: the header with a null sentence, then two type-2
            // items.
            adapter.submitList(listOf(SentenceItem(1, null)) + it.filter { s -> s.category == category }.map { s -> SentenceItem(2, s) })
        }
        (binding!!.list as RecyclerView).adapter = adapter
    }
}
