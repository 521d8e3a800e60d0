// Stand-in for Mobile Ads' AdSize (under the name the code imports): width and height in dp, inline-adaptive cap.
package ads

class AdSize(val width: Int, val height: Int) {
    var maxHeight: Int = 0
    var isInlineAdaptive: Boolean = false
}
