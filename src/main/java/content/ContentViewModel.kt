package content

/** A screen's content: its ui state and a reload. */
abstract class ContentViewModel {
    val uiState = androidx.lifecycle.e0_2<Any?>()

    abstract fun reload()

    companion object {
        fun refresh(viewModel: ContentViewModel) = viewModel.reload()
    }
}
