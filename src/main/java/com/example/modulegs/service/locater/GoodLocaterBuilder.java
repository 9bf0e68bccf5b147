/*
 * Creates the GoodLocater subclass that fits a numeric good type and binds it to an event. build
 * stores the type in a field that getGoodLocaterClass then switches on, so each build call
 * overwrites the builder's state. An unknown type gives null, and so does a failed reflective
 * construction.
 */
package com.example.modulegs.service.locater;

import android.view.accessibility.AccessibilityEvent;

import com.example.modulegs.bean.Good;

public class GoodLocaterBuilder {

    private int goodtype;

    public GoodLocater build(AccessibilityEvent event, int goodtype) {
        GoodLocater ret = null;

        this.goodtype = goodtype;
        Class<? extends GoodLocater> clazz = getGoodLocaterClass();
        if (clazz != null) {
            try {
                // newInstance needs an accessible no-arg constructor. Any exception here is
                // swallowed, and build returns null.
                ret = clazz.newInstance();
                ret.setEvent(event);
            } catch (Exception e) {
            }
        }

        return ret;
    }

    private Class<? extends GoodLocater> getGoodLocaterClass() {
        Class<? extends GoodLocater> ret = null;

        // These codes match ActivityUtil.getDetailType, and GOOD_TYPE_NONE maps to no class.
        switch (this.goodtype) {
            case Good.GOOD_TYPE_JD:
                ret = JdGoodLocater.class;
                break;
            case Good.GOOD_TYPE_PDD:
                ret = PddGoodLocater.class;
                break;
            case Good.GOOD_TYPE_TB:
                ret = TbGoodLocater.class;
                break;
        }

        return ret;
    }
}
