package app.fields

/** Starts a field descriptor with its name. */
class FieldDescriptorBuilder(val name: String, val kind: Int)
