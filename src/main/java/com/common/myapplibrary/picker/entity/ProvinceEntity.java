package com.common.myapplibrary.picker.entity;

import java.util.List;

/**
 * A province of the asset province_data.json, with its cities and their areas. Each level shows
 * its name in the picker (getPickerViewText).
 */
public class ProvinceEntity {
    private String name;
    /**
     * The field names are the JSON keys; a renamed field stays null after parsing, as do missing
     * lists.
     */
    private List<Citys> citylist;

    /**
     * The picker shows this text for each level.
     */
    public String getPickerViewText() {
        return name;
    }

    public List<Citys> getCitylist() {
        return citylist;
    }

    public static class Citys {
        private String name;
        private List<Areas> arealist;

        public String getPickerViewText() {
            return name;
        }

        public List<Areas> getArealist() {
            return arealist;
        }

        public static class Areas {
            private String name;

            public String getPickerViewText() {
                return name;
            }
        }
    }
}
