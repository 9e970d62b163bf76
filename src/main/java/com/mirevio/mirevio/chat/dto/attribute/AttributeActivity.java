/*
 * Wraps one Attribute; toString delegates to it.
 */
package com.mirevio.mirevio.chat.dto.attribute;

public class AttributeActivity {
    public Attribute objectAttributeActivity;

    @Override
    public String toString() {
        return objectAttributeActivity.toString();
    }
}
