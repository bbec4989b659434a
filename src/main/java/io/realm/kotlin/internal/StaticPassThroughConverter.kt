package io.realm.kotlin.internal

// Default pass through converter for values where we do not try to convert anything but simply
// maintain generic type information by delegating to the platform interface type Any.
// This means that no runtime checks will be performed.
internal object StaticPassThroughConverter : PassThroughPublicConverter<Any>()
