package app.location

/** The public-IP lookup (ipify) the location fetcher asks first: the app's IP repository. */
typealias IpifyService = network.IpRepository
