/*
 * Wraps one count object; uncompleteCount is text, so callers must parse it before doing
 * arithmetic.
 */
package com.jalravel.errand.common.bean;

/** Answer of getErrandOrderCount. */
public class ErrandCountBean {
    private CountBean count;

    public CountBean getCount() {
        return count;
    }

    public static class CountBean {
        private String uncompleteCount;

        public String getUncompleteCount() {
            return uncompleteCount;
        }
    }
}
