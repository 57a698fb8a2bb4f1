package com.common.myapplibrary.picker;

import java.util.List;

/**
 * A province of the asset province_data.json with its cities; each city carries its pinyin and
 * the first letter used for sorting.
 */
public class RegionModel {
    /**
     * The field names are the keys of the JSON that fills them; renaming a field leaves it empty
     * after parsing.
     */
    private String name;
    private List<City> citylist;

    public List<City> getCitylist() {
        return citylist;
    }

    public static class City {
        private String name;
        private String pinyin;
        /**
         * The first letter of the city, used for sorting.
         */
        private String first;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFirst() {
            return first;
        }
    }
}
