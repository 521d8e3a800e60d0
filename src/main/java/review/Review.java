/*
 * Value type for a review's text and reviewer name, with equality based on both strings. The star
 * count is fixed at 5: it is not stored, but it appears in hashCode and toString.
 */
package review;

import pool.TagMessages;
import text.Concat;

public final class Review {
    public final String content;
    public final String reviewerName;

    public Review(String content, String reviewerName) {
        this.content = content;
        this.reviewerName = reviewerName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null content or reviewerName would throw here and in hashCode.
        if ((obj instanceof Review) && this.content.equals(((Review) obj).content) && this.reviewerName.equals(((Review) obj).reviewerName)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Integer.hashCode(5) * 31 = 155, combines the content through
        // TagMessages.hashWith, and then adds the reviewer name's hash.
        return this.reviewerName.hashCode() + TagMessages.hashWith(Integer.hashCode(5) * 31, 31, this.content);
    }

    @Override
    public final String toString() {
        return Concat.of("Review(starCount=5, content=", this.content, ", reviewerName=", this.reviewerName, ")");
    }
}
