// Stands in for ML Kit's image-labelling detector: holds the options it was made with.
package gh

class f_2(@JvmField val options: Any?)
