/*
 * Holds the menus reply as Gson fills it from JSON. Unlike the recursive MenuAdapterBean, nesting
 * here is fixed: position_1 holds Groups whose children are Items, position_2 holds Items
 * directly.
 */
package com.dradedor.merchant.presenter.bean;

import java.util.List;

/**
 * Reply of the menus request: position_1 holds the home page's groups, position_2 the entries of
 * the "me" page.
 */
public class MenuBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Gson maps by field name, so position_1 and position_2 must match the JSON keys exactly;
         * a missing key leaves the list null rather than empty.
         */
        private List<Group> position_1;
        private List<Item> position_2;

        public List<Group> getPosition_1() {
            return position_1;
        }

        public List<Item> getPosition_2() {
            return position_2;
        }
    }

    /**
     * A group's children are always Items, never further Groups, so the home menu is at most two
     * levels deep.
     */
    public static class Group {
        private String name;
        private List<Item> children;

        public String getName() {
            return name;
        }

        public List<Item> getChildren() {
            return children;
        }
    }

    public static class Item {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
