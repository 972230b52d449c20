/*
 * Weak reference that also carries a label, a short code and a tag, each null or zero until set
 * through its accessors. Being weak, get() returns null once the referent is collected or clear()
 * is called.
 */
package com.comscore.android.vce;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

class TaggedWeakRef extends WeakReference
{

    private String label;
    private short code;
    private String tag;

    TaggedWeakRef(Object obj)
    {
        super(obj);
    }

    TaggedWeakRef(Object obj, ReferenceQueue referencequeue)
    {
        super(obj, referencequeue);
    }

    short getCode()
    {
        return code;
    }

    void setLabel(String label)
    {
        this.label = label;
    }

    void setCodeAndTag(short code, String tag)
    {
        this.code = code;
        this.tag = tag;
    }

    String getTag()
    {
        return tag;
    }
    
    String getLabel()
    {
        return label;
    }
}
