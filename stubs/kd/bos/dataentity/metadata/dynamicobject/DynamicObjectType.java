/* Host stand-in: the entity of a record. */
package kd.bos.dataentity.metadata.dynamicobject;

public interface DynamicObjectType {

    String getName();
}
