package io.realm.kotlin.dynamic

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmSet
import kotlin.reflect.KClass

/**
 * A dynamic variant of [RealmObject], allowing access to properties without relying on an
 * object interface with generated properties.
 *
 * Dynamic Realm objects should only be created and accessed within a `DynamicMutableRealm`.
 */
public interface DynamicRealmObject : BaseRealmObject {
    /**
     * Returns a reference to the schema for this class. This is useful when doing reflection.
     */
    public val type: String

    /**
     * Returns the primitive Kotlin value for [propertyName]. This is useful when the actual type is
     * not known. You cannot use this method to fetch relations, only scalar values.
     *
     * @param propertyName name of the property holding the value.
     * @param clazz [KClass] of the type, this method does not convert the type
     * @return the primitive Kotlin value found.
     * @throws ClassCastException if the field is not of the correct type.
     */
    public fun <T : Any> getValue(
        propertyName: String,
        clazz: KClass<T>
    ): T

    /**
     * Returns the primitive nullable Kotlin value for [propertyName]. This is useful when the actual
     * type is not known. You cannot use this method to fetch relations, only scalar values.
     *
     * @param propertyName name of the property holding the value.
     * @param clazz [KClass] of the type, this method does not do any conversions
     * @return the primitive Kotlin value found or `null` if the underlying database value was
     * `null`.
     * @throws IllegalArgumentException if the field is not marked as nullable, i.e. it is a relation.
     * @throws ClassCastException if the field is not of the correct type.
     */
    public fun <T : Any> getNullableValue(
        propertyName: String,
        clazz: KClass<T>
    ): T?

    /**
     * Returns a list of values matching the type for [propertyName]. `null` values are allowed and
     * will be returned in the list, regardless of type.
     *
     * @param propertyName name of the property holding the value. Must have a type of `TYPE_REALM_LIST`.
     * @param clazz [KClass] of the type, this method does not convert the type.
     * @return `RealmList` with elements matching the property type.
     * @throws IllegalArgumentException if the field is not of type `TYPE_REALM_LIST`.
     * @throws ClassCastException if the containing values cannot be typed to [T].
     */
    public fun <T : Any> getValueList(
        propertyName: String,
        clazz: KClass<T>
    ): RealmList<T>

    /**
     * Same as [getValueList] except that elements of any type can be added to
     * the list. Invalid data will cause an error to be thrown when accessing the list.
     */
    public fun <T : Any> getNullableValueList(
        propertyName: String,
        clazz: KClass<T>
    ): RealmList<T?>

    /**
     * Returns a set of values matching the type for [propertyName]. `null` values are allowed and
     * will be returned in the list, regardless of type.
     *
     * @param propertyName name of the property holding the value. Must have a type of
     * `TYPE_REALM_SET`.
     * @param clazz [KClass] of the type, this method does not convert the type.
     * @return `RealmSet` with elements matching the property type.
     * @throws IllegalArgumentException if the field is not of type `TYPE_REALM_SET`.
     * @throws ClassCastException if the containing values cannot be typed to [T].
     */
    public fun <T : Any> getValueSet(
        propertyName: String,
        clazz: KClass<T>
    ): RealmSet<T>

    /**
     * Same as [getValueSet] except that elements of any type can be
     * added to the set. Invalid data will cause an error to be thrown when accessing the set.
     */
    public fun <T : Any> getNullableValueSet(
        propertyName: String,
        clazz: KClass<T>
    ): RealmSet<T?>

    /**
     * Returns a single [DynamicRealmObject] targeted by [propertyName].
     *
     * @param propertyName name of the property to return. The property must be of type `TYPE_OBJECT`.
     * @return the value retrieved.
     * @throws IllegalArgumentException if the property is not nullable, i.e. not targeting an object.
     * @throws ClassCastException if the field is not of the correct type.
     */
    public fun getObject(propertyName: String): DynamicRealmObject?

    /**
     * Returns a [DynamicRealmObject] to-many list property of type `TYPE_REALM_LIST`.
     *
     * @param propertyName name of the property referencing objects. The property must be of type `TYPE_REALM_LIST`.
     * @return a [RealmList] of [DynamicRealmObject] objects.
     * @throws IllegalArgumentException if the property is not a list of objects.
     */
    public fun getObjectList(propertyName: String): RealmList<out DynamicRealmObject>
    /**
     * Returns a [DynamicRealmObject] to-many list property of type `TYPE_REALM_SET`.
     *
     * @param propertyName name of the property referencing objects. The property must be of type `TYPE_REALM_SET`.
     * @return a [RealmSet] of [DynamicRealmObject] objects.
     * @throws IllegalArgumentException if the property is not a list of objects.
     */
    public fun getObjectSet(propertyName: String): RealmSet<out DynamicRealmObject>
}
