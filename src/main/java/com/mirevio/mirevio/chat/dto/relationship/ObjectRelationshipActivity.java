/*
 * Wraps one relationship record; toString calls its toString directly, so a null relationship
 * throws.
 */
package com.mirevio.mirevio.chat.dto.relationship;

public class ObjectRelationshipActivity {

    public Relationship objectRelationshipActivity;

    public ObjectRelationshipActivity() {
    }

    @Override
    public String toString() {
        return "objectRelationshipActivity: " + this.objectRelationshipActivity.toString();
    }
}
