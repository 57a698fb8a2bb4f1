/*
 * Holds the parsed GETCITY reply: callers check resultState, then walk data.listMap, where each
 * ListMapBean pairs a city name with its id.
 */
package com.lorleria.catering.activity.login.entity;

import java.util.List;

/**
 * Reply of GETCITY: the city list.
 */
public class CityBeanEntity {
    private String resultState;
    private String msg;
    private DataBean data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListMapBean> listMap;

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        public static class ListMapBean {
            private String city;
            private String id;

            public String getCity() {
                return city;
            }

            public String getId() {
                return id;
            }

            //选择器显示的文字
            public String getPickerViewText() {
                // Returns the same city field as getCity, so the text a picker shows and the name
                // a caller reads always match.
                return city;
            }
        }
    }
}
