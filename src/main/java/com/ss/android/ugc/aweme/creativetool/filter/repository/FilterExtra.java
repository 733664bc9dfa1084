/*
 * Filter configuration: an optional resource string and a list of adjustable items, each with a
 * range, a current value, a tag and a name. Both top-level fields start as null, so readers must
 * handle an unset resource or item list. ItemsBean is a mutable value class whose equality, hash
 * and text form cover all five of its fields.
 */
package com.ss.android.ugc.aweme.creativetool.filter.repository;

import X.ArrayUtils;

import java.util.List;
import java.util.Objects;

public final class FilterExtra {
    public String resource = null;

    public List<ItemsBean> items = null;

    public final String getResource() {
        return this.resource;
    }

    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * The setters and the constructor store values as given, with no range check between min, max
     * and value.
     */
    public static final class  ItemsBean {
        public int min;
        public int max;
        public int value;
        public String tag;

        public String name;

        public final void setMin(int min) {
            this.min = min;
        }

        public final void setMax(int max) {
            this.max = max;
        }

        public final void setValue(int value) {
            this.value = value;
        }

        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public ItemsBean(int min, int max, int value, String tag, String name) {
            super();
            this.min = min;
            this.max = max;
            this.value = value;
            this.tag = tag;
            this.name = name;
        }

        /**
         * Defaults to a zero range and a zero value, with an empty tag and name rather than null
         * strings.
         */
        public ItemsBean() {
            this(0, 0, 0, "", "");
        }

        /**
         * Field order matches the constructor and component1 to component5, and it sets the value
         * order in toString, whose prefix names the outer class.
         */
        private Object[] getObjects() {
            return new Object[]{min, max, value, tag, name};
        }

        public final int component1() {
            return this.min;
        }

        public final int component2() {
            return this.max;
        }

        public final int component3() {
            return this.value;
        }

        public final String component4() {
            return this.tag;
        }

        public final String component5() {
            return this.name;
        }

        public final ItemsBean copy(int min, int max, int value, String tag, String name) {
            return new ItemsBean(min, max, value, tag, name);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ItemsBean)) {
                return false;
            }
            return ArrayUtils.equals(((ItemsBean) o).getObjects(), getObjects());
        }

        @Override
        public final int hashCode() {
            // Every field has a setter, so changing one after the item has gone into a hash-based
            // collection changes its hash code.
            return Objects.hash(getObjects());
        }

        @Override
        public final String toString() {
            return ArrayUtils.format("FilterExtra$ItemsBean:%s,%s,%s,%s,%s", getObjects());
        }
    }
}
