package providers

/** A provider of one dependency. */
interface InstanceProvider : gi.c_2
