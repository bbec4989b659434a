/*
 * Gives DownloadItem's location field a single shared mutable property-reference object; get and
 * set keep no state and use only the receiver passed in.
 */
package valvotix.com.Models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress(
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
    "UNUSED_EXPRESSION",
    "UNREACHABLE_CODE",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "PackageDirectoryMismatch",
    "FunctionName",
    "ConvertSecondaryConstructorToPrimary",
    "RedundantExplicitType",
    "LocalVariableName",
    "RemoveRedundantBackticks",
    "PropertyName",
    "RemoveRedundantCallsOfConversionMethods",
    "ClassName",
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "MemberVisibilityCanBePrivate",
    "RemoveExplicitTypeArguments",
    "UNCHECKED_CAST",
)
/**
 * Arguments are the owning class, the property name, and the JVM descriptor of a no-argument
 * getter returning String.
 */
internal object LocationField : MutablePropertyReference1Impl(DownloadItem::class.java, "location", "getLocation()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as DownloadItem).`location`
    }

    /**
     * Both casts run before the assignment, so a wrong receiver or a non-String value throws and
     * the location is left unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadItem).`location` = value as kotlin.String
    }
}
