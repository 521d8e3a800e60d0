/*
 * One adapter serves two lists, chosen at construction: kind 0 shows a fixed list of shaker
 * images, and kind 1 shows reviews that repeat without end. Items sit in an untyped list and are
 * cast back to Shaker or Review when bound. The shaker constructor sets items at once. The
 * no-argument review constructor leaves items unset, so updateReviews must run before the
 * RecyclerView asks for a count or a row, or the lateinit access throws. Holders are built by
 * inflating one layout per kind and checking the child views each needs.
 */
package app.mission.barcode

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import b1.MultiViewBinding
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.lib.mission.data.Shaker
import io.pelsalor.superalarm.R
import review.Review
import review.ReviewViewHolder
import app.token.SingleViewBinding

class ShakerReviewAdapter private constructor(
    val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Shaker objects for kind 0 and Review objects for kind 1, and stays unset for kind 1
     * until updateReviews runs.
     */
    lateinit var items: List<*>

    constructor() : this(1)

    constructor(shakers: List<Shaker>) : this(0) {
        items = shakers
    }

    /** Shows [reviews] (kind 1). */
    fun updateReviews(reviews: List<Review>) {
        // The whole list is replaced, and the count can jump between 0 and Int.MAX_VALUE, so a
        // full refresh is signalled.
        items = reviews
        notifyDataSetChanged()
    }

    /**
     * For kind 1 an empty list gives 0 rows, so the modulo in onBindViewHolder never divides by
     * zero. Any non-empty list reports Int.MAX_VALUE rows.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> items.size
            // Reviews scroll endlessly
            else -> if (items.isEmpty()) 0 else Int.MAX_VALUE
        }
    }

    /**
     * The branch follows kind rather than the view type, because each instance creates only one
     * holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                holder as ShakerViewHolder
                val item = items[position] as Shaker
                holder.binding.run {
                    (view as AppCompatImageView).setImageResource(item.image)
                }
            }
            else -> {
                holder as ReviewViewHolder
                if (items.isNotEmpty()) {
                    // Positions wrap around the list. With 3 reviews, position 7 shows review 7 %
                    // 3 = 1.
                    val x = items[position % items.size] as Review
                    // The two text views get the review's content and reviewer name. After that,
                    // each view in the holder's lazyModel list at index 0 to 4 is made visible,
                    // and any later one is hidden.
                    holder.binding.run {
                        (firstView as MaterialTextView).text = x.content
                        (secondView as MaterialTextView).text = x.reviewerName
                    }
                    (holder.lazyModel.value as List<android.view.View>).forEachIndexed { index, view ->
                        view.visibility = if (index < 5) VISIBLE else GONE
                    }
                }
            }
        }
    }

    /**
     * Kind, not viewType, picks the layout to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_shake_shaker, parent, false)
                    ?: throw NullPointerException("rootView")
                // The inflated root is itself the image view, so it is passed to the single-view
                // binding as both root and child.
                val imageView = view as AppCompatImageView
                ShakerViewHolder(SingleViewBinding(imageView, imageView))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pr_upgrade_review, parent, false)
                // Children are looked up in this order: content, reviewer name, five stars, then
                // the star container. missingId is advanced before each lookup, so the exception
                // names the first view not found; if star3 is absent, the message names star3.
                var missingId = R.id.review_content
                val reviewContent = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.review_content)
                if (reviewContent != null) {
                    missingId = R.id.reviewer_name
                    val reviewerName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.reviewer_name)
                    if (reviewerName != null) {
                        missingId = R.id.star1
                        val star1 = ViewBindings.findChildViewById<ImageView>(view, R.id.star1)
                        if (star1 != null) {
                            missingId = R.id.star2
                            val star2 = ViewBindings.findChildViewById<ImageView>(view, R.id.star2)
                            if (star2 != null) {
                                missingId = R.id.star3
                                val star3 = ViewBindings.findChildViewById<ImageView>(view, R.id.star3)
                                if (star3 != null) {
                                    missingId = R.id.star4
                                    val star4 = ViewBindings.findChildViewById<ImageView>(view, R.id.star4)
                                    if (star4 != null) {
                                        missingId = R.id.star5
                                        val star5 = ViewBindings.findChildViewById<ImageView>(view, R.id.star5)
                                        if (star5 != null) {
                                            missingId = R.id.stars_container
                                            // The star container is only checked for presence and
                                            // is not passed into the binding.
                                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.stars_container) != null) {
                                                return ReviewViewHolder(
                                                    MultiViewBinding(
                                                        view as RoundedConstraintLayout, reviewContent, reviewerName,
                                                        star1, star2, star3, star4, star5, 4
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
