// Shim: hi.c_2 is io.noties.markwon.MarkwonConfiguration; c_2(builder) builds it from the settings in p9.p_2.
package hi

import io.noties.markwon.MarkwonConfiguration

typealias c_2 = MarkwonConfiguration

fun c_2(b: p9.p_2): MarkwonConfiguration = MarkwonConfiguration.builder()
    .asyncDrawableLoader(b.b!!)
    .syntaxHighlight(b.c!!)
    .linkResolver(b.d!!)
    .imageDestinationProcessor(b.e!!)
    .imageSizeResolver(b.f!!)
    .build(b.a!!, b.g!!)
