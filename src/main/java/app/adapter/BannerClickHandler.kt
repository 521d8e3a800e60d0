package app.adapter

/** The banner strip above the alarm list handles its banners' clicks. */
typealias BannerClickHandler = adapters.BannerAdapter
