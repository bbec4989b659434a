package io.realm.kotlin.dynamic

import io.realm.kotlin.internal.dynamic.DynamicUnmanagedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmSet

/**
 * A dynamic variant of [MutableRealmObject], allowing access to properties without relying on an
 * object interface with generated properties.
 *
 * Dynamic Realm objects should only be created and accessed within a `DynamicMutableRealm`.
 */
public interface DynamicMutableRealmObject : DynamicRealmObject {
    /**
     * Sets the values of the provided properties.
     *
     * Updating a leaf property (i.e. not a relation) in the class hierarchy will not trigger a
     * notification on an object updated in the latest version. It will be updated/notified as part
     * of the change set.
     *
     * Setting a relation property to an unmanaged object will result in that object being copied
     * into the Realm. Only callbacks registered on the object managed by the Realm will be notified
     * of relation changes like this.
     *
     * @param pairs which should be set on this object. Only properties valid for this object can be
     * set, and they must conform to the expected schema.
     * @return the object's properties set. This is the same underlying object and can be used for in-line assignments.
     * @throws IllegalArgumentException if a property could not be found in the schema.
     * @throws IllegalArgumentException if trying to set a Primary Key, as these cannot be
     * changed once the object is created.
     * @throws IllegalArgumentException if trying to set a null value on a non-nullable field.
     * @throws IllegalArgumentException if trying to update a property where its type does not match the expected one.
     */
    public fun set(vararg pairs: Pair<String, Any?>): DynamicMutableRealmObject = apply {
        // Pairs are applied one at a time, in argument order, through the single-property setter.
        // A repeated name is set more than once, and the later value is set last. No pairs means
        // nothing is changed, and the same object is still returned. If one pair throws, this loop
        // does not undo the pairs already applied before it.
        pairs.forEach { set(it.first, it.second) }
    }

    /**
     * Sets the value of `property`.
     *
     * Updating a leaf property (i.e. not a relation) in the class hierarchy will not trigger a
     * notification on an object updated in the latest version. It will be updated/notified as part
     * of the change set.
     *
     * Setting a relation property to an unmanaged object will result in that object being copied
     * into the Realm. Only callbacks registered on the object managed by the Realm will be notified
     * of relation changes like this.
     *
     * @param propertyName name of the property to set. This property must be defined in the model class.
     * @param value the value to set. This value must conform to the property type and `null` is allowed only if the
     * property is optional in the schema.
     * @throws IllegalArgumentException if a property could not be found in the schema.
     * @throws IllegalArgumentException if trying to set a Primary Key, as these cannot be
     * changed once the object is created.
     * @throws IllegalArgumentException if trying to set a null value on a non-nullable field.
     * @throws IllegalArgumentException if trying to update a property where its type does not match the expected one.
     */
    public operator fun <T> set(propertyName: String, value: T): DynamicMutableRealmObject

    /**
     * Returns a single [DynamicMutableRealmObject] targeted by [propertyName].
     *
     * @param propertyName name of the property to return. The property must be of type `TYPE_OBJECT` and
     * defined in the model class.
     * @return the object this property is referencing. Or `null` if no object exists.
     * @throws IllegalArgumentException if the property is not nullable, i.e. not targeting an object.
     * @throws ClassCastException if the field is not of the correct type.
     */
    public override fun getObject(propertyName: String): DynamicMutableRealmObject?

    /**
     * Returns a [DynamicMutableRealmObject] to-many list property of type `TYPE_REALM_LIST`.
     *
     * @param propertyName name of the property referencing objects. The property must be of type `TYPE_REALM_LIST` and
     * defined in the model class.
     * @return a [RealmList] of [DynamicMutableRealmObject] objects, where all objects can be modified.
     * @throws IllegalArgumentException if the property is not a list of objects or not defined in the latest schema.
     */
    public override fun getObjectList(propertyName: String): RealmList<DynamicMutableRealmObject>

    /**
     * Returns a [DynamicMutableRealmObject] to-many list property of type `TYPE_REALM_SET`.
     *
     * @param propertyName name of the property referencing objects. The property must be of type `TYPE_REALM_SET` and
     * defined in the model class.
     * @return a [RealmSet] of [DynamicMutableRealmObject] objects, where all objects can be modified.
     * @throws IllegalArgumentException if the property is not a list of objects or not defined in the latest schema.
     */
    public override fun getObjectSet(propertyName: String): RealmSet<DynamicMutableRealmObject>

    /**
     * Factory functions let callers build unmanaged objects from a type name without referring to
     * DynamicUnmanagedRealmObject directly. The result is not managed until it is copied into a
     * realm.
     */
    public companion object {
        /**
         * Creates a new unmanaged [DynamicMutableRealmObject] with the property values specified.
         *
         * To insert it into a realm and mark it as managed, use `DynamicMutableRealm.copyToRealm()`.
         *
         * @param type name of the Realm type of the underlying object.
         * @param properties property values for this instance.
         * @return a dynamic unmanaged `DynamicMutableObject`.
         * @throws IllegalArgumentException if a property could not be found. If an type does not match the property type for this field.
         */
        public inline fun create(
            type: String,
            vararg properties: Pair<String, Any>
        ): DynamicMutableRealmObject {
            // The spread operator hands the pairs on as a vararg. This overload's pairs take
            // non-null values only (Pair<String, Any>), so a property cannot be given null through
            // it. Use the Map overload when a null value is needed.
            return DynamicUnmanagedRealmObject(type, *properties)
        }

        /**
         * Creates a new unmanaged [DynamicMutableRealmObject] with the property values specified.
         *
         * To insert it into a realm and mark it as managed, use `DynamicMutableRealm.copyToRealm()`.
         *
         * @param type name of the Realm type of the underlying object.
         * @param properties property values for this instance.
         * @return a dynamic unmanaged `DynamicMutableObject`.
         * @throws IllegalArgumentException if a property could not be found. If an type does not match the property type for this field.
         */
        public inline fun create(
            type: String,
            properties: Map<String, Any?> = mapOf()
        ): DynamicMutableRealmObject {
            // The empty-map default means create(type) alone gives an object with no property
            // values supplied. Unlike the vararg overload, this map accepts null values
            // (Map<String, Any?>). Each key is still checked against the property type when the
            // object is built.
            return DynamicUnmanagedRealmObject(type, properties)
        }
    }
}
