package com.lorleria.catering.activity.home.entity;

import java.util.Comparator;

/**
 * Orders cities by the first letter of their pinyin, A to Z, with "#" (no letter) last.
 */
public class CityComparator implements Comparator<CityEntity> {

    @Override
    public int compare(CityEntity o1, CityEntity o2) {
        // Both cities need a non-null firstPinYin, or equals throws.
        boolean other1 = o1.getFirstPinYin().equals("#");
        boolean other2 = o2.getFirstPinYin().equals("#");
        if (other1 || other2) {
            // "#" (code 35) sorts before "A" (65) by natural order, so it is forced after every
            // letter here.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getFirstPinYin().compareTo(o2.getFirstPinYin());
    }
}
