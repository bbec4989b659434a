/*
 * Wraps DownloadItem's isComplete flag in one shared mutable property-reference object, reading or
 * writing it on the DownloadItem passed as receiver.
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
 * The getter descriptor here is isComplete()Z, a no-argument method named isComplete that returns
 * a primitive boolean, not a getX String getter.
 */
internal object IsCompleteField : MutablePropertyReference1Impl(DownloadItem::class.java, "isComplete", "isComplete()Z", 0) {
    override fun `get`(receiver: Any?): Any {
        return (receiver as DownloadItem).`isComplete`
    }

    /**
     * The value is cast to Boolean, so null or any non-Boolean throws before the flag changes, as
     * does a receiver that is not a DownloadItem.
     */
    override fun `set`(receiver: Any?, `value`: Any?) {
        (receiver as DownloadItem).`isComplete` = `value` as kotlin.Boolean
    }
}
